/*
 * Load callback that stores each app-open ad it receives in the ad field of the AOAds it was
 * given.
 */
package app.ads;

import com.google.android.gms.ads.appopen.AppOpenAd;

import include.ads.AOAds;

public class AOAdsHolder extends AppOpenAd.AppOpenAdLoadCallback {

    public final AOAds ads;

    public AOAdsHolder(AOAds ads) {
        this.ads = ads;
    }

    @Override
    public void onAppOpenAdLoaded(AppOpenAd ad) {
        ads.ad = ad;
    }
}
