/*
 * Builds the main grid screen: every item from every category in config.effectCategories is
 * flattened into one shuffled list, ad placeholder entries are spliced in, and the list is handed
 * to ItemAdapter beside a CategoryAdapter strip. View sizes are scaled from the pixel metrics
 * SplashActivity stores in config, against a 720×1280 reference. onCreate also registers a Unity
 * Ads listener and starts Unity initialization, and onDestroy removes that same listener. The
 * class is a FileDownloadTask callback: progress updates go to the shared progressDialog, and a
 * finished download dismisses it and opens ImageActivity.
 */
package io.event.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.effect.photo.art.drip.R;
import com.unity3d.ads.UnityAds;

import app.databinding.RecyclerLayoutBase;

import app.ads.AdController;
import app.ads.AdSlideshowBanner;
import app.ads.UnityAdManager;
import app.ads.UnityAdsListener;
import app.ads.UnityAdsInitListener;
import app.effect.FileDownloadTask;
import app.model.ImageItem;
import app.model.Category;

import app.listener.MainItemClickListener;
import app.listener.MainCategoryListener;
import app.listener.MainButtonListener;

import app.adapter.CategoryAdapter;
import app.adapter.ItemAdapter;
import app.ui2.LoaderDialog;

import include.paayo.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;

public class MainActivity extends BaseActivity implements FileDownloadTask.DownloadCallback {

  /**
   * Generated binding for activity_main, assigned first in onCreate; every later view access goes
   * through it.
   */
  public RecyclerLayoutBase binding;
  /**
   * Flat, shuffled list of real items plus ad placeholders; the same list object is given to
   * gridAdapter, so changes to it are what the grid shows.
   */
  public ArrayList<ImageItem> allItems = new ArrayList<>();
  /**
   * Created in onCreate; updated by onDownloadProgress and dismissed by the finished and failed
   * callbacks, each of which checks isShowing first.
   */
  public LoaderDialog progressDialog;
  public ItemAdapter gridAdapter;
  public CategoryAdapter categoryAdapter;
  /**
   * A new list holding config.effectCategories' Category objects; the list is separate, but the
   * Category objects are shared.
   */
  public ArrayList<Category> categories = new ArrayList<>();
  /**
   * Kept in a field so onDestroy can remove exactly the instance that was added.
   */
  public UnityAdsListener unityAdsListener;
  public static final int initialIndex = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(MainActivity.this, R.layout.activity_main);
    progressDialog = new LoaderDialog(MainActivity.this);

    // Heights scale against a 1280 px reference, multiplying before dividing so integer truncation
    // happens once; on a 1920 px tall screen the top bar is 100*1920/1280 = 150 px.
    LinearLayout.LayoutParams topLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100 * config.screenHeight / 1280);
    binding.topLinear.setLayoutParams(topLayoutParams);

    int buttonSize = 70 * config.screenHeight / 1280;
    // One LayoutParams object is shared by all three buttons; with a 1920 px height each is 105 px
    // square.
    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(buttonSize, buttonSize);
    buttonParams.leftMargin = 7 * config.screenWidth / 720;
    binding.downloadButton.setLayoutParams(buttonParams);
    binding.shareButton.setLayoutParams(buttonParams);
    binding.rateButton.setLayoutParams(buttonParams);
    binding.backButton.setVisibility(View.GONE);

    LinearLayout.LayoutParams categoryParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    categoryParams.leftMargin = 5 * config.screenWidth / 720;
    categoryParams.rightMargin = 5 * config.screenWidth / 720;
    categoryParams.topMargin = 15 * config.screenWidth / 720;
    categoryParams.bottomMargin = 15 * config.screenWidth / 720;
    binding.categoryRecyclerView.setLayoutParams(categoryParams);

    scaleTextSize(binding.nameText, 45);

    setRipple(binding.downloadButton);
    setRipple(binding.shareButton);
    setRipple(binding.rateButton);

    binding.downloadButton.setOnClickListener(new MainButtonListener(MainActivity.this));
    binding.shareButton.setOnClickListener(new MainButtonListener(MainActivity.this));
    binding.rateButton.setOnClickListener(new MainButtonListener(MainActivity.this));

    binding.progressBar.setVisibility(View.GONE);

    allItems.clear();
    categories = new ArrayList<>(config.effectCategories);
    categoryAdapter = new CategoryAdapter(MainActivity.this, categories, new MainCategoryListener(MainActivity.this));
    binding.categoryRecyclerView.setAdapter(categoryAdapter);

    // Flattens category by category; the resulting order is thrown away by the shuffle below, so
    // each creation shows a new random order.
    for (int i = 0; i < categories.size(); i++) {
      for (int j = 0; j < categories.get(i).items.size(); j++) {
        allItems.add(categories.get(i).items.get(j));
      }
    }
    Collections.shuffle(allItems);
    // every 7th position gets an ad placeholder, alternating between the two ad types
    boolean interchange = true;
    // Inserting at i shifts the rest of the list right, and the bound re-reads size().
    // Placeholders therefore land at final positions 7, 14, 21 and so on. The first run has 7 real
    // items and each later run has 6. For example, 20 items become 23 entries, with ads at 7, 14
    // and 21 carrying type 3, 4 and 3.
    for (int i = 0; i < allItems.size(); i++) {
      // A list of 7 or fewer items gets no placeholder because i never reaches 7; an empty list
      // gets none.
      if (i != 0 && i % 7 == 0) {
        ImageItem imageItem = new ImageItem();
        imageItem.imageUrl = "Ad";
        imageItem.path = "Ad";
        // Placeholders are marked by viewType 2 and carry "Ad" in both imageUrl and path instead
        // of a real image.
        imageItem.viewType = 2;
        if (interchange) {
          imageItem.type = 3;
        } else {
          imageItem.type = 4;
        }
        interchange = !interchange;
        allItems.add(i, imageItem);
      }
    }
    // The adapter is built only after all placeholders are inserted, so it sees the final list and
    // positions.
    gridAdapter = new ItemAdapter(MainActivity.this, allItems, new MainItemClickListener(MainActivity.this));
    binding.recyclerView.setAdapter(gridAdapter);

    // Lazily creates the shared UnityAdManager, so later screens reuse the instance created here.
    if (UnityAdManager.instance == null) {
      UnityAdManager.instance = new UnityAdManager();
    }
    UnityAdManager unityAdsManager = UnityAdManager.instance;
    // Any exception from listener registration or Unity initialization is printed and swallowed,
    // so the screen still loads without Unity ads.
    try {
      unityAdsListener = new UnityAdsListener(unityAdsManager);
      UnityAds.addListener(unityAdsListener);
      UnityAds.initialize(MainActivity.this, unityAdsManager.config.unityGameId, new UnityAdsInitListener(unityAdsManager));
    } catch (Exception e) {
      e.printStackTrace();
    }
    AdController.getInstance().showBanner(MainActivity.this, binding.adBar, true);
  }


  @Override
  public void onResume() {
    super.onResume();
    // Runs on every return to the foreground, so the slideshow banner advances one image per
    // resume.
    AdSlideshowBanner.getInstance().showNextImage(MainActivity.this, binding.bannerAd);
  }

  @Override
  public void onDestroy() {
    // The listener was added in onCreate; a later creation adds its own.
    UnityAds.removeListener(unityAdsListener);
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    // super.onBackPressed is never called, so Back alone never closes the screen; only the EXIT
    // button finishes it.
    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
    builder.setCancelable(true);
    builder.setTitle("Rate this app");
    builder.setMessage("If you enjoy this app, please take a moment to rate this app. It won't take more than a minute. Thank you for your support!");
    builder.setPositiveButton("RATE", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        try {
          // Tries the market: scheme first; if no app handles it, the catch opens the same page as
          // a web URL.
          Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
          startActivity(browserIntent);
        } catch (ActivityNotFoundException anfe) {
          Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
          startActivity(browserIntent);
        }
      }
    });
    // The empty listener just lets the dialog dismiss and keeps the user on this screen.
    builder.setNegativeButton("NO, THANKS", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
      }
    });
    builder.setNeutralButton("EXIT", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        finish();
      }
    });
    AlertDialog alert = builder.create();
    alert.show();

    // Typefaces are applied after show() because the dialog's views exist only once it is shown;
    // the title view is looked up by name in the android package.
    TextView alertTitle = alert.findViewById(getResources().getIdentifier("alertTitle", "id", "android"));
    alertTitle.setTypeface(config.typeface);
    TextView  alertMessage = alert.findViewById(android.R.id.message);
    alertMessage.setTypeface(config.typeface);
    Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
    negativeButton.setTypeface(config.typeface);
    Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
    positiveButton.setTypeface(config.typeface);
    Button neutralButton = alert.getButton(DialogInterface.BUTTON_NEUTRAL);
    neutralButton.setTypeface(config.typeface);
  }

  @Override
  public void onDownloadFinished() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    startActivity(new Intent(MainActivity.this, ImageActivity.class));
  }

  @Override
  public void onDownloadFailed() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  @Override
  public void onDownloadProgress(final int progress) {
    try {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          progressDialog.setProgress("Downloading...", progress);
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
