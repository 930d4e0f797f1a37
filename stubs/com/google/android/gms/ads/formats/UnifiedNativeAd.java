// Stand-in for the Google Mobile Ads SDK: loads always fail with no fill; nothing is ready or shown.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

// Never loaded here.
public abstract class UnifiedNativeAd {
    // advertiser, price, star rating, store, video controller
    public abstract String a();

    public abstract String b();

    public abstract Double c();

    public abstract String d();

    public abstract VideoController e();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
