// Stand-in for the Google Mobile Ads SDK internals (obfuscated names as the app calls them): loads always fail with no fill.
package e.d.b.b.h.a;

import android.content.Context;

public class ji2 {
    // the request to send
    public static Object a(Context context, ml2 request) {
        return request;
    }
}
