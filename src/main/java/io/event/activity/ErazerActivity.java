/*
 * Lets the user erase and restore parts of a picture on a DrawView, then passes the cut-out on to
 * EffectActivity. onCreate sizes the bars from the screen, routes button taps to onClick, and
 * waits for removeFrame's first layout pass to learn the drawing area. It then either decodes the
 * file itself and calls setupDrawView, or posts the file over HTTP and leaves the reply to
 * ErazerRemoveHandler. onClick switches DrawView modes and steps through the DrawView's saved
 * masks for undo and redo. saveImage cuts imageBitmap by maskBitmap and writes the result.
 */
package io.event.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Toast;

import com.app.storage.util.PathUtils;
import com.effect.photo.art.drip.R;
import app.databinding.SeekbarEditBinding;

import androidx.databinding.DataBindingUtil;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import app.ads.AdController;
import app.config.AppConfig;
import core.eraser.DrawView;
import core.eraser.DrawViewListener;

import app.ui2.LoaderDialog;
import app.listener.ErazerRemoveHandler;
import app.listener.ErazerSeekListener;

import include.paayo.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ErazerActivity extends BaseActivity
    implements DrawViewListener {
  public String imagePath;
  /**
   * Set once in onCreate from the time in seconds, so every Done tap on the same screen writes to
   * the same file.
   */
  public String outputName;
  public SeekbarEditBinding binding;

  public DrawView drawView;
  /**
   * Source picture; setupDrawView replaces it with its scaled copy before handing it to the
   * DrawView.
   */
  public Bitmap bitmap;

  public LoaderDialog loadingDialog;

  /**
   * Drawing area size, measured in onGlobalLayout as removeFrame's height minus
   * config.screenOffset.bottom, and its full width. Both are 0 until that callback runs.
   */
  public int viewHeight;
  public int viewWidth;

  /**
   * All taps are routed here by comparing the view with the binding's fields. The three tabs pair
   * tab 1, 2 and 3 with DrawView modes 0, 1 and 4; what each mode does is up to DrawView.
   */
  public void onClick (View view) {
    if (view == binding.eraseText) {
      updateTabColors (1);
      drawView.setMode (0);
    } else if (view == binding.restoreText) {
      updateTabColors (2);
      drawView.setMode (1);
    } else if (view == binding.zoomText) {
      updateTabColors (3);
      drawView.setMode (4);
    } else if (view == binding.undoButton) {
      Log.d (drawView.logTag, "Undo");
      drawView.prepareUndoRedo ();
      // Undo needs an older state. With three saved masks and historyIndex 2, it steps to 1 and
      // copies history[1] back into maskBitmap. At index 0, or with no history, nothing changes.
      if (drawView.history != null && drawView.history.size() > 0 && drawView.historyIndex > 0) {
        drawView.historyIndex--;
        // the step being undone, if recorded as a flip, is reverted by mirroring the image again
        if (drawView.flipHistory.get (drawView.historyIndex + 1)) {
          Matrix matrix = new Matrix();
          matrix.preScale (-1.0f, 1.0f);
          // createBitmap returns a new mirrored bitmap, so imagePixels is refilled from it to keep
          // the pixel array in step with the flipped image.
          drawView.imageBitmap = Bitmap.createBitmap (drawView.imageBitmap, 0, 0,
              drawView.imageBitmap.getWidth(), drawView.imageBitmap.getHeight(), matrix, true);
          drawView.imageBitmap.getPixels (drawView.imagePixels, 0, drawView.imageBitmap.getWidth(),
              0, 0, drawView.imageBitmap.getWidth(), drawView.imageBitmap.getHeight());
        }
        // Each history entry is a whole mask of bitmapWidth by bitmapHeight pixels, written with a
        // row stride of bitmapWidth.
        drawView.maskBitmap.setPixels (drawView.history.get (drawView.historyIndex), 0,
            drawView.bitmapWidth, 0, 0, drawView.bitmapWidth, drawView.bitmapHeight);
        drawView.invalidate();
      }
    } else if (view == binding.redoButton) {
      Log.d (drawView.logTag, "Redo");
      drawView.prepareUndoRedo ();
      // Redo needs a newer state. With three saved masks it only runs while historyIndex is 0 or
      // 1, stepping for example from 1 to 2 and loading history[2].
      if (drawView.history != null && drawView.history.size() > 0
          && drawView.historyIndex < drawView.history.size() - 1) {
        drawView.historyIndex++;
        // a step recorded as a flip is replayed by mirroring the image again
        if (drawView.flipHistory.get (drawView.historyIndex)) {
          Matrix matrix = new Matrix();
          matrix.preScale (-1.0f, 1.0f);
          drawView.imageBitmap = Bitmap.createBitmap (drawView.imageBitmap, 0, 0,
              drawView.imageBitmap.getWidth(), drawView.imageBitmap.getHeight(), matrix, true);
          drawView.imageBitmap.getPixels (drawView.imagePixels, 0, drawView.imageBitmap.getWidth(),
              0, 0, drawView.imageBitmap.getWidth(), drawView.imageBitmap.getHeight());
        }
        drawView.maskBitmap.setPixels (drawView.history.get (drawView.historyIndex), 0,
            drawView.bitmapWidth, 0, 0, drawView.bitmapWidth, drawView.bitmapHeight);
        drawView.invalidate();
      }
    } else if (view == binding.backButton) {
      onBackPressed();
    } else if (view == binding.doneButton) {
      // saveImage runs on the UI thread before EffectActivity starts, and its path is passed on
      // even when writing the file failed.
      Intent intent = new Intent (this, EffectActivity.class);
      intent.putExtra ("PATH", saveImage());
      startActivity (intent);
    }
  }

  /**
   * Builds the cut-out, stores it in AppConfig.cutoutBitmap, writes it as PNG to the app folder
   * under outputName and returns that path.
   */
  private String saveImage() {
    Bitmap result = Bitmap.createBitmap (drawView.imageBitmap.getWidth(),
        drawView.imageBitmap.getHeight(), Config.ARGB_8888);
    Paint paint = new Paint();

    // keep only the image pixels covered by the mask
    Canvas canvas = new Canvas (result);
    canvas.save ();
    canvas.drawBitmap (drawView.imageBitmap, 0.0f, 0.0f, paint);
    // With DST_IN each image pixel keeps only as much of its alpha as the mask has at that spot:
    // mask alpha 0 clears it, 255 keeps it whole, and 128 leaves it about half transparent.
    paint.setXfermode (new PorterDuffXfermode (Mode.DST_IN));
    canvas.drawBitmap (drawView.maskBitmap, 0.0f, 0.0f, paint);

    AppConfig.getInstance().cutoutBitmap = result;

    String path = PathUtils.getAppPath (this) +
                  File.separator + outputName;
    // A failed write is only logged; the caller still gets the path.
    try {
      FileOutputStream outputStream = new FileOutputStream (new File (path));
      result.compress (CompressFormat.PNG, 100, outputStream);
      outputStream.flush();
      outputStream.close();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return path;
  }

  /**
   * Fits bitmap into viewWidth by viewHeight keeping its aspect ratio, then builds the DrawView,
   * adds it to removeFrame and starts in mode 0. It reads bitmap, viewWidth and viewHeight, so
   * those must be set first, and each call adds another DrawView to removeFrame.
   */
  public final void setupDrawView() {
    int fitWidth = 0, fitHeight = 0;
    // srcRatio is height over width. By default the image is fitted to the full view height, with
    // its width scaled to match.
    double srcRatio = (double) bitmap.getHeight () / (double) bitmap.getWidth ();
    fitWidth = (int) ((double) bitmap.getWidth () / (double) bitmap.getHeight () * (double) viewHeight);
    fitHeight = viewHeight;
    // When the view is relatively taller than the image, the width limits instead. Example: a 2000
    // by 1000 image (ratio 0.5) in a 1080 by 1500 view (ratio about 1.39) becomes 1080 by 540,
    // while a 1000 by 2000 image (ratio 2.0) keeps the default of 750 by 1500.
    if (((double) viewHeight / (double) viewWidth) > srcRatio) {
      fitHeight = (int) ((double) viewWidth * srcRatio);
      fitWidth = viewWidth;
    }

    // Passing false turns off filtering, so scaling picks the nearest pixels without smoothing.
    bitmap = Bitmap.createScaledBitmap (bitmap, fitWidth, fitHeight, false);
    drawView = new DrawView (this, bitmap, fitWidth, fitHeight, viewWidth, viewHeight);

    // The DrawView fills the whole measured area, centred; its constructor gets both the fitted
    // image size and the view size.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams (viewWidth,
        viewHeight, Gravity.CENTER);
    drawView.setLayoutParams (layoutParams);
    binding.removeFrame.addView (drawView);
    drawView.setDrawViewListener (this);
    drawView.setMode (0);
    drawView.setEraseOffset (20);

    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  /**
   * Highlights one tab: 1 erase, 2 restore, 3 zoom. The chosen tab gets a colorPrimary background
   * with white text and the others the reverse; any other value changes nothing. The seek bar is
   * hidden for zoom with INVISIBLE, which keeps its space so the layout does not shift.
   */
  public final void updateTabColors (int tab) {
    if (tab == 1) {
      binding.seekBar.setVisibility (View.VISIBLE);
      binding.eraseText.setBackgroundColor (getResources().getColor (R.color.colorPrimary));
      binding.restoreText.setBackgroundColor (getResources().getColor (R.color.white));
      binding.zoomText.setBackgroundColor (getResources().getColor (R.color.white));

      binding.eraseText.setTextColor (getResources().getColor (R.color.white));
      binding.restoreText.setTextColor (getResources().getColor (R.color.colorPrimary));
      binding.zoomText.setTextColor (getResources().getColor (R.color.colorPrimary));
     } else if (tab == 2) {
       binding.seekBar.setVisibility (View.VISIBLE);
      binding.eraseText.setBackgroundColor (getResources().getColor (R.color.white));
      binding.restoreText.setBackgroundColor (getResources().getColor (R.color.colorPrimary));
      binding.zoomText.setBackgroundColor (getResources().getColor (R.color.white));

      binding.eraseText.setTextColor (getResources().getColor (R.color.colorPrimary));
      binding.restoreText.setTextColor (getResources().getColor (R.color.white));
      binding.zoomText.setTextColor (getResources().getColor (R.color.colorPrimary));
    } else if (tab == 3) {
      binding.seekBar.setVisibility (View.INVISIBLE);
      binding.eraseText.setBackgroundColor (getResources().getColor (R.color.white));
      binding.restoreText.setBackgroundColor (getResources().getColor (R.color.white));
      binding.zoomText.setBackgroundColor (getResources().getColor (R.color.colorPrimary));

      binding.eraseText.setTextColor (getResources().getColor (R.color.colorPrimary));
      binding.restoreText.setTextColor (getResources().getColor (R.color.colorPrimary));
      binding.zoomText.setTextColor (getResources().getColor (R.color.white));
    }
  }
  
  @Override
  public void onCreate (Bundle savedInstanceState) {
    super.onCreate (savedInstanceState);
    binding = DataBindingUtil.setContentView (this, R.layout.activity_erazer);

    loadingDialog = new LoaderDialog (this);

    // Sizes are scaled from a 720 by 1280 reference screen with integer division; on a 1920 px
    // high screen this bar is 1920 * 100 / 1280 = 150 px.
    LayoutParams params = new LayoutParams (LayoutParams.MATCH_PARENT, config.screenHeight * 100 / 1280);
    binding.topLinear.setLayoutParams (params);

    params = new LayoutParams (config.screenHeight * 70 / 1280, config.screenHeight * 70 / 1280);
    params.leftMargin = config.screenWidth * 7 / 720;
    params.rightMargin = config.screenWidth * 7 / 720;
    binding.backButton.setLayoutParams (params);

    params = new LayoutParams (config.screenHeight * 80 / 1280, config.screenHeight * 80 / 1280);
    params.leftMargin = config.screenWidth * 7 / 720;
    binding.doneButton.setLayoutParams (params);

    binding.undoButton.setLayoutParams (params);
    binding.redoButton.setLayoutParams (params);

    scaleTextSize (binding.nameText, 45);
    setRipple (binding.backButton);
    setRipple (binding.doneButton);
    setRipple (binding.undoButton);
    setRipple (binding.redoButton);

    params = new LayoutParams (LayoutParams.MATCH_PARENT, config.screenHeight * 100 / 1280);
    params.topMargin = config.screenHeight * 5 / 1280;
    binding.bottomLinear.setLayoutParams (params);

    params = new LayoutParams (LayoutParams.MATCH_PARENT,
          LayoutParams.MATCH_PARENT, 1);
    params.rightMargin = params.leftMargin = config.screenWidth * 1 / 720;
    params.topMargin = params.bottomMargin = config.screenWidth * 2 / 720;
    binding.eraseText.setLayoutParams (params);
    binding.zoomText.setLayoutParams (params);

    params = new LayoutParams (LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT, 1);
    params.rightMargin = params.leftMargin = config.screenWidth * 2 / 720;
    params.topMargin = params.bottomMargin = config.screenWidth * 2 / 720;
    binding.restoreText.setLayoutParams (params);

    scaleTextSize (binding.eraseText, 35);
    scaleTextSize (binding.restoreText, 35);
    scaleTextSize (binding.zoomText, 35);

    params = new LayoutParams (LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT, 1);
    params.rightMargin = params.leftMargin = config.screenWidth * 10 / 720;
    params.bottomMargin = params.topMargin = config.screenWidth * 10 / 720;
    binding.mainFrame.setLayoutParams (params);

    binding.eraseText.setOnClickListener (this :: onClick);
    binding.restoreText.setOnClickListener (this :: onClick);
    binding.zoomText.setOnClickListener (this :: onClick);

    binding.undoButton.setOnClickListener (this :: onClick);
    binding.redoButton.setOnClickListener (this :: onClick);
    binding.backButton.setOnClickListener (this :: onClick);
    binding.doneButton.setOnClickListener (this :: onClick);

    params = new LayoutParams (LayoutParams.MATCH_PARENT,
                               LayoutParams.WRAP_CONTENT);
    params.bottomMargin = config.screenHeight * 30 / 1280;
    params.topMargin = config.screenHeight * 15 / 1280;
    binding.seekBar.setLayoutParams (params);

    binding.seekBar.setMax (80);
    binding.seekBar.setProgress (0);
    binding.seekBar.setOnSeekBarChangeListener (new ErazerSeekListener (this));

    // The launching intent must carry extras; getExtras() returning null would throw here.
    imagePath = getIntent().getExtras().getString ("PATH");
    config.currentPath = imagePath;
    // The name uses the time in whole seconds: 1700000000123 ms gives "cutout_1700000000.jpg".
    outputName = "cutout_" + (System.currentTimeMillis() / 1000L) + ".jpg";
    updateTabColors (1);

    // removeFrame has no size until it is laid out, so setup waits for the first global layout,
    // and the listener removes itself at the end so it runs only once.
    binding.removeFrame.getViewTreeObserver().addOnGlobalLayoutListener (new OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        viewHeight = binding.removeFrame.getHeight() - config.screenOffset.bottom;
        viewWidth = binding.removeFrame.getWidth();

        // If "MODE" is true, the file is posted to config.secondaryValue and ErazerRemoveHandler
        // gets the reply. Otherwise the local file is decoded and the DrawView is built at once. A
        // missing "MODE" extra reads as false.
        if (getIntent().getExtras().getBoolean ("MODE")) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
          loadingDialog.show();
        }
        loadingDialog.setMessage ("Removing Background...");

        try {

          RequestParams requestParams = new RequestParams ();
          requestParams.put ("User-Agent",
            "Dalvik/2.1.0 (Linux; U; Android 5.1; 1201 Build/LMY47I)");
          requestParams.put ("Host", config.tertiaryValue);
          requestParams.put ("Connection", "Keep-Alive");
          requestParams.put ("Accept-Encoding", "gzip");

          File file = new File (imagePath);
          // A missing file sends no request: the catch below closes the dialog and the screen.
          if (!file.exists()) {
            throw new FileNotFoundException();
          }
          requestParams.put ("image", file);

          AsyncHttpClient client = new AsyncHttpClient ();
          client.setTimeout (60 * 1000);
          // The post returns at once; ErazerRemoveHandler gets the activity and deals with the
          // reply later, outside this callback.
          client.post (config.secondaryValue, requestParams, new ErazerRemoveHandler (ErazerActivity.this));
        } catch (Exception e) {
         e.printStackTrace();
          loadingDialog.dismiss();
          Toast.makeText (ErazerActivity.this, "Image could not be loaded!", Toast.LENGTH_SHORT).show();
          finish();
        }
        } else {
          bitmap = BitmapFactory.decodeFile (imagePath);
          setupDrawView();
        }

        // Removing the listener after both branches keeps later layout passes from uploading again
        // or adding another DrawView.
        binding.removeFrame.getViewTreeObserver().removeOnGlobalLayoutListener (this);
      }
    });

    AdController.getInstance().showBanner (this, binding.adBar, true);
  }
}
