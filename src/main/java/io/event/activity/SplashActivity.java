/*
 * Decides how the app's config is obtained and when the splash may hand over to MainActivity.
 * onCreate picks a route using a saved preference flag and a decryption check: either ConfigLoader
 * starts at once, or fetchRemoteConfig first fetches a key from Firebase Remote Config and then
 * starts ConfigLoader. It also primes several ad singletons and restarts the shared banner refresh
 * timer. Navigation goes through checkPermissionsAndProceed, which does nothing until the 2 s
 * timer has set delayFinished, and which either opens MainActivity or requests storage
 * permissions, whose result calls back into it. In this file navigateWhenReady is set only by the
 * Later buttons of the update and new-app dialogs; a denied permission, the server-error dialog
 * and the no-network dialog each end the splash.
 */
package io.event.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.effect.photo.art.drip.R;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import app.databinding.IconLayoutBase;

import app.ads.AdController;
import app.ads.BannerAd;
import app.ads.AdRefreshTask;
import app.ads.InterstitialAdManager;
import app.ads.NativeAdManager;
import app.ads.StartupAdManager;
import app.effect.ConfigLoader;
import app.effect.TextDecryptor;

import include.paayo.BaseActivity;
import include.paayo.MyApplication;

import java.util.Timer;

/**
 * This is the splash screen. It records screen metrics and the typeface in config, which later
 * screens size against. It starts ad loading and config loading. Navigation waits for both the 2 s
 * delay and navigateWhenReady.
 */
public class SplashActivity extends BaseActivity implements ConfigLoader.LoadListener {

  /**
   * Generated binding for activity_splash, assigned in onCreate.
   */
  public IconLayoutBase binding;
  /**
   * Gate read by the 2 s timer and by onRequestPermissionsResult; neither proceeds while it is
   * false.
   */
  public boolean navigateWhenReady = false;
  /**
   * Set only by the 2 s timer; until then checkPermissionsAndProceed ignores calls, and the timer
   * retries only if navigateWhenReady is already true.
   */
  public boolean delayFinished = false;
  /**
   * Both storage permissions; all must be granted before MainActivity opens, and they are
   * requested together with request code 0.
   */
  public final String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
  public static final int initialState = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(SplashActivity.this, R.layout.activity_splash);

    DisplayMetrics displayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    // Raw pixel sizes stored here are what MainActivity and this screen scale against their
    // 720×1280 reference.
    config.screenHeight = displayMetrics.heightPixels;
    config.screenWidth = displayMetrics.widthPixels;
    config.typeface = Typeface.createFromAsset(getAssets(), "Phenomena-ExtraBold.otf");

    // adaptive banner size for the screen width in dp
    Display defaultDisplay = getWindowManager().getDefaultDisplay();
    DisplayMetrics adMetrics = new DisplayMetrics();
    defaultDisplay.getMetrics(adMetrics);
    // Converts pixels to dp for the adaptive banner, e.g. 1080 px at density 3.0 gives 360 dp.
    int adWidth = (int) (adMetrics.widthPixels / adMetrics.density);
    config.bannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    // StartApp setup failures are printed and swallowed, so the splash continues without that SDK.
    try {
      StartAppSDK.init(SplashActivity.this, config.startAppId, false);
      StartAppAd.disableAutoInterstitial();
      StartAppAd.disableSplash();
    } catch (Exception e) {
      e.printStackTrace();
    }

    // A square icon scaled by height, e.g. 220*1920/1280 = 330 px on a 1920 px tall screen.
    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(220 * config.screenHeight / 1280, 220 * config.screenHeight / 1280);
    binding.icon.setLayoutParams(iconParams);

    // Without a network no config loading starts here; the 2 s timer then shows the no-connection
    // dialog instead.
    if (isNetworkAvailable()) {
      // The saved flag "b" and the result of decrypting R.string.n with the saved key choose the
      // route: the flag set with a non-empty result starts ConfigLoader directly, and any other
      // case fetches remote config first.
      if (MyApplication.sharedPreferences.getBoolean("b", false)) {
        if (TextDecryptor.decrypt(MyApplication.apkKey, getResources().getString(R.string.n)).equals("")) {
          fetchRemoteConfig();
        } else {
          // THREAD_POOL_EXECUTOR lets the loader run in parallel instead of queuing behind other
          // AsyncTasks on the default serial executor.
          new ConfigLoader(SplashActivity.this, SplashActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
      } else {
        fetchRemoteConfig();
      }
    }

    AdController.getInstance();
    BannerAd.getInstance().loadNativeAd(SplashActivity.this);
    BannerAd bannerAd = BannerAd.getInstance();
    try {
      // BannerAd is a singleton, so an earlier timer is cancelled first to keep a single refresh
      // timer running when the splash is created again.
      Timer timer = bannerAd.refreshTimer;
      if (timer != null) {
        timer.cancel();
        bannerAd.refreshTimer = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    bannerAd.refreshTimer = new Timer();
    // The first refresh runs after 1 s and then every 40 s at a fixed rate, on the Timer's own
    // background thread.
    bannerAd.refreshTimer.scheduleAtFixedRate(new AdRefreshTask(bannerAd, SplashActivity.this), 1000L, 40000L);
    NativeAdManager.getInstance().loadNativeAd(SplashActivity.this);
    // Lazily creates the shared interstitial and startup ad managers so loading can start here and
    // later screens reuse them.
    if (InterstitialAdManager.instance == null) InterstitialAdManager.instance = new InterstitialAdManager();
    InterstitialAdManager.instance.loadInterstitial(SplashActivity.this);
    if (StartupAdManager.instance == null) {
      StartupAdManager.instance = new StartupAdManager();
    }
    StartupAdManager.instance.load(SplashActivity.this);

    new Handler().postDelayed(new Runnable() {
      public void run() {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // A splash the user already left neither navigates nor shows a dialog.
            if (isFinishing()) {
              return;
            }
            // Set before the checks so a later call to checkPermissionsAndProceed, from a Later
            // button or a permission result, can go through.
            delayFinished = true;
            // Network is checked again after the delay, so a connection lost during the splash
            // still leads to the dialog.
            if (isNetworkAvailable()) {
              if (navigateWhenReady) {
                checkPermissionsAndProceed();
              }
            } else {
              AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
              // Not cancelable, so the only way out is OK, which finishes the splash.
              builder.setCancelable(false);
              builder.setIcon(android.R.drawable.ic_dialog_alert);
              builder.setTitle("No Internet Connection");
              builder.setMessage("Please check your internet connection and try again");
              builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                  finish();
                }
              });
              AlertDialog alert = builder.create();
              alert.show();

              TextView alertTitle = alert.findViewById(getResources().getIdentifier("alertTitle", "id", "android"));
              alertTitle.setTypeface(config.typeface);
              TextView  alertMessage = alert.findViewById(android.R.id.message);
              alertMessage.setTypeface(config.typeface);
              Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
              positiveButton.setTypeface(config.typeface);
            }
          }
        });
      }
    }, 2000);
  }


  /**
   * Sets a one-hour minimum fetch interval and XML defaults, then reads "apkKey" from the values
   * currently active. If decrypting R.string.n with it gives an empty result, it fetches and
   * activates from the server and continues in the callback; otherwise it uses that key at once.
   * Both paths store the key in MyApplication.apkKey and start ConfigLoader.
   */
  public final void fetchRemoteConfig() {
    final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600).build();
    remoteConfig.setConfigSettingsAsync(configSettings);
    remoteConfig.setDefaultsAsync(R.xml.remote_congif);
    String apkKey = remoteConfig.getString("apkKey");
    if (TextDecryptor.decrypt(apkKey, getResources().getString(R.string.n)).equals("")) {
      remoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
        @Override
        public void onComplete(Task<Boolean> task) {
          if (task.isSuccessful()) {
            String newVd = remoteConfig.getString("apkKey");
            if (newVd.equals(MyApplication.apkKey)) {
              // The flag is committed only when the fetched key equals the one already held, i.e.
              // unchanged since it was last saved; commit writes synchronously before the loader
              // starts.
              MyApplication.editor.putBoolean("b", true).commit();
            }
            // The fetched key replaces the held one whether or not it matched.
            MyApplication.apkKey = newVd;
            new ConfigLoader(SplashActivity.this, SplashActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
          } else {
            // Without the key no config can load, so the splash ends through the server-error dialog.
            showServerErrorDialog();
          }
        }
      });
    } else {
      // Same rule as the fetch path: the flag is set only when the active key matches the held
      // one.
      if (apkKey.equals(MyApplication.apkKey)) {
        MyApplication.editor.putBoolean("b", true).commit();
      }
      MyApplication.apkKey = apkKey;
      new ConfigLoader(SplashActivity.this, SplashActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      if (navigateWhenReady) {
        checkPermissionsAndProceed();
      }
    } else {
      // The app can't save or pick photos without storage, so a denial ends the splash.
      Toast.makeText(SplashActivity.this, "Storage permission is needed to use this app!", Toast.LENGTH_SHORT).show();
      finish();
    }
  }

  /**
   * Returns without doing anything before the 2 s delay. After it, the loop stops at the first
   * missing permission; with all granted it opens MainActivity and finishes the splash so Back
   * from MainActivity does not return here.
   */
  public final void checkPermissionsAndProceed() {
    if (delayFinished) {
      boolean granted = true;
      for (String permission : permissions) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
          granted = false;
          break;
        }
      }
      if (granted) {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
      } else {
        // The answer arrives in onRequestPermissionsResult with request code 0.
        ActivityCompat.requestPermissions(this, permissions, 0);
      }
    }
  }

  /**
   * Unlike showUpdateDialog, this sends the user to the store page of the given packageName rather
   * than this app's, then finishes the splash. Not cancelable, so a button must be chosen.
   */
  public final void showNewAppDialog(int force, final String packageName) {
    AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
    builder.setCancelable(false);
    builder.setTitle("New App!");
    builder.setMessage("There is new upgraded app available, Please install that app and enjoy amazing effects!");
    builder.setPositiveButton("Go", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        try {
          Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
          startActivity(browserIntent);
        } catch (ActivityNotFoundException anfe) {
          Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
          startActivity(browserIntent);
        }
        finish();
      }
    });
    // Only force == 0 offers Later. Any other value leaves Go, which always finishes the splash.
    if (force == 0) {
      builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          // Choosing Later allows navigation; if the 2 s delay has not passed yet, the timer
          // performs it instead.
          navigateWhenReady = true;
          checkPermissionsAndProceed();
        }
      });
    }

    AlertDialog alert = builder.create();
    alert.show();

    TextView alertTitle = alert.findViewById(getResources().getIdentifier("alertTitle", "id", "android"));
    alertTitle.setTypeface(config.typeface);
    TextView  alertMessage = alert.findViewById(android.R.id.message);
    alertMessage.setTypeface(config.typeface);
    Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
    negativeButton.setTypeface(config.typeface);
    Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
    positiveButton.setTypeface(config.typeface);
  }

  /**
   * Not cancelable; its only button finishes the splash. It is shown when the remote config fetch
   * fails.
   */
  public final void showServerErrorDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
    builder.setCancelable(false);
    builder.setTitle("Server Error!!");
    builder.setMessage("There was a problem in our server, Please try again after some time!");
    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        finish();
      }
    });

    AlertDialog alert = builder.create();
    alert.show();

    TextView alertTitle = alert.findViewById(getResources().getIdentifier("alertTitle", "id", "android"));
    alertTitle.setTypeface(config.typeface);
    TextView  alertMessage = alert.findViewById(android.R.id.message);
    alertMessage.setTypeface(config.typeface);
    Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
    positiveButton.setTypeface(config.typeface);
  }

  /**
   * Sends the user to this app's own store page via getPackageName(), trying market: first and the
   * web URL on failure, then finishes the splash.
   */
  public final void showUpdateDialog(int force) {
    AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
    builder.setCancelable(false);
    builder.setTitle("Update");
    builder.setMessage("There is new version of this application available, Please update now.");
    builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        try {
          Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
          startActivity(browserIntent);
        } catch (ActivityNotFoundException anfe) {
          Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
          startActivity(browserIntent);
        }
        finish();
      }
    });
    // Only force 0 allows postponing. Other values force the store route, which finishes the
    // activity.
    if (force == 0) {
      builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          // As with the new-app dialog, Later opens the gate and tries to proceed, and
          // checkPermissionsAndProceed still waits for the 2 s delay.
          navigateWhenReady = true;
          checkPermissionsAndProceed();
        }
      });
    }

    AlertDialog alert = builder.create();
    alert.show();

    TextView alertTitle = alert.findViewById(getResources().getIdentifier("alertTitle", "id", "android"));
    alertTitle.setTypeface(config.typeface);
    TextView  alertMessage = alert.findViewById(android.R.id.message);
    alertMessage.setTypeface(config.typeface);
    Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
    negativeButton.setTypeface(config.typeface);
    Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
    positiveButton.setTypeface(config.typeface);
  }
}
