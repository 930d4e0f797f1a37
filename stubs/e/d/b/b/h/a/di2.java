// Stand-in for the Google Mobile Ads SDK internals (obfuscated names as the app calls them): loads always fail with no fill.
package e.d.b.b.h.a;

import com.google.android.gms.ads.AdListener;

public class di2 {
    public final AdListener a;

    public di2(AdListener listener) {
        a = listener;
    }
}
