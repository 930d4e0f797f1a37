/*
 * Base class shared by the ad classes. It holds the app config, fields for loaded ads, and a
 * canShow flag that startCooldown clears and a 40-second timer sets back. openLink sends a link to
 * a browser or to the store. showInterstitial picks a network at random, shows an ad and then
 * starts the cooldown.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;

import app.config.AppConfig;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.util.Random;
import java.util.Timer;

public class AdManager {

    public AppConfig config = AppConfig.getInstance();

    /**
     * Starts true; startCooldown clears it and its timer sets it back when it finishes.
     */
    public boolean canShow = true;
    public CountDownTimer cooldownTimer = null;

    public InterstitialAd fbInterstitial = null;
    public com.google.android.gms.ads.InterstitialAd interstitial = null;
    public UnifiedNativeAd unifiedAd = null;
    public NativeAd fbNativeAd = null;

    public Timer refreshTimer;
    public Timer adTimer;

    public String getAdsDirectory(Context context) {
        ContextWrapper cw = new ContextWrapper(context);
        File dir = cw.getDir("MyAds", Context.MODE_PRIVATE);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public void openLink(Context context, String link) {
        if (link.startsWith("http")) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + link));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            } catch (Exception e) {
                // When no app handles the market link, the same id is tried again as a Play Store
                // web page.
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + link));
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    public void showInterstitial(Activity activity) {
        try {
            Random random = new Random();
            // nextInt(2) returns 0 or 1 with equal odds. On 0 the Unity "video" placement is used
            // if it is ready, otherwise StartApp; on 1 StartApp is shown directly, so StartApp
            // gets at least half the calls.
            int randomId = random.nextInt(2);
            if (randomId == 0) {
                if (UnityAds.isReady("video")) {
                    UnityAds.show(activity, "video");
                    startCooldown();
                } else {
                    StartAppAd.showAd(activity);
                    startCooldown();
                }
            } else {
                StartAppAd.showAd(activity);
                startCooldown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startCooldown() {
        try {
            // Cancelling the old timer means only the newest one can reopen canShow, so each show
            // restarts the full wait.
            if (cooldownTimer != null) {
                cooldownTimer.cancel();
                cooldownTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        canShow = false;
        // 40000 ms in all, ticking every 1000 ms; the ticks do nothing and only onFinish reopens
        // canShow.
        cooldownTimer = new CountDownTimer(40000, 1000) {
            public void onTick(long millisUntilFinished) {}

            public void onFinish() {
                canShow = true;
            }
        }.start();
    }


}
