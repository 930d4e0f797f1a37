// Stand-in for the Unity Ads SDK: set-up completes, no placement is ever ready, show does nothing.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }

    public enum UnityAdsInitializationError { INTERNAL_ERROR }

    public static void addListener(IUnityAdsListener listener) {}

    public static void removeListener(IUnityAdsListener listener) {}

    public static void initialize(Context context, String gameId, IUnityAdsInitializationListener listener) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(listener::onInitializationComplete);
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {}
}
