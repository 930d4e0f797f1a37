// Stand-in for the Google Mobile Ads SDK internals (obfuscated names as the app calls them): loads always fail with no fill.
package e.d.b.b.h.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.zzaeh;

public class xi2 implements qj2 {
    public di2 listener;

    public xi2(ri2 client, Context context, String adUnitId, sa adapterCreator) {}

    public Object b(Context context, boolean unused) {
        return this;
    }

    public void m5(l5 listener) {}

    public void u3(zzaeh options) {}

    public void y0(di2 listener) {
        this.listener = listener;
    }

    public qj2 j4() {
        return this;
    }

    public void X0(Object request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.a.onAdFailedToLoad(new LoadAdError(3, "No fill."));
        });
    }
}
