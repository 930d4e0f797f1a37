// Stand-in for the Google Mobile Ads SDK: loads always fail with no fill; nothing is ready or shown.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {}

    public void onAdClosed() {}
}
