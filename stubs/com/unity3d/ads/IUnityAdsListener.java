// Stand-in for the Unity Ads SDK: set-up completes, no placement is ever ready, show does nothing.
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState state);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
