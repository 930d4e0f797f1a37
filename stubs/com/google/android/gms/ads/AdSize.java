// Stand-in for the Google Mobile Ads SDK: loads always fail with no fill; nothing is ready or shown.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    // Smart banner: full width, height from the screen.
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Always 50 high, unlike the SDK, which derives the height from the screen and the given
        // width.
        return new AdSize(width, 50);
    }
}
