// Stand-in for the Google Mobile Ads SDK internals (obfuscated names as the app calls them): loads always fail with no fill.
package e.d.b.b.a;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

// The app-open ad's load callback.
public abstract class k_2 {
    public void onAppOpenAdLoaded(AppOpenAd ad) {}

    public void onAppOpenAdFailedToLoad(LoadAdError error) {}
}
