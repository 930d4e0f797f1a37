// Stand-in for the Facebook Audience Network SDK: loads always fail with no fill; nothing is loaded or shown.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    public NativeAd(Context context, String placementId) {}

    public NativeLoadAdConfig buildLoadAdConfig() {
        return new NativeLoadAdConfig();
    }

    public void loadAd(NativeLoadAdConfig config) {
        AdListener listener = config.listener;
        // Always answers no fill on the next main-looper turn without a request, unlike the SDK,
        // which fetches a native ad.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onError(this, AdError.NO_FILL));
    }

    public void downloadMedia() {}

    public boolean isAdLoaded() {
        return false;
    }

    // The ad's texts: none without an ad.
    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    /**
     * Registers nothing, unlike the SDK, which tracks clicks and impressions on these views.
     */
    public void registerViewForInteraction(View view, MediaView media, MediaView icon, List<View> clickable) {}

    // Its own builder.
    public static class NativeLoadAdConfig {
        public NativeAdListener listener;

        public NativeLoadAdConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return this;
        }
    }
}
