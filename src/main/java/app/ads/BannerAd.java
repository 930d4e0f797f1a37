/*
 * Loads AdMob native ads and renders the latest one into a frame using a given layout.
 * loadNativeAd puts an ad loader together step by step and starts a load whose listener stores the
 * result in unifiedAd. showNativeAd reads unifiedAd, so it can only render an ad after some
 * earlier load has finished. When no ad is stored, showNativeAd falls back either to
 * NativeAdManager with the matching layout or to an image banner. The single shared instance holds
 * unifiedAd for every caller.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.effect.photo.art.drip.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.internal.ads.zzaeh;

import e.d.b.b.h.a.a5;
import e.d.b.b.h.a.cj2;
import e.d.b.b.h.a.di2;
import e.d.b.b.h.a.ji2;
import e.d.b.b.h.a.l5;
import e.d.b.b.h.a.ll2;
import e.d.b.b.h.a.ml2;
import e.d.b.b.h.a.qj2;
import e.d.b.b.h.a.ri2;
import e.d.b.b.h.a.sa;
import e.d.b.b.h.a.wl2;
import e.d.b.b.h.a.xi2;

public class BannerAd extends AdManager {

    /**
     * Created on the first getInstance call; unifiedAd and the other inherited fields are shared
     * through it.
     */
    public static BannerAd instance = null;

    public static BannerAd getInstance() {
        if (instance == null) {
            instance = new BannerAd();
        }
        return instance;
    }

    /**
     * Builds a loader and starts one load, unless the id is "0". A failed load, or a loader that
     * can't be built, leaves any earlier unifiedAd in place.
     */
    public void loadNativeAd(final Context context) {
        // An id of "0" turns native loading off and starts no load.
        if (config.admobNativeId.equals("0")) {
        } else {
            final String adsId = config.admobNativeId;
            AdLoader adLoader;

            e.d.b.b.a.o.j(context, "context cannot be null");
            ri2 client = cj2.j.b;
            sa adapterCreator = new sa();
            // Each call on loaderBuilder below that throws RemoteException is logged, and the next
            // step still runs, so the load can go ahead even when one of these calls fails.
            qj2 loaderBuilder = (qj2) new xi2(client, context, adsId, adapterCreator).b(context, false);
            // Every successful load overwrites unifiedAd, so a later showNativeAd call renders the
            // newest ad that arrived.
            UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onUnifiedNativeAdLoadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    unifiedAd = unifiedNativeAd;
                }
            };
            try {
                loaderBuilder.m5(new l5(onUnifiedNativeAdLoadedListener));
            } catch (RemoteException ex) {
                e.d.b.b.c.o.p.b.H1("Failed to add google native ad listener", ex);
            }
            // Native ad videos start muted; these options are handed to the loader builder just
            // below.
            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            videoOptionsBuilder.startMuted = true;
            VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder, null);
            NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
            nativeAdOptionsBuilder.videoOptions = videoOptions;
            NativeAdOptions nativeAdOptions = nativeAdOptionsBuilder.build();
            try {
                loaderBuilder.u3(new zzaeh(nativeAdOptions));
            } catch (RemoteException ex) {
                e.d.b.b.c.o.p.b.H1("Failed to specify native ad options", ex);
            }
            // The listener has no overrides, so load events trigger nothing in this class.
            AdListener adListener = new AdListener();
            try {
                loaderBuilder.y0(new di2(adListener));
            } catch (RemoteException ex) {
                e.d.b.b.c.o.p.b.H1("Failed to set AdListener.", ex);
            }
            try {
                // When the loader can't be built, the method returns without requesting an ad.
                adLoader = new AdLoader(context, loaderBuilder.j4());
            } catch (RemoteException ex) {
                e.d.b.b.c.o.p.b.D1("Failed to build AdLoader.", ex);
                return;
            }
            ll2 requestBuilder = new ll2();
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");

            // A RemoteException on the load call below is logged, no ad arrives, and unifiedAd
            // keeps its earlier value.
            ml2 request = new ml2(requestBuilder);
            try {
                adLoader.b_3.X0(ji2.a(adLoader.a, request));
            } catch (RemoteException ex) {
                e.d.b.b.c.o.p.b.D1("Failed to load ad.", ex);
            }
        }
    }

    /**
     * Clears placeholder, then renders unifiedAd into a view inflated from layout, or falls back
     * when no ad is stored. Every exception is caught and printed, so callers never see a failure
     * from here.
     */
    public void showNativeAd(Context context, FrameLayout placeholder, int layout, boolean fallback) {
        try {
            placeholder.removeAllViews();
            if (unifiedAd == null) {
                // With fallback, each "a" layout maps to its "f" counterpart, e.g.
                // R.layout.aeffect to R.layout.feffect, and NativeAdManager is called with
                // fallback false. Any other layout leaves the placeholder empty.
                if (fallback) {
                    if (layout == R.layout.arecycler) {
                        NativeAdManager.getInstance().showNativeAd(context, placeholder, R.layout.frecycler, false);
                    } else if (layout == R.layout.afinal) {
                        NativeAdManager.getInstance().showNativeAd(context, placeholder, R.layout.ffinal, false);
                    } else if (layout == R.layout.aloader) {
                        NativeAdManager.getInstance().showNativeAd(context, placeholder, R.layout.floader, false);
                    } else if (layout == R.layout.aeffect) {
                        NativeAdManager.getInstance().showNativeAd(context, placeholder, R.layout.feffect, false);
                    }
                } else {
                    // Without fallback, the aloader layout gets showFullBanner and every other
                    // layout gets showBanner from ImageAdBanner.
                    if (layout == R.layout.aloader) {
                        ImageAdBanner.getInstance().showFullBanner(context, placeholder, false);
                    } else {
                        ImageAdBanner.getInstance().showBanner(context, placeholder);
                    }
                }
            } else {
                try {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // layout must have a UnifiedNativeAdView as its root and contain every ad_* id
                    // looked up below; a wrong root or a missing view makes a later line throw,
                    // which the inner catch prints.
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater.inflate(layout, null);
                    ImageView iconView = adView.findViewById(R.id.ad_app_icon);
                    TextView headlineView = adView.findViewById(R.id.ad_headline);
                    TextView bodyView = adView.findViewById(R.id.ad_body);
                    RatingBar starsView = (AppCompatRatingBar) adView.findViewById(R.id.ad_stars);
                    TextView priceView = adView.findViewById(R.id.ad_price);
                    TextView advertiserView = adView.findViewById(R.id.ad_advertiser);
                    TextView storeView = adView.findViewById(R.id.ad_store);
                    Button callToActionButton = adView.findViewById(R.id.ad_call_to_action);
                    MediaView mediaView = adView.findViewById(R.id.ad_media);
                    // Only the text views and the button take the configured typeface; the star
                    // bar, icon and media view are left as they are.
                    headlineView.setTypeface(config.typeface);
                    bodyView.setTypeface(config.typeface);
                    priceView.setTypeface(config.typeface);
                    callToActionButton.setTypeface(config.typeface);
                    advertiserView.setTypeface(config.typeface);
                    storeView.setTypeface(config.typeface);
                    // The view goes into placeholder before the assets are bound, so if binding
                    // throws it stays there with whatever was set so far.
                    placeholder.addView(adView);
                    // Each set…View call tells the ad view which child shows which asset.
                    adView.setMediaView(mediaView);
                    adView.setHeadlineView(headlineView);
                    adView.setBodyView(bodyView);
                    adView.setCallToActionView(callToActionButton);
                    adView.setIconView(iconView);
                    adView.setPriceView(priceView);
                    adView.setStarRatingView(starsView);
                    adView.setAdvertiserView(advertiserView);
                    adView.setStoreView(storeView);
                    wl2 mediaContent;
                    try {
                        // A non-null media result is wrapped for the media view; a null result or
                        // a failed remote call gives the media view null content.
                        mediaContent = ((a5) unifiedAd).a.F1() != null ? new wl2(((a5) unifiedAd).a.F1()) : null;
                    } catch (RemoteException ex) {
                        e.d.b.b.c.o.p.b.D1("", ex);
                        mediaContent = null;
                    }
                    mediaView.setMediaContent(mediaContent);
                    String headline;
                    try {
                        // Headline, body and call-to-action text are read the same way: a failed
                        // read gives null text instead of stopping the rest of the binding.
                        headline = ((a5) unifiedAd).a.c();
                    } catch (RemoteException ex) {
                        e.d.b.b.c.o.p.b.D1("", ex);
                        headline = null;
                    }
                    headlineView.setText(headline);
                    String body;
                    try {
                        body = ((a5) unifiedAd).a.e();
                    } catch (RemoteException ex) {
                        e.d.b.b.c.o.p.b.D1("", ex);
                        body = null;
                    }
                    bodyView.setText(body);
                    String callToAction = null;
                    try {
                        callToAction = ((a5) unifiedAd).a.f();
                    } catch (RemoteException ex) {
                        e.d.b.b.c.o.p.b.D1("", ex);
                    }
                    callToActionButton.setText(callToAction);
                    // Icon, price, stars, advertiser and store are optional. A missing one hides
                    // its view with GONE so the layout closes the gap, and a present one is filled
                    // and made visible.
                    if (((a5) unifiedAd).c == null) {
                        iconView.setVisibility(View.GONE);
                    } else {
                        iconView.setVisibility(View.VISIBLE);
                        try {
                            // A failure while setting the icon image is printed, and the icon view
                            // stays visible.
                            iconView.setImageDrawable(((a5) unifiedAd).c.b_3);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    if (unifiedAd.getPrice() == null) {
                        priceView.setVisibility(View.GONE);
                    } else {
                        priceView.setVisibility(View.VISIBLE);
                        priceView.setText(unifiedAd.getPrice());
                    }
                    if (unifiedAd.getStarRating() == null) {
                        starsView.setVisibility(View.GONE);
                    } else {
                        // getStarRating returns a Double, so floatValue converts it for the rating
                        // bar, e.g. 4.5 becomes 4.5f.
                        starsView.setRating(unifiedAd.getStarRating().floatValue());
                        starsView.setVisibility(View.VISIBLE);
                    }
                    if (unifiedAd.getAdvertiser() == null) {
                        advertiserView.setVisibility(View.GONE);
                    } else {
                        advertiserView.setText(unifiedAd.getAdvertiser());
                        advertiserView.setVisibility(View.VISIBLE);
                    }
                    if (unifiedAd.getStore() == null) {
                        storeView.setVisibility(View.GONE);
                    } else {
                        storeView.setText(unifiedAd.getStore());
                        storeView.setVisibility(View.VISIBLE);
                    }
                    // setNativeAd runs only after every child view has been registered and filled.
                    adView.setNativeAd(unifiedAd);
                    VideoController videoController = unifiedAd.getVideoController();
                    // the ad has video content when the controller holds a delegate
                    boolean hasVideoContent;
                    // The read runs inside a block synchronized on videoController.a, so it
                    // doesn't interleave with other code that locks the same object.
                    synchronized (videoController.a) {
                        hasVideoContent = videoController.b_3 != null;
                    }
                    if (hasVideoContent) {
                        try {
                            // The callback's onVideoEnd is empty, so registering it changes
                            // nothing on screen.
                            videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                                @Override
                                public void onVideoEnd() {
                                }
                            });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                    // This inner catch covers inflating and binding; the outer one covers
                    // removeAllViews and the fallback calls.
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
