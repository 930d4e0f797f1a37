// Stand-in for the Google Mobile Ads SDK: loads always fail with no fill; nothing is ready or shown.
package com.google.android.gms.ads;

import android.content.Context;

import e.d.b.b.h.a.qj2;

public class AdLoader {
    public final Context a;
    public final qj2 b_3;

    public AdLoader(Context context, qj2 loader) {
        a = context;
        b_3 = loader;
    }
}
