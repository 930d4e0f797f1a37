// Stand-in for the Google Mobile Ads SDK internals (obfuscated names as the app calls them): loads always fail with no fill.
package e.d.b.b.h.a;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class l5 {
    public final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener a;

    public l5(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        a = listener;
    }
}
