// Stand-in for the Google Mobile Ads SDK internals (obfuscated names as the app calls them): loads always fail with no fill.
package e.d.b.b.h.a;

import android.os.RemoteException;

// The interstitial's remote delegate.
public interface tj2 {
    boolean isReady() throws RemoteException;
}
