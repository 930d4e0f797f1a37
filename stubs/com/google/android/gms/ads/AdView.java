// Stand-in for the Google Mobile Ads SDK: loads always fail with no fill; nothing is ready or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdListener listener = new AdListener();

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String id) {}

    public void setAdSize(AdSize size) {}

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    // The listener set by the time the answer comes is told.
    public void loadAd(AdRequest request) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(new LoadAdError(3, "No fill.")));
    }
}
