/*
 * Lists the pictures saved in config.folderName under the public Pictures folder, newest first, in
 * a recycler, with taps handled by FolderItemListener. When there is nothing to show, a no-data
 * message and a taller native ad area take its place. Once loading ends, the progress bar is
 * hidden.
 */
package io.event.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout.LayoutParams;

import com.effect.photo.art.drip.R;
import app.databinding.RecyclerBinding;

import androidx.databinding.DataBindingUtil;

import app.adapter.SelectedAdapter;
import app.listener.FolderItemListener;
import app.listener.FolderBackListener;

import app.ads.AdController;
import app.ads.BannerAd;
import app.ads.AdSlideshowBanner;
import app.ads.NativeAdManager;

import include.paayo.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

public class FolderActivity extends BaseActivity {
  public static final int DEFAULT_VALUE = 0;

  public RecyclerBinding binding;

  public SelectedAdapter adapter;
  public ArrayList<String> imagePaths = new ArrayList<String>();

  @Override
  public void onCreate (Bundle savedInstanceState) {
    super.onCreate (savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_category);
    
    LayoutParams params = new LayoutParams (LayoutParams.MATCH_PARENT, config.screenHeight * 100 / 1280);
    binding.topLinear.setLayoutParams (params);

    params = new LayoutParams (config.screenHeight * 70 / 1280, config.screenHeight * 70 / 1280);
    params.leftMargin = params.rightMargin = config.screenWidth * 7 / 720;
    binding.backButton.setLayoutParams (params);
    
    scaleTextSize (binding.nameText, 45);
    setRipple (binding.backButton);
    binding.backButton.setOnClickListener (new FolderBackListener (this));

    binding.nameText.setText ("Created");

    // Any exception here is only logged, and the screen keeps whatever was filled in before it.
    try {
      File directory = new File (Environment
        .getExternalStoragePublicDirectory (Environment.DIRECTORY_PICTURES),
            config.folderName);

      // A missing folder, or a path that is a plain file, leaves imagePaths empty and leads to the
      // no-data branch.
      if (directory.isDirectory()) {
        File[] files = directory.listFiles();
        // A folder that can't be listed counts as empty.
        if (files == null) {
          files = new File[0];
        }
        // listFiles has no order; the saved names are timestamps, so sorting by name is oldest
        // first.
        Arrays.sort (files);
        if (files.length > 0) {
          for (int i = 0; i < files.length; i++) {
            // Every entry is added as listed, with no filter on file type or on subfolders.
            imagePaths.add (files[i].getAbsolutePath());
          }
        }
      }

      if (imagePaths.size() > 0) {
        // newest first
        Collections.reverse (imagePaths);

        // The adapter gets the list itself, in newest-first order, and FolderItemListener handles
        // taps on items.
        adapter = new SelectedAdapter (this, imagePaths, new FolderItemListener (this));
        binding.recyclerView.setAdapter (adapter);
        AdController.getInstance().showBanner (this, binding.adFrame, true);
      } else {
        binding.noDataText.setVisibility (View.VISIBLE);
        scaleTextSize (binding.noDataText, 35);

        // With no items, the ad frame grows to 500/1280 of the screen height.
        params = new LayoutParams (LayoutParams.MATCH_PARENT, config.screenHeight * 500 / 1280);
        binding.adFrame.setLayoutParams (params);

        // Either native ad provider is picked with equal chance.
        if (new Random().nextBoolean()) {
          BannerAd.getInstance().showNativeAd (this, binding.adFrame, R.layout.afinal, true);
        } else {
          NativeAdManager.getInstance().showNativeAd (this, binding.adFrame, R.layout.ffinal, true);
        }
      }
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Hidden after both branches and after a caught exception.
		binding.progressBar.setVisibility (View.GONE);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every return to the screen.
    AdSlideshowBanner.getInstance().showNextImage (this, binding.bannerAd);
  }
}
