/*
 * Shows a Facebook banner 50 dp tall in a given frame, or hands the frame on when the id is "0" or
 * the load reports an error. With fallback true the AdMob banner takes over, called with fallback
 * false, so the two networks can't call each other back and forth. With fallback false the
 * slideshow banner takes over.
 */
package app.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class FacebookBanner extends AdManager {

    public static FacebookBanner instance = null;

    public static FacebookBanner getInstance() {
        if (instance == null) {
            instance = new FacebookBanner();
        }
        return instance;
    }

    public void showBanner(final Context context, final FrameLayout layout, final boolean fallback) {
        if (config.facebookBannerId.equals("0")) {
            if (fallback) {
                AdMobBanner.getInstance().showBanner(context, layout, false);
            } else {
                AdSlideshowBanner.getInstance().showBanner(context, layout);
            }
        } else {
            String adsId = config.facebookBannerId;
            // Clearing the frame first stops repeated calls from stacking banners in it.
            layout.removeAllViews();
            AdView adView = new AdView(context, adsId, AdSize.BANNER_HEIGHT_50);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER);
            layout.addView(adView, params);
            // Only onError acts, taking the same fallback path as a "0" id; the other callbacks
            // are empty.
            AdListener listener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    if (fallback) {
                        AdMobBanner.getInstance().showBanner(context, layout, false);
                    } else {
                        AdSlideshowBanner.getInstance().showBanner(context, layout);
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            // The listener goes in through the load config built from this view, and loading
            // starts right after.
            AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(listener).build();
            adView.loadAd(loadAdConfig);
        }
    }


}
