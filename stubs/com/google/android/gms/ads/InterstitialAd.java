// Stand-in for the Google Mobile Ads SDK: loads always fail with no fill; nothing is ready or shown.
package com.google.android.gms.ads;

import android.content.Context;

import e.d.b.b.h.a.ql2;

public class InterstitialAd {
    // Its delegate stays null, so the ad is never ready.
    public final ql2 a = new ql2();
    public AdListener listener = new AdListener();

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String id) {}

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(new LoadAdError(3, "No fill.")));
    }

    public void show() {}
}
