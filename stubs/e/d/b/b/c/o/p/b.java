// Stand-in for the Google Mobile Ads SDK internals (obfuscated names as the app calls them): loads always fail with no fill.
package e.d.b.b.c.o.p;

import android.util.Log;

// The ads log.
public class b {
    public static void H1(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void D1(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void M1(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
