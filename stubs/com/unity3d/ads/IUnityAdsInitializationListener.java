// Stand-in for the Unity Ads SDK: set-up completes, no placement is ever ready, show does nothing.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
