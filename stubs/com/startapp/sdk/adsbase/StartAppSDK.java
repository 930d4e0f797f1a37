// Stand-in for the StartApp SDK: set-up does nothing and no ad is ever shown.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {}
}
