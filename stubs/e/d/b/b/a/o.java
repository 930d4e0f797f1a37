// Stand-in for the Google Mobile Ads SDK internals (obfuscated names as the app calls them): loads always fail with no fill.
package e.d.b.b.a;

public class o {
    // checkNotNull
    public static <T> T j(T reference, Object message) {
        if (reference == null) throw new NullPointerException(String.valueOf(message));
        return reference;
    }
}
