// Stand-in for the Google Mobile Ads SDK: loads always fail with no fill; nothing is ready or shown.
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    public static void load(Context context, String id, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.onAppOpenAdFailedToLoad(new LoadAdError(3, "No fill.")));
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAppOpenAdLoaded(AppOpenAd ad) {}

        public void onAppOpenAdFailedToLoad(LoadAdError error) {}
    }
}
