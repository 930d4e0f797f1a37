// Stand-in for the Facebook Audience Network SDK: loads always fail with no fill; nothing is loaded or shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {}

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        AdListener listener = config.listener;
        // Always answers no fill on the next main-looper turn without a request, unlike the SDK;
        // isAdLoaded then stays false and show does nothing.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onError(this, AdError.NO_FILL));
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return true;
    }

    public void show() {}

    // Its own builder.
    public static class InterstitialLoadAdConfig {
        public InterstitialAdListener listener;

        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
