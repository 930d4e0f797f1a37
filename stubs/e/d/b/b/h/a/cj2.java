// Stand-in for the Google Mobile Ads SDK internals (obfuscated names as the app calls them): loads always fail with no fill.
package e.d.b.b.h.a;

public class cj2 {
    public static final cj2 j = new cj2();
    // the ad client
    public final ri2 b = new ri2();
}
