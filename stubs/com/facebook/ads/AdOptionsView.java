// Stand-in for the Facebook Audience Network SDK: loads always fail with no fill; nothing is loaded or shown.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAd ad, NativeAdLayout layout) {
        // Ignores the ad and layout and stays empty, unlike the SDK's view, which shows the
        // AdChoices icon.
        super(context);
    }
}
