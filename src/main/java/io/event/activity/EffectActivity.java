/*
 * Builds an effect preview of the cutout photo from config. It switches between a layered
 * PreviewView for effects of type 1 and an ImageEditView frame editor for every other type, and
 * hosts three tab fragments under the photo. selection, mainBitmap and filterChanged are shared
 * state read by refreshPreview. onCreate must set selection and mainBitmap before its first
 * refreshPreview call. The download callbacks either commit a newly chosen effect, by refreshing
 * with its folder's images, or roll the choice back to previewSelection.
 */
package io.event.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.ads.AdController;
import app.ads.AdSlideshowBanner;
import app.effect.EffectUploadTask;
import app.effect.FileDownloadTask;
import app.effect.ShadowRenderer;
import app.model.ImageItem;
import photo.editor.ImageEditView;
import photo.editor.PreviewView;
import app.photo.touch.ImageTouchListener;

import com.effect.photo.art.drip.R;
import app.databinding.BottomBarBinding;

import include.paayo.BaseActivity;

import java.io.File;

import app.ui2.AdFragment;
import app.ui2.CategoryFragment;
import ui.main.component.EffectFragment;
import app.ui2.LoaderDialog;
import app.listener.EffectActivityListener;
import app.listener.EffectBackListener;
import app.listener.EffectCallbackHandler;
import app.listener.EffectProcessListener;
import app.listener.EffectSaveButtonListener;
import app.listener.EffectTabListener;

/**
 * Receives download results for newly picked effects through FileDownloadTask.DownloadCallback,
 * and stands in as the EffectUploadTask.EffectHost.
 */
public class EffectActivity extends BaseActivity implements FileDownloadTask.DownloadCallback, EffectUploadTask.EffectHost
{
    public static final int NO_SELECTION =0;

    /**
     * The effect chosen in the category list. buildPath reads its path, so every image file loaded
     * by refreshPreview comes from this effect's folder, and refreshPreview reads its type to pick
     * the view.
     */
    public ImageItem selection;
    // The effect whose files the preview was last built from.
    public ImageItem previewSelection;
    /**
     * One container per tab, holding the category, AdFragment and EffectFragment views in that
     * order. onCreate leaves only index 0 visible.
     */
    public FrameLayout[] frameContainers =new FrameLayout[3];
    public PreviewView blendView;
    public ImageEditView frameView;

    public CategoryFragment categoryFragment;
    public AdFragment filterFragment;

    /**
     * The shadowed cutout handed to whichever preview view is built. It is set in onCreate before
     * the first refreshPreview.
     */
    public Bitmap mainBitmap;
    public Bitmap[] filterBitmaps;
    /**
     * applyMask reads its width and height, so it must be assigned before applyMask is called.
     */
    public Bitmap maskBitmap;
    public int currentIndex =0;

    /**
     * When true, refreshPreview reloads main_bg.png and main_fg.png from disk for an existing view
     * instead of only swapping in mainBitmap.
     */
    public boolean filterChanged;
    public LoaderDialog loadingDialog;

    public BottomBarBinding binding;

    @Override
    public void onDownloadFinished()
    {
        if(loadingDialog!=null && loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }

        // The flag is set before refreshPreview so the existing preview view reloads its
        // background and foreground from the newly selected effect's folder.
        filterChanged=true;
        refreshPreview();
    }

    @Override
    public void onDownloadFailed()
    {
        if(loadingDialog!=null && loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }

        // The preview keeps the effect it shows, and a tap on the failed one downloads it again.
        selection=previewSelection;
        // The adapter still highlights the last applied row, so copying its position back keeps
        // the fragment's selected index in step with the restored selection.
        categoryFragment.selectedIndex=categoryFragment.effectAdapter.selectedPosition;
    }

    @Override
    public void onDownloadProgress(final int progress)
    {
        try
        {
            // Progress may be reported off the main thread, so the dialog is updated inside a
            // Runnable posted to the UI thread; a failure there is only printed.
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    loadingDialog.setProgress("Downloading...",progress);
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_effect);

        loadingDialog=new LoaderDialog(this);

        // Sizes scale from a 720 by 1280 reference layout. On a 1920 pixel tall screen the toolbar
        // is 90*1920/1280 = 135 px and the buttons 105 px.
        int toolbarHeight=config.screenHeight*90/1280;
        LinearLayout.LayoutParams toolbarLayout=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,toolbarHeight);
        binding.topLinear.setLayoutParams(toolbarLayout);

        int buttonSize=config.screenHeight*70/1280;
        LinearLayout.LayoutParams buttonLayout=new LinearLayout.LayoutParams(buttonSize,buttonSize);
        buttonLayout.leftMargin=buttonLayout.rightMargin=config.screenWidth*7/720;
        binding.backButton.setLayoutParams(buttonLayout);
        binding.downloadButton.setLayoutParams(buttonLayout);

        // The photo area is a square of 700/720 of the screen width, for example 1050 px on a 1080
        // px wide screen, and centred horizontally.
        int photoSize=config.screenWidth*700/720;
        FrameLayout.LayoutParams photoLayout=new FrameLayout.LayoutParams(photoSize,photoSize, Gravity.CENTER_HORIZONTAL);
        photoLayout.topMargin=photoLayout.bottomMargin=config.screenWidth*10/720;
        binding.photoFrame.setLayoutParams(photoLayout);

        binding.nameText.setText("Frame");
        scaleTextSize(binding.nameText,45);

        int bottom2=config.screenHeight*80/1280;
        LinearLayout.LayoutParams bottom2Layout=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,bottom2);
        bottom2Layout.topMargin=config.screenHeight*5/1280;
        binding.bottomLinear2.setLayoutParams(bottom2Layout);

        // One weighted params object is shared by the three tab labels, so with weight 1 each
        // takes an equal third of the bar.
        LinearLayout.LayoutParams textLayout=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,1);
        textLayout.topMargin=textLayout.bottomMargin=config.screenWidth*2/720;
        textLayout.leftMargin=textLayout.rightMargin=config.screenWidth*1/720;
        binding.frameText.setLayoutParams(textLayout);
        binding.filterText.setLayoutParams(textLayout);
        binding.smoothText.setLayoutParams(textLayout);

        scaleTextSize(binding.frameText,35);
        scaleTextSize(binding.filterText,35);
        scaleTextSize(binding.smoothText,35);

        selection=config.selectedEffect;

        categoryFragment=new CategoryFragment();
        categoryFragment.callback=new EffectCallbackHandler(this);

        filterFragment=new AdFragment();
        filterFragment.callback=new EffectProcessListener(this);

        EffectFragment effectFragment=new EffectFragment();
        effectFragment.callback=new EffectActivityListener(this);

        // Each container gets a fixed id before its fragment is added under that id. commit() only
        // schedules the transaction, and the addView calls below put the containers into
        // binding.fragment within the same onCreate.
        frameContainers[0]=new FrameLayout(this);
        frameContainers[0].setId(100);
        getSupportFragmentManager().beginTransaction().add(frameContainers[0].getId(),categoryFragment).commit();

        frameContainers[1]=new FrameLayout(this);
        frameContainers[1].setId(200);
        getSupportFragmentManager().beginTransaction().add(frameContainers[1].getId(),filterFragment).commit();

        frameContainers[2]=new FrameLayout(this);
        frameContainers[2].setId(300);
        getSupportFragmentManager().beginTransaction().add(frameContainers[2].getId(),effectFragment).commit();

        binding.fragment.addView(frameContainers[0]);
        binding.fragment.addView(frameContainers[1]);
        binding.fragment.addView(frameContainers[2]);

        binding.backButton.setOnClickListener(new EffectBackListener(this));
        binding.downloadButton.setOnClickListener(new EffectSaveButtonListener(this));

        setRipple(binding.backButton);
        setRipple(binding.downloadButton);

        binding.frameText.setOnClickListener(new EffectTabListener(this));
        binding.filterText.setOnClickListener(new EffectTabListener(this));
        binding.smoothText.setOnClickListener(new EffectTabListener(this));

        frameContainers[0].setVisibility(View.VISIBLE);
        frameContainers[1].setVisibility(View.GONE);
        frameContainers[2].setVisibility(View.GONE);

        // Start state marks the first tab: a primary-colour background with white text, while the
        // other two are inverted.
        binding.frameText.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        binding.filterText.setBackgroundColor(getResources().getColor(R.color.white));
        binding.smoothText.setBackgroundColor(getResources().getColor(R.color.white));

        binding.frameText.setTextColor(getResources().getColor(R.color.white));
        binding.filterText.setTextColor(getResources().getColor(R.color.colorPrimary));
        binding.smoothText.setTextColor(getResources().getColor(R.color.colorPrimary));

        // filterBitmaps holds one slot per effect (AdFragment adds one per ad row), so
        // config.overlays must have at least one entry or filterBitmaps[0] throws. filterBitmaps[0]
        // keeps the unshadowed bitmap, while mainBitmap becomes its shadowed copy.
        mainBitmap=config.cutoutBitmap;
        filterBitmaps=new Bitmap[config.overlays.size()];
        filterBitmaps[currentIndex]=mainBitmap;

        mainBitmap=new ShadowRenderer(this).createShadow(filterBitmaps[currentIndex],2);

        // This runs after selection and mainBitmap are set, because refreshPreview reads both on
        // its first pass.
        refreshPreview();
        AdController.getInstance().showBanner(this,binding.adBar,true);
    }

    /**
     * Records which effect the preview now shows, then makes the view for selection.type visible
     * and hides the other one. The first call for a type builds that view. Later calls either
     * reload the effect's images when filterChanged is set, or only replace the filter bitmap.
     * Finally it copies each fragment's selected index into its adapter and redraws the list.
     */
    public final void refreshPreview()
    {
        previewSelection=selection;
        // selection index 1 uses the layered preview, every other index the frame editor
        if (selection.type==1)
        {
            if (frameView!=null)
            {
                frameView.setVisibility(View.GONE);
            }

            if (blendView!=null)
            {
                blendView.setVisibility(View.VISIBLE);
            }

            // Built once. Three ImageViews of the same square size are stacked in add order: the
            // effect background, the cutout, and the effect foreground drawn on top.
            if (blendView==null)
            {
                int size=config.screenWidth*700/720;
                blendView=new PreviewView(this);
                binding.photoFrame.addView(blendView);

                blendView.background=BitmapFactory.decodeFile(buildPath("main_bg.png"));
                blendView.filter=mainBitmap;
                blendView.foreground=BitmapFactory.decodeFile(buildPath("main_fg.png"));
                blendView.size=size;

                // A single params object sized to the square is reused for all three layers, so
                // they line up exactly.
                FrameLayout.LayoutParams imageLayout=new FrameLayout.LayoutParams(blendView.size,blendView.size);

                blendView.backgroundView=new ImageView(blendView.context);
                blendView.backgroundView.setLayoutParams(imageLayout);
                blendView.backgroundView.setImageBitmap(blendView.background);
                blendView.addView(blendView.backgroundView);

                blendView.filterView=new ImageView(blendView.context);
                blendView.filterView.setLayoutParams(imageLayout);
                blendView.filterView.setImageBitmap(blendView.filter);
                // Only the middle cutout layer gets touch handling, allowing rotation and scaling
                // down to a tenth of its size; the background and foreground stay fixed.
                ImageTouchListener touchListener=new ImageTouchListener();
                touchListener.rotateEnabled=true;
                touchListener.scaleEnabled=true;
                touchListener.minScale=0.1F;
                touchListener.listener=null;
                blendView.filterView.setOnTouchListener(touchListener);
                blendView.addView(blendView.filterView);

                blendView.foregroundView=new ImageView(blendView.context);
                blendView.foregroundView.setLayoutParams(imageLayout);
                blendView.foregroundView.setImageBitmap(blendView.foreground);
                blendView.addView(blendView.foregroundView);
            }
            else
            {
                // Only the background and foreground are replaced here. The filter layer and any
                // move, rotation or scale applied to it stay as they were.
                if (filterChanged)
                {
                    Bitmap background=BitmapFactory.decodeFile(buildPath("main_bg.png"));
                    Bitmap foreground=BitmapFactory.decodeFile(buildPath("main_fg.png"));
                    blendView.background=background;
                    blendView.foreground=foreground;
                    blendView.backgroundView.setImageBitmap(background);
                    blendView.foregroundView.setImageBitmap(blendView.foreground);
                }
                else
                {
                    blendView.setFilter(mainBitmap);
                }
            }
        }
        else
        {
            if (frameView!=null)
            {
                frameView.setVisibility(View.VISIBLE);
            }

            if (blendView!=null)
            {
                blendView.setVisibility(View.GONE);
            }

            // Built once with the effect background and the shadowed cutout at the same square
            // size as the layered preview.
            if (frameView==null)
            {
                int size=config.screenWidth*700/720;
                frameView=new ImageEditView(this);
                binding.photoFrame.addView(frameView);

                frameView.setImages(BitmapFactory.decodeFile(buildPath("main_bg.png")),mainBitmap,size);
            }
            else
            {
                // After a download, only the frame image is swapped to the new effect's
                // background, and the cutout is left in place.
                if (filterChanged)
                {
                    frameView.setFrame(BitmapFactory.decodeFile(buildPath("main_bg.png")));
                }
                else
                {
                    frameView.setFilter(mainBitmap);
                }
            }
        }

        // The adapters may still be null, for instance before the committed fragments have built
        // their lists, so the checks skip the highlight sync in that case.
        if (categoryFragment!=null)
        {
            if (categoryFragment.effectAdapter!=null)
            {
                categoryFragment.effectAdapter.selectedPosition = categoryFragment.selectedIndex;
                categoryFragment.effectAdapter.notifyDataSetChanged();
            }
        }

        if (filterFragment!=null)
        {
            if (filterFragment.adapter!=null)
            {
                filterFragment.adapter.selectedPosition = filterFragment.selectedIndex;
                filterFragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        AdSlideshowBanner.getInstance().showNextImage(this,binding.bannerAd);
    }

    /**
     * Resolves a file inside the folder of the currently selected effect, for example
     * getDataDirPath()/folder/main_bg.png. A change to selection therefore redirects every later
     * load.
     */
    public final String buildPath(String name)
    {
        return getDataDirPath()+File.separator+ getFolderName(selection.path)+File.separator+name;
    }

    /**
     * The output has the mask's dimensions, and the photo is stretched to match without filtering.
     * The mask is drawn first, then the photo is drawn with DST_IN, so each drawn mask pixel is
     * kept and multiplied by the photo's alpha at that point. Where the photo is transparent, the
     * result is cleared.
     */
    public final Bitmap applyMask(Bitmap photo)
    {
        Bitmap mask=maskBitmap;

        Bitmap result=Bitmap.createBitmap(mask.getWidth(),mask.getHeight(),Bitmap.Config.ARGB_8888);
        Bitmap image=Bitmap.createScaledBitmap(photo,mask.getWidth(),mask.getHeight(),false);

        Canvas canvas=new Canvas(result);
        Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask,0,0,null);
        canvas.drawBitmap(image,0,0,paint);
        paint.setXfermode(null);

        return result;
    }
}
