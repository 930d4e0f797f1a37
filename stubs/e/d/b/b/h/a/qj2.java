// Stand-in for the Google Mobile Ads SDK internals (obfuscated names as the app calls them): loads always fail with no fill.
package e.d.b.b.h.a;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaeh;

// The native ad loader's builder (m5 listener, u3 options, y0 ad listener, j4 build) and loader (X0 load).
public interface qj2 {
    void m5(l5 listener) throws RemoteException;

    void u3(zzaeh options) throws RemoteException;

    void y0(di2 listener) throws RemoteException;

    qj2 j4() throws RemoteException;

    void X0(Object request) throws RemoteException;
}
