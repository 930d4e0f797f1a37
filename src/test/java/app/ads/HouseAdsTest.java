/*
 * Robolectric tests for the house-ad fallbacks. Each test resets the singletons, fills ad ids and
 * house-ad lists in AppConfig, and writes small solid-colour PNGs as the ad images. It then drives
 * a screen or ad class and checks the colour shown, the layout sizes and the link opened on click.
 * The colours tell the entries apart, and the helpers wait for asynchronous image loading before
 * reading a pixel.
 */
package app.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.config.AppConfig;
import app.model.KeyValue;
import app.ui2.LoaderDialog;
import io.event.activity.AdsActivity;
import io.event.activity.FinalActivity;
import io.event.activity.FolderActivity;

/** The network stand-ins never fill, so the house ads from the ads settings show. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w720dp-h1280dp")
public class HouseAdsTest {

    private Context app;
    private AppConfig config;

    @Before
    public void setUp() {
        // Nulling every singleton before each test makes getInstance build fresh objects, so ids
        // and lists from one test cannot leak into the next.
        AppConfig.instance = null;
        AdController.instance = null;
        AdMobBanner.instance = null;
        FacebookBanner.instance = null;
        AdSlideshowBanner.instance = null;
        ImageAdBanner.instance = null;
        BannerAd.instance = null;
        NativeAdManager.instance = null;
        ExitAdManager.instance = null;
        StartupAdManager.instance = null;
        config = AppConfig.getInstance();
        // A 720 px width gives width-relative sizes their nominal values; for example,
        // scaleTextSize with size 30 gives 30 px.
        config.screenWidth = 720;
        config.screenHeight = 1280;
        app = RuntimeEnvironment.getApplication();
    }

    // An entry as ImageDownloader leaves it: the image cached in the ads dir, value its path.
    private KeyValue ad(String name, int colour, String link) throws Exception {
        KeyValue entry = new KeyValue();
        // The image is written into the app_MyAds private folder, which getDir creates when it is
        // missing.
        entry.value = png(new File(app.getDir("MyAds", Context.MODE_PRIVATE), name), colour);
        entry.key = link;
        return entry;
    }

    private static String png(File file, int colour) throws Exception {
        // A solid 72x50 bitmap, saved as a lossless PNG, so any pixel, including the middle one,
        // has exactly the given colour.
        Bitmap bitmap = Bitmap.createBitmap(72, 50, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    // Waits for Glide, then reads the middle pixel of what the view shows.
    private static int shownColour(ImageView view) throws Exception {
        // Polls up to 500 times at 20 ms, about 10 s, running main-looper tasks on each round.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        // If nothing arrived, or the drawable is not a BitmapDrawable, this line throws and fails
        // the test.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private String openedLink() {
        // Each call takes the oldest recorded launch off the queue, so consecutive calls read
        // successive launches; with no launch left it returns null and this line throws.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
    }

    @Test
    public void bannerChainEndsInHouseSlideshowBanner() throws Exception {
        // With both ids set, the chain has to get past AdMob and Facebook before it reaches the
        // house banner.
        config.admobBannerId = "ca-app-pub-1";
        config.facebookBannerId = "fb-banner-1";
        config.bannerAds.add(ad("banner.png", Color.RED, "http://127.0.0.1:18765/promo"));
        // Puts one grey image where AppConfig says saved images live, so the folder screen starts
        // with content.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), config.folderName);
        saved.mkdirs();
        png(new File(saved, "1700000000000.png"), Color.GRAY);

        FolderActivity activity = Robolectric.buildActivity(FolderActivity.class).setup().get();
        // Idling the main looper runs the callbacks that were posted during setup.
        shadowOf(getMainLooper()).idle();

        // AdMob and Facebook answered no fill; the slideshow banner took the frame.
        ImageView banner = (ImageView) activity.binding.adFrame.getChildAt(0);
        // Red shows the banner entry is on screen, and 120 is the banner height this test expects
        // at 720 px width.
        assertEquals(Color.RED, shownColour(banner));
        assertEquals(120, banner.getLayoutParams().height);
        banner.performClick();
        // A key that is a web link is opened unchanged as the intent's data.
        assertEquals("http://127.0.0.1:18765/promo", openedLink());
    }

    @Test
    public void nativeChainEndsInHouseImageAndLoaderGetsTheFullOne() throws Exception {
        config.admobNativeId = "ca-app-pub-2";
        config.facebookNativeId = "fb-native-2";
        // imageAds is filled only after both native loads have run to idle.
        BannerAd.getInstance().loadNativeAd(app);
        NativeAdManager.getInstance().loadNativeAd(app);
        shadowOf(getMainLooper()).idle();
        config.imageAds.add(ad("native.png", Color.BLUE, "com.example.house"));
        // FinalActivity receives the grey photo's path through the PATH extra.
        String photo = png(new File(app.getCacheDir(), "saved.png"), Color.GRAY);

        FinalActivity activity = Robolectric.buildActivity(FinalActivity.class,
                new Intent(app, FinalActivity.class).putExtra("PATH", photo)).setup().get();

        ImageView house = (ImageView) activity.binding.adBar.getChildAt(0);
        assertEquals(Color.BLUE, shownColour(house));
        house.performClick();
        // A key with no scheme is treated as a package name and opened as a market details uri
        // built from it.
        assertEquals("market://details?id=com.example.house", openedLink());

        // The loader dialog shows the same blue image ad at the larger 620x430 size.
        LoaderDialog dialog = new LoaderDialog(activity);
        dialog.show();
        dialog.setMessage("Downloading");
        ImageView full = (ImageView) dialog.binding.adBar.getChildAt(0);
        assertEquals(620, full.getLayoutParams().width);
        assertEquals(430, full.getLayoutParams().height);
        assertEquals(Color.BLUE, shownColour(full));
    }

    @Test
    public void showAdOpensAdsActivityWithNextIntEntryAndItsImageOpensTheLink() throws Exception {
        // With two entries, the first showing is entry 1, green, rather than entry 0.
        config.fullScreenAds.add(ad("int0.png", Color.RED, "http://127.0.0.1:18765/zero"));
        config.fullScreenAds.add(ad("int1.png", Color.GREEN, "http://127.0.0.1:18765/one"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // The video branch is taken at random; the network interstitials never show.
        Intent started = null;
        // Each try reads at most one launch; if 100 tries all miss, started stays null and the
        // next assertion throws.
        for (int i = 0; i < 100 && started == null; i++) {
            AdController.getInstance().showAd(host);
            started = shadowOf(host).getNextStartedActivity();
        }
        assertEquals(AdsActivity.class.getName(), started.getComponent().getClassName());

        // The captured intent is used as given to start AdsActivity.
        AdsActivity ads = Robolectric.buildActivity(AdsActivity.class, started).setup().get();
        assertEquals(Color.GREEN, shownColour(ads.binding.adImage));
        ads.binding.adImage.performClick();
        assertEquals("http://127.0.0.1:18765/one", openedLink());
        // A click on the ad image both opens its link and finishes the ad screen.
        assertTrue(ads.isFinishing());
    }

    @Test
    public void backKeepsTheFullScreenAdAndCloseFinishesIt() throws Exception {
        config.fullScreenAds.add(ad("int0.png", Color.RED, "http://127.0.0.1:18765/zero"));
        AdsActivity ads = Robolectric.buildActivity(AdsActivity.class).setup().get();

        ads.onBackPressed();
        assertFalse(ads.isFinishing());
        // 60 is the close button width this test expects at 720 px.
        assertEquals(60, ads.binding.closeButton.getLayoutParams().width);
        ads.binding.closeButton.performClick();
        assertTrue(ads.isFinishing());
    }

    @Test
    public void zeroIdsSkipTheNetworks() throws Exception {
        config.bannerAds.add(ad("banner.png", Color.RED, "http://127.0.0.1:18765/promo"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(host);

        // With both ids still "0", showBanner puts the house ImageView in the frame straight away.
        AdController.getInstance().showBanner(host, frame, true);
        assertTrue(frame.getChildAt(0) instanceof ImageView);

        config.admobBannerId = "ca-app-pub-1";
        config.facebookBannerId = "fb-banner-1";
        // Once the ids are set, the house image is no longer the frame's first child.
        AdController.getInstance().showBanner(host, frame, true);
        assertFalse(frame.getChildAt(0) instanceof ImageView);

        StartupAdManager startup = new StartupAdManager();
        startup.load(host);
        // openId is still "0", so load returns before making a wrapper.
        assertNull(startup.ads);
        config.openId = "ca-app-pub-open";
        startup.load(host);
        assertNotNull(startup.ads);
        shadowOf(getMainLooper()).idle();
        // The app-open load does not fill here, so ad is still null after idling.
        assertNull(startup.ads.ad);
        // After idling, the banner frame holds an ImageView again: the network banners gave way to
        // the house banner.
        assertTrue(frame.getChildAt(0) instanceof ImageView);
    }

    @Test
    public void eachCallShowsTheNextEntryAndWraps() {
        for (String link : new String[] {"a", "b"}) {
            KeyValue entry = new KeyValue();
            // These image paths do not exist, so only the links opened by clicks are checked, not
            // the pictures.
            entry.value = "/missing/" + link + ".png";
            entry.key = "http://127.0.0.1:18765/" + link;
            config.bannerAds.add(entry);
        }
        ImageView view = new ImageView(app);
        // The order b, a, b shows that, with two entries, the first call picks index 1 and the
        // index then wraps back to 0.
        for (String expected : new String[] {"b", "a", "b"}) {
            AdSlideshowBanner.getInstance().showNextImage(app, view);
            // Each click starts one launch and openedLink takes it off the queue, which keeps
            // clicks and checks in step.
            view.performClick();
            assertEquals("http://127.0.0.1:18765/" + expected, openedLink());
        }
    }

    @Test
    public void emptyListsLeaveTheViewsBlank() throws Exception {
        AdsActivity ads = Robolectric.buildActivity(AdsActivity.class).setup().get();
        FrameLayout frame = new FrameLayout(ads);
        ImageAdBanner.getInstance().showBanner(ads, frame);
        // Sleeping and then idling gives any background image load time to post its result before
        // the checks.
        Thread.sleep(200);
        shadowOf(getMainLooper()).idle();

        ImageView house = (ImageView) frame.getChildAt(0);
        // With no entries, neither the banner nor the ad screen's image gets a picture or a click
        // listener.
        assertNull(house.getDrawable());
        assertFalse(house.hasOnClickListeners());
        assertNull(ads.binding.adImage.getDrawable());
        assertFalse(ads.binding.adImage.hasOnClickListeners());
    }
}
