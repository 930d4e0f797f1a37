/*
 * Holds an ad unit id and starts one portrait app-open load for each load call, passing itself to
 * AOAdsHolder so that holder's callback can set ad. ad stays null until that happens.
 */
package include.ads;

import android.content.Context;

import app.ads.AOAdsHolder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The app-open ad: its 'open' id, and the ad that AOAdsHolder's callback hands over once loaded.
 */
public class AOAds
{
    public final String adId;
    /**
     * Still null after loading in HouseAdsTest, where the load does not fill.
     */
    public AppOpenAd ad;

    public AOAds(String adId)
    {
        this.adId = adId;
    }

    public void load(Context context)
    {
        // Each call builds a new request and a new holder, so calling it twice starts two separate
        // loads.
        AppOpenAd.load(context, adId, new AdRequest(new AdRequest.Builder()), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AOAdsHolder(this));
    }
}
