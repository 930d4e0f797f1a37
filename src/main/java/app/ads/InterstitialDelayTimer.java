/*
 * Count-down that ignores its ticks and, when the duration ends, asks the interstitial manager to
 * load a new ad for the given activity. AdController uses 6 s with 1 s ticks.
 */
package app.ads;

import android.app.Activity;
import android.os.CountDownTimer;

public class InterstitialDelayTimer extends CountDownTimer
{
    public final InterstitialAdManager adManager;
    public final Activity activity;

    public InterstitialDelayTimer(InterstitialAdManager owner, long duration, long interval, Activity activity)
    {
        super(duration, interval);
        adManager = owner;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish()
    {
        // 次の広告をロードする
        adManager.loadInterstitial(activity);
    }
}
