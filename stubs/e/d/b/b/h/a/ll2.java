// Stand-in for the Google Mobile Ads SDK internals (obfuscated names as the app calls them): loads always fail with no fill.
package e.d.b.b.h.a;

import java.util.ArrayList;
import java.util.List;

// Request builder; d holds the test device ids.
public class ll2 {
    public final List<String> d = new ArrayList<>();
}
