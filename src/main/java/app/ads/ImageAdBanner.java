/*
 * Shows one image ad from the configured list in a container, advancing through the list on each
 * load and opening the ad's key as a link on click. showBanner fills the container, while
 * showFullBanner first sizes the view from the screen width. Both clear the container and then
 * call loadImage.
 */
package app.ads;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.io.File;

public class ImageAdBanner extends AdManager
{
    public static ImageAdBanner instance;

    public static ImageAdBanner getInstance()
    {
        if(instance == null)
        {
            instance = new ImageAdBanner();
        }
        return instance;
    }

    public void loadImage(ImageView bannerView, final Context context)
    {
        // Same rotation as the slideshow: advance, then wrap to 0. There is no empty check, so an
        // empty list makes get throw; the catch prints it and the view stays blank.
        config.imageAdIndex++;
        if(config.imageAdIndex >= config.imageAds.size()) config.imageAdIndex = 0;

        try
        {
            final int index = config.imageAdIndex;
            File file = new File(this.getAdsDirectory(context) + File.separator + config.imageAds.get(index).value);
            // The local file in the ads folder wins; otherwise the value itself is handed to
            // Glide.
            if (file.exists())
                Glide.with(context).load(new File(this.getAdsDirectory(context) + File.separator + config.imageAds.get(index).value)).into(bannerView);
            else Glide.with(context).load(config.imageAds.get(index).value).into(bannerView);

            // The listener captures the index, not the ad, so the key is read from the list again
            // at click time.
            bannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openLink(context, config.imageAds.get(index).key);
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void showBanner(final Context context, FrameLayout adContainer)
    {
        try
        {
            // すべての現在のバナー広告を消す
            adContainer.removeAllViews();

            // バナーを追加
            ImageView bannerView = new ImageView(context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            bannerView.setLayoutParams(layoutParams);
            adContainer.addView(bannerView);
            loadImage(bannerView, context);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    public void showFullBanner(final Context context, FrameLayout adContainer, boolean matchParent)
    {
        try
        {
            // すべての現在のバナー広告を消す
            adContainer.removeAllViews();

            // バナーを追加
            ImageView bannerView = new ImageView(context);

            if(matchParent)
            {

                // These params only apply when the container's parent is a LinearLayout. Height
                // keeps a 720:500 ratio of screen width, so a width of 1080 gives 750.
                LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (config.screenWidth * 500) / 720);
                adContainer.setLayoutParams(parentParams);

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        config.screenWidth, (config.screenWidth * 500) / 720);
                bannerView.setLayoutParams(layoutParams);
            }
            else
            {
                // Width is 660/720 minus 40/720 of the screen width. A width of 1080 gives 990 -
                // 60 = 930, and height becomes 930 * 500 / 720 = 645 after truncation.
                int width = (config.screenWidth * 660) / 720 - ((config.screenWidth * 40) / 720);
                int height =  (width * 500) / 720;
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                bannerView.setLayoutParams(layoutParams);
            }
            adContainer.addView(bannerView);

            loadImage(bannerView, context);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
