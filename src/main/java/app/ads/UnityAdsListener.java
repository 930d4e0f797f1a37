/*
 * Unity Ads callback that starts the manager's cooldown when any ad finishes, whatever its finish
 * state. A skipped or failed ad counts the same as a completed one, and all other events are
 * ignored.
 */
package app.ads;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityAdsListener implements IUnityAdsListener
{
    public final UnityAdManager manager;

    public UnityAdsListener(UnityAdManager owner)
    {
        manager = owner;
    }

    @Override
    public void onUnityAdsReady(String placementId) {

    }

    @Override
    public void onUnityAdsStart(String placementId) {

    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

        manager.startCooldown();
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

    }
}
