/*
 * Chooses at random which ad source fills a full-screen or banner slot. It falls through AdMob, a
 * local video activity and the inherited interstitial until one is shown.
 * showInterstitialOrFallback is the gated entry: it checks canShow, may try a loaded Facebook
 * interstitial first, and then schedules that interstitial's reload.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.facebook.ads.InterstitialAd;

import io.event.activity.AdsActivity;

import java.io.File;
import java.util.Random;

public class AdController extends AdManager
{
    public static AdController instance;
    public static AdController getInstance()
    {
        if(instance == null) instance = new AdController();
        return instance;
    }

    /**
     * One call in three (nextInt(3) is 0) goes straight to showInterstitial. Otherwise AdMob, then
     * the video, then showInterstitial are tried, each only if the one before returned false.
     */
    public void showAd(Activity activity)
    {
        try {
            Random random = new Random();
            if (random.nextInt(3) < 1) showInterstitial(activity);
            else
            {
                if(!AdMobInterstitial.getInstance().showAd(activity))
                {
                    if(!showVideoAdIfReady(activity))
                    {
                        showInterstitial(activity);
                    }
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Nothing happens when canShow is false, and half of the allowed calls stop here too. Example
     * with showInterstitial false: of 6 allowed calls about 3 pass, and about 2 of those try
     * Facebook first.
     */
    public void showInterstitialOrFallback(Activity activity, boolean showInterstitial)
    {
        // ランダムで表示しない場合
        if(!canShow || new Random().nextInt(2) != 1)   return;

        if(showInterstitial)
            showAd(activity);
        else
        {
            // nextInt(3) gives 0 or 1 two times in three; a 2 goes straight to showAd.
            if(new Random().nextInt(3) <= 1)
            {
                try {
                    if (InterstitialAdManager.instance == null)
                    {
                        InterstitialAdManager.instance = new InterstitialAdManager();
                    }
                    InterstitialAdManager manager = InterstitialAdManager.instance;
                    boolean isShown = false;
                    try {
                        InterstitialAd interstitial = manager.fbInterstitial;
                        // A null, still loading or invalidated ad is skipped, which leaves isShown
                        // false.
                        if (interstitial != null && interstitial.isAdLoaded() && !manager.fbInterstitial.isAdInvalidated())
                        {
                            manager.fbInterstitial.show();
                            isShown = true;
                            // The cooldown is this controller's, the one canShow above reads.
                            startCooldown();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 少し待ってから次のインタースティシャルをロードする
                    new InterstitialDelayTimer(manager, 6000, 1000, activity).start();

                    // The reload timer is already started either way, so a failed attempt still
                    // schedules a fresh load.
                    if (!isShown) showAd(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else showAd(activity);
        }
    }

    //　ランダムでバナー広告を表示
    public void showBanner(Context context, FrameLayout adContainer, boolean fallback)
    {
        boolean random = new Random().nextBoolean();
        if(random)
        {
            AdMobBanner.getInstance().showBanner(context, adContainer, fallback);
        }
        else
        {
            FacebookBanner.getInstance().showBanner(context, adContainer, fallback);
        }
    }


    // ビデオ広告フラグが表示的な場合ビデを広告を表示する
    public boolean showVideoAdIfReady(Activity activity)
    {
        boolean isShown = false;

        Random random = new Random();
        // Half the time no video is tried, so showAd falls through to showInterstitial.
        int video = random.nextInt(2);
        if(video == 0)
            return isShown;

        if(config.fullScreenAds != null && config.fullScreenAds.size() > 0)
        {
            try {
                // The value is used directly as a file path, and AdsActivity starts only when that
                // file exists. An index past the end of the list throws, is caught and yields
                // false.
                File file = new File(config.fullScreenAds.get(config.fullScreenAdIndex).value);
                if (file.exists()) {
                    Intent intent = new Intent(activity, AdsActivity.class);
                    activity.startActivity(intent);
                    isShown = true;

                    startCooldown();
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return isShown;
    }
}
