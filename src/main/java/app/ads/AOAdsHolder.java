package app.ads;

import include.ads.AOAds;

/**
 * Holds one AOAds reference, fixed when the holder is built.
 */
public class AOAdsHolder extends e.d.b.b.a.k_2 {

    public final AOAds ads;

    public AOAdsHolder(AOAds ads) {
        this.ads = ads;
    }

    @Override
    public void onAppOpenAdLoaded(com.google.android.gms.ads.appopen.AppOpenAd ad) {
        ads.ad = ad;
    }
}
