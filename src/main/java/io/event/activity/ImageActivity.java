/*
 * Builds an image picker from the device's MediaStore and the app's own output folder. onCreate
 * reads every image row, newest taken first, into allImages and collects each distinct parent
 * folder into folders in the order first seen. Files in the app folder are then added under a
 * "Recently" folder put at the front, and they also become the first grid contents. Without them,
 * the grid shows the images of the first device folder. visibleImages feeds the three-column grid,
 * and folders feeds the horizontal strip above it.
 */
package io.event.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.widget.LinearLayout.LayoutParams;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.storage.util.PathUtils;
import com.effect.photo.art.drip.R;
import app.databinding.RecyclerLayoutBase;

import androidx.databinding.DataBindingUtil;

import app.ads.AdController;
import app.model.Option;
import app.util.FileNameComparator;

import app.listener.ImageBackListener;
import app.listener.ImageCallbackHandler;
import app.listener.ImageClickHandler;
import app.adapter.ImageAdapter;
import app.adapter.FolderAdapter;
import app.ui2.SelectionDialog;

import include.paayo.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ImageActivity extends BaseActivity
                  implements SelectionDialog.SelectionListener {
  public static final int DEFAULT_VALUE = 0;

  public RecyclerLayoutBase binding;

  public ImageAdapter imageAdapter;
  public FolderAdapter folderAdapter;

  /**
   * Option is used two ways here. For a folder, label is its display name and value its absolute
   * path; for an image, label is the file path and value the parent folder path.
   */
  public ArrayList<Option> folders = new ArrayList<>();
  public ArrayList<Option> allImages = new ArrayList<>();
  /**
   * The images the grid currently shows; the grid adapter is built on this list.
   */
  public ArrayList<Option> visibleImages = new ArrayList<>();

  public SelectionDialog selectionDialog;

  public int selectedIndex = 0;

  public String currentPath;

  @Override
  public void onCreate (Bundle savedInstanceState) {
    super.onCreate (savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

    GridLayoutManager gridLayoutManager = new GridLayoutManager (this, 3);
    binding.recyclerView.setLayoutManager (gridLayoutManager);
    LinearLayoutManager cLayoutManager = new LinearLayoutManager (this, LinearLayoutManager.HORIZONTAL, false);
      binding.categoryRecyclerView.setLayoutManager (cLayoutManager);
    binding.categoryRecyclerView.setPadding (config.screenWidth * 15 / 720,
        0, config.screenWidth * 15 / 720, config.screenWidth * 15 / 720);
    binding.categoryRecyclerView.setBackgroundColor (getResources().getColor (R.color.colorPrimary));

    LayoutParams params = new LayoutParams (LayoutParams.MATCH_PARENT, config.screenHeight * 100 / 1280);
    binding.topLinear.setLayoutParams (params);

    params = new LayoutParams (config.screenHeight * 70 / 1280, config.screenHeight * 70 / 1280);
    params.rightMargin = params.leftMargin = config.screenWidth * 7 / 720;
    binding.backButton.setLayoutParams (params);
    binding.shareButton.setVisibility (View.GONE);
    binding.rateButton.setVisibility (View.GONE);
    binding.downloadButton.setVisibility (View.GONE);

    setRipple (binding.backButton);
    binding.backButton.setOnClickListener (new ImageBackListener (this));
    binding.nameText.setText ("Select Image");
    scaleTextSize (binding.nameText, 45);

    String[] projection = { Media.DATA, Media._ID };
    // Rows come newest DATE_TAKEN first, and that order carries into allImages and into the order
    // folders are found.
    Cursor cursor = getContentResolver().query (Media.EXTERNAL_CONTENT_URI, projection,
            null, null, Media.DATE_TAKEN + " DESC");

    int count = cursor.getCount();
    for (int i = 0; i < count; i++) {
      cursor.moveToPosition (i);
      String path = cursor.getString (cursor.getColumnIndex (Media.DATA));
      // Rows with no path are skipped. GIFs are skipped only when the path ends in "gif" or "GIF",
      // so a mixed-case ending such as "Gif" is kept.
      if (path == null || path.endsWith ("gif") || path.endsWith ("GIF")) {
        continue;
      }

      File file = new File (path);
      // Rows whose file is gone from disk are dropped.
      if (file.exists()) {
        Option image = new Option();
        image.label = path;
        image.value = file.getParentFile().getAbsolutePath();
        allImages.add (image);

        boolean exists = false;
        String parent = file.getParentFile().getAbsolutePath();
        // Linear search by folder path, so each new image scans the folders found so far.
        for (int j = 0; j < folders.size(); j++) {
          if (folders.get (j).value.equals (parent)) {
            exists = true;
            break;
          }
        }

        if (!exists) {
          Option folder = new Option();
          folder.label = file.getParentFile().getName();
          folder.value = file.getParentFile().getAbsolutePath();
          folders.add (folder);
        }
      }
    }
    cursor.close();

    ArrayList<String> filesList = new ArrayList<String>();
    // listFiles returns null for a missing or unreadable folder, which leaves filesList empty.
    File[] files = new File (PathUtils.getAppPath (this)).listFiles();
    if (files != null && files.length > 0) {
      for (int i = 0; i < files.length; i++) {
        if (!files[i].isDirectory()) {
          filesList.add (files[i].getAbsolutePath());
        }
      }
    }

    Collections.sort (filesList, new FileNameComparator (null));
    if (filesList.size() > 0) {
      // All entries come from the same folder, so the first one's parent is the app folder path.
      File firstFile = new File (filesList.get (0));
      Option recentFolder = new Option();
      recentFolder.label = "Recently";
      recentFolder.value = firstFile.getParentFile().getAbsolutePath();

      // The "Recently" entry goes to the front only if folders does not already hold an equal
      // Option.
      if (!folders.contains (recentFolder)) {
        folders.add (0, recentFolder);
      }

      // App files go into allImages as well as visibleImages, so the grid starts on this folder.
      for (int i = 0; i < filesList.size(); i++) {
        File file = new File (filesList.get (i));

        Option appImage = new Option();
        appImage.label = filesList.get (i);
        appImage.value = file.getParentFile().getAbsolutePath();

        allImages.add (appImage);
        visibleImages.add (appImage);
      }
    } else {
      // show the images of the first folder
      visibleImages.clear();
      visibleImages = new ArrayList<>();
      for (int i = 0; i < allImages.size(); i++) {
        // Keeps only images whose parent folder path equals the first folder's; folders.get(0)
        // requires at least one device folder to have been found.
        if (allImages.get (i).value.equals (folders.get (0).value)) {
          visibleImages.add (allImages.get (i));
        }
      }
    }

    binding.progressBar.setVisibility (View.GONE);
    // Both adapters get the lists themselves. Taps on images go to ImageClickHandler, and taps on
    // folders go to ImageCallbackHandler.
    imageAdapter = new ImageAdapter (this, visibleImages, new ImageClickHandler (this));
    binding.recyclerView.setAdapter (imageAdapter);

    folderAdapter = new FolderAdapter (this, folders, new ImageCallbackHandler (this));
    binding.categoryRecyclerView.setAdapter (folderAdapter);

    AdController.getInstance().showBanner (this, binding.adBar, true);
  }
}
