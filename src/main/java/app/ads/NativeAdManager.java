/*
 * Loads Facebook native ads and renders the loaded one into a supplied layout, falling back to
 * other banner sources when none is ready. loadNativeAd stores each new ad in fbNativeAd before
 * loading it, the shared listener starts its media download, and showNativeAd reads that same
 * field. Every showNativeAd call restarts the refresh timer held in adTimer, which keeps loading
 * new ads in the background.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.effect.photo.art.drip.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.Timer;

public class NativeAdManager extends AdManager
{
    public static NativeAdManager instance;

    public static NativeAdManager getInstance()
    {
        if(instance == null)
        {
            instance = new NativeAdManager();
        }
        return instance;
    }


    public void loadNativeAd(final Context context)
    {
        // An id of "0" means no new ad is created, and fbNativeAd keeps its value.
        if(config.facebookNativeId.equals("0"))
            return;

        try {
            NativeAd nativeAd = new NativeAd(context, config.facebookNativeId);
            // The ad is stored before loadAd, so from this point showNativeAd sees an unloaded ad
            // and takes the fallback path until this load completes.
            fbNativeAd = nativeAd;

            // Native ad ロードコールバックリスナー
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(adListener).build());

        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    // Native ad ロードコールバックリスナー
    public NativeAdListener adListener = new NativeAdListener() {
        @Override
        public void onMediaDownloaded(Ad ad) {

        }

        // Errors are ignored, so fbNativeAd stays an unloaded ad until the next refresh replaces
        // it.
        @Override
        public void onError(Ad ad, AdError adError)
        {
        }

        // Uses the fbNativeAd field, not the ad argument, so media is downloaded for whichever ad
        // was created most recently.
        @Override
        public void onAdLoaded(Ad ad)
        {
            // メディアのダウンロードの開始
            fbNativeAd.downloadMedia();
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    };

    /**
     * layout is a layout resource id. When no ad is loaded, fallback true shows BannerAd's native
     * view with the paired layout, and false shows an image banner.
     */
    public void showNativeAd(Context context, FrameLayout adContainer, int layout, boolean fallback)
    {
        try {
            if (fbNativeAd != null && fbNativeAd.isAdLoaded()) {

                adContainer.removeAllViews();

                // Inflating with a null root drops the layout's own root layout parameters. Most
                // ids looked up below are used right away, so a missing one throws; the catch
                // handles it after the view has already been added.
                View adView = LayoutInflater.from(context).inflate(layout, null);
                adContainer.addView(adView);

                // 広告オプション比表示
                NativeAdLayout nativeAdLayout = adView.findViewById(R.id.nativeAdLayout);

                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(context, fbNativeAd, nativeAdLayout);
                adChoicesContainer.addView(adOptionsView);

                MediaView nativeAdIcon =  adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle =  adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia =  adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody =  adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel =  adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction =  adView.findViewById(R.id.native_ad_call_to_action);


                // フォントを設定
                nativeAdTitle.setTypeface(config.typeface);
                nativeAdSocialContext.setTypeface(config.typeface);
                nativeAdBody.setTypeface(config.typeface);
                sponsoredLabel.setTypeface(config.typeface);
                nativeAdCallToAction.setTypeface(config.typeface);

                // ネイティブは広告データ
                nativeAdTitle.setText(fbNativeAd.getAdvertiserName());
                nativeAdBody.setText(fbNativeAd.getAdBodyText());
                nativeAdSocialContext.setText(fbNativeAd.getAdSocialContext());
                sponsoredLabel.setText(fbNativeAd.getSponsoredTranslation());
                // INVISIBLE, unlike GONE, keeps the button's space so the layout does not shift.
                nativeAdCallToAction.setVisibility(fbNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(fbNativeAd.getAdCallToAction());

                // タッチ可能なViewリスト
                ArrayList<View> clickableViews = new ArrayList<>();
                // Only these three views are registered as clickable; the body and social text are
                // left out.
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // コンテナでネイティブ広告を登録
                fbNativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
            }
            else
            {
                // ネイティブ広告のロードに失敗した場合、画像広告を表示してみる
                if(fallback)
                {
                    // Only the four listed f-layouts have a fallback. With fallback set, any
                    // other layout leaves the container empty.
                    if(layout == R.layout.frecycler)
                        BannerAd.getInstance().showNativeAd(context, adContainer, R.layout.arecycler, false);
                    else if(layout == R.layout.ffinal)
                        BannerAd.getInstance().showNativeAd(context, adContainer, R.layout.afinal, false);
                    else if(layout == R.layout.floader)
                        BannerAd.getInstance().showNativeAd(context, adContainer, R.layout.aloader, false);
                    else if(layout == R.layout.feffect)
                        BannerAd.getInstance().showNativeAd(context, adContainer, R.layout.aeffect, false);
                }
                else
                {
                    // Without fallback, the loader layout gets the image banner at its inset full
                    // size, and every other layout gets the plain image banner.
                    if(layout == R.layout.floader)
                        ImageAdBanner.getInstance().showFullBanner(context, adContainer, false);
                    else
                        ImageAdBanner.getInstance().showBanner(context, adContainer);
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        // すでに広告のタイマーがある場合はキャンセル
        try {
            // This runs after both branches, even when rendering threw, and keeps a single refresh
            // timer in adTimer. The refresh only loads: the container keeps the old ad until
            // showNativeAd is called again, and the first reload, 1 s in, already swaps fbNativeAd
            // for an unloaded ad.
            if (adTimer != null)
            {
                adTimer.cancel();
                adTimer = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        //  50秒ごとに新しい広告をロードするタイマーを生成
        adTimer = new Timer();
        // The Timer's own thread posts each reload to the main thread. The first reload comes after
        // 1 s, then one every 50 s (1 s, 51 s, 101 s, ...).
        adTimer.scheduleAtFixedRate(new NativeAdRefreshTask(this, context), 1000, 50000);
    }
}
