/*
 * Shows a finished picture, whose path arrives in the "PATH" extra, in a square frame with back
 * and share buttons and an ad area beneath it. FinalBackListener and FinalActionListener handle
 * the button taps, and the ad provider is chosen at random each time the screen is created.
 */
package io.event.activity;

import android.os.Bundle;
import android.widget.LinearLayout.LayoutParams;

import com.effect.photo.art.drip.R;
import app.databinding.FrameEditBinding;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;

import app.ads.BannerAd;
import app.ads.AdSlideshowBanner;
import app.ads.NativeAdManager;

import ui.main.listener.FinalActionListener;
import app.listener.FinalBackListener;

import include.paayo.BaseActivity;

import java.io.File;
import java.util.Random;

public class FinalActivity extends BaseActivity {
  public static final int DEFAULT_VALUE = 0;

  public FrameEditBinding binding;

  public String imagePath;

  @Override
  public void onCreate (Bundle savedInstanceState) {
    super.onCreate (savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_final);
    
    // Sizes use a 720 by 1280 reference screen, so the top bar is 100/1280 of the screen height.
    LayoutParams params = new LayoutParams (LayoutParams.MATCH_PARENT,
                                            config.screenHeight * 100 / 1280);
    binding.topLinear.setLayoutParams (params);

    // Back and share share one 70-unit square params object.
    params = new LayoutParams (config.screenHeight * 70 / 1280, config.screenHeight * 70 / 1280);
    params.rightMargin = params.leftMargin = config.screenWidth * 7 / 720;
    binding.backButton.setLayoutParams (params);
    binding.shareButton.setLayoutParams (params);

    // The photo frame is square, 700/720 of the screen width on each side. For example, it is 1400 px
    // on a 1440 px wide screen.
    params = new LayoutParams (config.screenWidth * 700 / 720, config.screenWidth * 700 / 720);
    params.rightMargin = params.leftMargin = config.screenWidth * 10 / 720;
    params.topMargin = config.screenWidth * 10 / 720;
    params.bottomMargin = config.screenHeight * 20 / 1280;
    binding.photoFrame.setLayoutParams (params);

    // Weight 1 gives the ad bar the space its parent has left over.
    params = new LayoutParams (LayoutParams.MATCH_PARENT,
                               LayoutParams.MATCH_PARENT, 1);
    params.rightMargin = params.leftMargin = config.screenWidth * 10 / 720;
    params.bottomMargin = params.topMargin = config.screenWidth * 10 / 720;
    binding.adBar.setLayoutParams (params);
    binding.adBar.setBackgroundColor (getResources().getColor (R.color.white));
    
    scaleTextSize (binding.nameText, 45);

    imagePath = getIntent().getExtras().getString ("PATH");
    binding.nameText.setText ("Share");

    // Glide loads and decodes the file off the main thread and sets it into imageView when ready.
    Glide.with (this).load (new File (imagePath)).into (binding.imageView);
    setRipple (binding.backButton);
    setRipple (binding.shareButton);

    binding.backButton.setOnClickListener (new FinalBackListener (this));
    binding.shareButton.setOnClickListener (new FinalActionListener (this));

    // Each creation picks one of the two native ad providers with equal chance.
    if (new Random().nextBoolean()) {
      BannerAd.getInstance().showNativeAd (this, binding.adBar, R.layout.afinal, true);
    } else {
      NativeAdManager.getInstance().showNativeAd (this, binding.adBar, R.layout.ffinal, true);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every return to the screen, not only on creation.
    AdSlideshowBanner.getInstance().showNextImage (this, binding.bannerAd);
  }
}
