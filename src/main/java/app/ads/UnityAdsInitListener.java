/*
 * Receives Unity Ads initialization results but does nothing with them: the constructor ignores
 * its manager argument and both callbacks are empty.
 */
package app.ads;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public class UnityAdsInitListener implements IUnityAdsInitializationListener
{
    public UnityAdsInitListener(UnityAdManager manager)
    {
    }

    @Override
    public void onInitializationComplete() {

    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {

    }
}
