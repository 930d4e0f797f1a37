package io.event.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.ads.AdController;
import app.ads.AdSlideshowBanner;
import app.effect.FileDownloadTask;
import app.model.ImageItem;

import com.effect.photo.art.drip.R;
import app.databinding.RecyclerBinding;

import include.paayo.BaseActivity;

import java.util.ArrayList;
import java.util.Random;

import app.adapter.ItemAdapter;
import app.ui2.LoaderDialog;
import app.listener.CategoryBackListener;
import app.listener.CategoryItemClickListener;

/**
 * Lists the images of the category named by the "NAME" extra, with ad placeholder entries mixed
 * into the list.
 */
public class CategoryActivity extends BaseActivity implements FileDownloadTask.DownloadCallback
{
    public static final int DEFAULT_INDEX=0;

    public RecyclerBinding binding;
    public ItemAdapter adapter;
    public ArrayList<ImageItem> items=new ArrayList<>();
    public LoaderDialog loadingDialog;

    @Override
    public void onDownloadFinished()
    {
        if(loadingDialog!=null && loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }

        Intent intent=new Intent(CategoryActivity.this, ImageActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDownloadFailed()
    {
        if(loadingDialog!=null && loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDownloadProgress(final int progress)
    {
        try
        {
            // Progress updates are posted to the UI thread, because the dialog may only be touched
            // there.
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
        binding= DataBindingUtil.setContentView(this, R.layout.activity_category);

        loadingDialog=new LoaderDialog(this);

        // Sizes follow a 720x1280 design: a 1280 px tall screen gives a 100 px toolbar and 70 px
        // buttons, with 7 px side margins on a 720 px wide screen.
        int toolbarHeight=config.screenHeight*100/1280;
        LinearLayout.LayoutParams toolbarLayout=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,toolbarHeight);
        binding.topLinear.setLayoutParams(toolbarLayout);

        int buttonSize=config.screenHeight*70/1280;
        LinearLayout.LayoutParams buttonLayout=new LinearLayout.LayoutParams(buttonSize,buttonSize);
        buttonLayout.leftMargin=buttonLayout.rightMargin=config.screenWidth*7/720;
        binding.backButton.setLayoutParams(buttonLayout);
        binding.backButton.setOnClickListener(new CategoryBackListener(this));
        setRipple(binding.backButton);

        scaleTextSize(binding.nameText,45);
        // The launching intent must carry a "NAME" extra; without it this line or the equals call
        // below throws.
        String category=getIntent().getExtras().getString("NAME");
        binding.nameText.setText(""+category);

        // The last category with a matching name wins. items is a copy of its list, so the ad
        // entries added below stay out of config.effectCategories. With no match, items stays an
        // empty list.
        for (int i=0;i<config.effectCategories.size();i++)
        {
            if (category.equals(config.effectCategories.get(i).name))
            {
                items=new ArrayList<>(config.effectCategories.get(i).items);
            }
        }

        // ad placeholder entries: a single one for short lists, otherwise one every seven items
        if (items.size()<7)
        {
            ImageItem item=new ImageItem();
            item.imageUrl="Ad";
            item.path="Ad";
            item.viewType=2;

            // Short list: one ad is appended at the end, with type 3 or 4 picked at random.
            if (new Random().nextBoolean())
                 item.type=3;
            else item.type=4;

            items.add(item);
        }
        else
        {
            // Ads alternate between type 3 and 4. Inserting grows the list and size() is read on
            // every pass, so ads land at 7, 14, 21 and so on: seven items before the first ad, six
            // between later ones. 14 items become 16, with ads at 7 and 14.
            boolean shuffle=true;

            for (int i=0;i<items.size();i++)
            {
                if (i!=0 && i%7==0)
                {
                    ImageItem item=new ImageItem();
                    item.imageUrl="Ad";
                    item.path="Ad";
                    item.viewType=2;

                    if (shuffle)
                         item.type=3;
                    else item.type=4;

                    shuffle=!shuffle;
                    items.add(i,item);
                }
            }
        }

        adapter=new ItemAdapter(this,items,new CategoryItemClickListener(this));
        binding.recyclerView.setAdapter(adapter);

        binding.progressBar.setVisibility(View.GONE);

        AdController.getInstance().showBanner(this,binding.adFrame,true);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The native ad is loaded again on every resume.
        AdSlideshowBanner.getInstance().showNextImage(this,binding.bannerAd);
    }
}
