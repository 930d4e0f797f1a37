package io.event.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.ads.AdClickListener;
import app.ads.AdManager;
import app.ads.ExitAdManager;
import app.config.AppConfig;

import com.bumptech.glide.Glide;
import com.effect.photo.art.drip.R;
import app.databinding.ImagePairBinding;

import java.io.File;

/**
 * Full-page ad screen. Back press is overridden without calling super, so back never closes it;
 * only a tap on binding.closeButton calls finish().
 */
public class AdsActivity extends AppCompatActivity
{
    public ImagePairBinding binding;
    public AppConfig config=AppConfig.getInstance();

    @Override
    public void onBackPressed()
    {
        AdsHelper.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_ads);


        if (ExitAdManager.instance==null)
            ExitAdManager.instance=new ExitAdManager();
        AdManager manager=ExitAdManager.instance;
        AppConfig adConfig=manager.config;
        // advance to the next ad, wrapping around at the end of the list
        if (++adConfig.fullScreenAdIndex>=adConfig.fullScreenAds.size())
            manager.config.fullScreenAdIndex=0;

        FrameLayout.LayoutParams layoutParams=(FrameLayout.LayoutParams)binding.closeButton.getLayoutParams();
        // Square size scaled from a 720 px wide design: a 720 px wide screen gives 60 px, a 1080
        // px one gives 90 px.
        layoutParams.width=layoutParams.height=config.screenWidth*60/720;


        if (ExitAdManager.instance==null)
            ExitAdManager.instance=new ExitAdManager();
        ExitAdManager adsManager=ExitAdManager.instance;
        ImageView adImage=binding.adImage;
        // An empty ad list still resets fullScreenAdIndex to 0, so get(index) throws here; the catch logs it
        // and leaves adImage with no image and no click listener.
        try
        {
            int index=adsManager.config.fullScreenAdIndex;
            // prefer a locally stored copy of the ad image, otherwise load it by its address
            if (new File(adsManager.getAdsDirectory(this)+File.separator+adsManager.config.fullScreenAds.get(index).value).exists())
                Glide.with(this).load(new File(adsManager.getAdsDirectory(this)+File.separator+adsManager.config.fullScreenAds.get(index).value)).into(adImage);
            else
                Glide.with(this).load(adsManager.config.fullScreenAds.get(index).value).into(adImage);
            // The click handler gets the same index the image was loaded from.
            adImage.setOnClickListener(new AdClickListener(adsManager,this,index));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        binding.closeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }
}
