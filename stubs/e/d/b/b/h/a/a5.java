// Stand-in for the Google Mobile Ads SDK internals (obfuscated names as the app calls them): loads always fail with no fill.
package e.d.b.b.h.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

// A loaded native ad (never made here): a gives its media content, headline, body and call to action; c its icon.
public abstract class a5 extends UnifiedNativeAd {
    public Assets a;
    public Icon c;

    public interface Assets {
        Object F1() throws RemoteException;

        String c() throws RemoteException;

        String e() throws RemoteException;

        String f() throws RemoteException;
    }

    public static class Icon {
        public Drawable b_3;
    }
}
