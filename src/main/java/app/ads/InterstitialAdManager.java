/*
 * Creates a Facebook interstitial, stores it in the inherited fbInterstitial field and starts
 * loading it. AdController polls that field and shows the ad once it is loaded. The listener only
 * logs errors, so a failed load stays failed until the next reload call.
 */
package app.ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialAdManager extends AdManager
{
    public static InterstitialAdManager instance;


    public void loadInterstitial(final Context context)
    {
        try {
            // IDコードがない場合処理をしない
            if (config.facebookInterstitialId.equals("0")) return;

            // ファンなインタースティシャルを作成
            fbInterstitial = new InterstitialAd(context, config.facebookInterstitialId);

            // インタースティシャルの ロードコールバックリスナー
            InterstitialAdListener adListener = new InterstitialAdListener()
            {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    System.out.println("WWWW onError: "+adError.getErrorMessage());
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

            // loadAd returns at once; isAdLoaded only turns true after the background load
            // completes.
            InterstitialAd.InterstitialLoadAdConfig loadAdConfig = fbInterstitial.buildLoadAdConfig()
                    .withAdListener(adListener)
                    .build();

            // インタースティシャルをロード
            fbInterstitial.loadAd(loadAdConfig);

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
