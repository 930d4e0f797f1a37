/*
 * Builds an AOAds from config.openId, keeps it in ads and starts its load; with an id of "0" load
 * returns first and leaves ads untouched.
 */
package app.ads;

import android.content.Context;

import include.ads.AOAds;

/**
 * Loads the app-open ad at start-up. An 'open' id of "0" turns it off.
 */
public class StartupAdManager extends AdManager
{
    public static StartupAdManager instance;
    public AOAds ads;

    public void load(Context context)
    {
        if (config.openId.equals("0")) return;
        ads = new AOAds(config.openId);
        ads.load(context);
    }
}
