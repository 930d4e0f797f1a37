/*
 * Rotates a single ImageView through the configured banner ads, one step per showNextImage call.
 * Each ad loads from the local ads folder when its file exists and otherwise from the stored
 * value. showBanner replaces the container's content with a fresh view before the first step.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class AdSlideshowBanner extends AdManager
{
    public static AdSlideshowBanner instance;
    public static AdSlideshowBanner getInstance()
    {
        if(instance == null) instance = new AdSlideshowBanner();
        return instance;
    }

    public void showNextImage(final Context context, ImageView bannerView)
    {
        // The index advances before use and wraps to 0 past the end. With 3 ads, an index of 2
        // moves to 3 and wraps to 0; an empty list leaves it at 0 with nothing shown.
        config.bannerAdIndex++;
        if(config.bannerAdIndex >= config.bannerAds.size())
            config.bannerAdIndex = 0;

        if(config.bannerAds.size() > 0)
        {
            int width = config.screenWidth;
            // Height keeps a 720:120 ratio, so a width of 1080 gives 180; integer division drops
            // any remainder.
            int height = (width * 120) / 720;

            // レイアウトパラメータの変更
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            bannerView.setLayoutParams(params);

            final int index = config.bannerAdIndex;
            File file = new File(this.getAdsDirectory(context) + File.separator + config.bannerAds.get(index).value);
            if (file.exists())
                Glide.with(context).load(new File(this.getAdsDirectory(context) + File.separator + config.bannerAds.get(index).value)).into(bannerView);
            else Glide.with(context).load(config.bannerAds.get(index).value).into(bannerView);

            bannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openLink(context, config.bannerAds.get(index).key);
                }
            });
        }
    }


    public void showBanner(final Context context, FrameLayout adContainer)
    {
        try
        {
            adContainer.removeAllViews();

            ImageView bannerView = new ImageView(context);
            adContainer.addView(bannerView);

            showNextImage(context, bannerView);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
