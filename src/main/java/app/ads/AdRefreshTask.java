package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

/**
 * Reloads the native ad of ads on the main thread, where it is shown, each time the timer fires.
 */
public class AdRefreshTask extends TimerTask {

    public final Context context;
    public final BannerAd ads;

    public AdRefreshTask(BannerAd ads, Context context) {
        this.ads = ads;
        this.context = context;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(() -> ads.loadNativeAd(context));
    }
}
