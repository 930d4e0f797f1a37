package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

/**
 * Each run starts a fresh native ad load on the main thread, where the ad is shown. The context
 * stays referenced for as long as the task is scheduled.
 */
public class NativeAdRefreshTask extends TimerTask
{
    public final NativeAdManager manager;
    public final Context context;

    public NativeAdRefreshTask(NativeAdManager owner, Context context)
    {
        super();
        manager = owner;
        this.context = context;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(() -> manager.loadNativeAd(context));
    }
}
