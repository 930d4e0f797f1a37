package app.ads;

import android.content.Context;

import java.util.TimerTask;

/**
 * Reloads the native ad of ads each time the timer fires.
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
        ads.loadNativeAd(context);
    }
}
