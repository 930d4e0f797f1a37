/*
 * Keeps one AdMob interstitial loaded and shows it when it is ready. loadAd builds a new ad and
 * loads it again after each close. showAd checks readiness, then shows the ad and starts the
 * 40-second cooldown, or asks for a new load when nothing is ready. The interstitial and the
 * cooldown state live in the singleton, so every caller shares them.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import e.d.b.b.h.a.ql2;
import e.d.b.b.h.a.tj2;

public class AdMobInterstitial extends AdManager {

    public static AdMobInterstitial instance = null;

    public static AdMobInterstitial getInstance() {
        if (instance == null) {
            instance = new AdMobInterstitial();
        }
        return instance;
    }

    /**
     * Same steps as the inherited version: cancel any running timer, clear canShow, and reopen it
     * after 40 seconds.
     */
    @Override
    public void startCooldown() {
        try {
            if (cooldownTimer != null) {
                cooldownTimer.cancel();
                cooldownTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        canShow = false;
        cooldownTimer = new CountDownTimer(40000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                canShow = true;
            }
        }.start();
    }

    public void loadAd(final Context context) {
        try {
            String adsId = config.admobInterstitialId;
            // An id of "0" loads nothing and leaves interstitial as it was.
            if (adsId.equals("0")) {
            } else {
                // Each call replaces interstitial with a new ad, so an earlier one is no longer
                // reachable from here.
                interstitial = new InterstitialAd(context);
                interstitial.setAdUnitId(adsId);
                interstitial.loadAd(new AdRequest(new AdRequest.Builder()));
                // The listener's onAdClosed() callback starts another load with the same context.
                interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        loadAd(context);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when an ad was shown. If interstitial is null or not ready, or anything
     * throws, it starts a new load for a later call and returns false.
     */
    public boolean showAd(Activity activity) {
        boolean result = false;
        try {
            if (interstitial != null) {
                // the ad is ready when its remote delegate reports so
                ql2 manager = interstitial.a;
                boolean ready;
                try {
                    tj2 delegate = manager.e_3;
                    if (delegate != null) {
                        ready = delegate.isReady();
                    } else {
                        ready = false;
                    }
                } catch (RemoteException ex) {
                    // A failed remote call is logged and counts as not ready, so the method goes
                    // on to reload.
                    e.d.b.b.c.o.p.b.M1("#007 Could not call remote method.", ex);
                    ready = false;
                }
                if (ready) {
                    interstitial.show();
                    result = true;
                    startCooldown();
                    // Returning here skips the reload below; the next load starts only when
                    // onAdClosed fires.
                    return result;
                }
            }
            loadAd(activity);
        } catch (Exception e) {
            loadAd(activity);
            e.printStackTrace();
        }
        return result;
    }


}
