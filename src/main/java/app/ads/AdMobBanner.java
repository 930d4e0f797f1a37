/*
 * Shows an AdMob banner in a given frame, or hands the frame to another banner source when the id
 * is "0" or the load fails. With fallback true the Facebook banner takes over, called with
 * fallback false, so the two networks can't pass the frame back and forth. With fallback false the
 * slideshow banner takes over.
 */
package app.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class AdMobBanner extends AdManager {

    public static AdMobBanner instance = null;

    public static AdMobBanner getInstance() {
        if (instance == null) {
            instance = new AdMobBanner();
        }
        return instance;
    }

    public void showBanner(final Context context, final FrameLayout layout, final boolean fallback) {
        if (config.admobBannerId.equals("0")) {
            if (fallback) {
                FacebookBanner.getInstance().showBanner(context, layout, false);
            } else {
                AdSlideshowBanner.getInstance().showBanner(context, layout);
            }
        } else {
            String adsId = config.admobBannerId;

            // Clearing the frame first keeps only one banner in it when showBanner runs again.
            layout.removeAllViews();
            AdView adView = new AdView(context);
            adView.setAdUnitId(adsId);
            // A size set in config takes priority; otherwise the smart banner size is used.
            if (config.bannerAdSize != null) {
                adView.setAdSize(config.bannerAdSize);
            } else {
                adView.setAdSize(AdSize.SMART_BANNER);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER);
            layout.addView(adView, params);
            AdRequest adRequest = new AdRequest(new AdRequest.Builder());
            adView.loadAd(adRequest);
            // A failed load takes the same fallback path as a "0" id, using the fallback value
            // captured at the call.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    if (fallback) {
                        FacebookBanner.getInstance().showBanner(context, layout, false);
                    } else {
                        AdSlideshowBanner.getInstance().showBanner(context, layout);
                    }
                }
            });
        }
    }


}
