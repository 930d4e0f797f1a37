// Stand-in for the Facebook Audience Network SDK: loads always fail with no fill; nothing is loaded or shown.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    public void loadAd(AdViewLoadConfig config) {
        AdListener listener = config.listener;
        // Always answers no fill on the next main-looper turn without a request, unlike the SDK,
        // which fetches an ad for the placement.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onError(this, AdError.NO_FILL));
    }

    // Its own builder.
    public static class AdViewLoadConfig {
        public AdListener listener;

        public AdViewLoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
