/*
 * Holds one lazily created, mutable object that screens read and write directly through public
 * fields, with no getters or change notification. Everything starts empty or at "0", and the
 * server's catalogue, ad settings and current edit are filled in later by whichever code reaches
 * the field. Tests get a fresh object by nulling instance, because getInstance only creates one
 * when it finds null.
 */
package app.config;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.google.android.gms.ads.AdSize;

import app.model.Category;
import app.model.ImageItem;
import app.model.KeyValue;
import app.model.Overlay;

import java.util.ArrayList;

/**
 * App-wide state shared by every screen: screen metrics, the server's catalogue, the ad settings
 * and the photo being edited.
 */
public class AppConfig {

    /**
     * Public so a test can set it to null; the next getInstance call then builds a fresh config
     * with all the defaults below.
     */
    public static AppConfig instance;

    /**
     * Creates the object on the first call; every later call returns that same object until
     * instance is set to null again.
     */
    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public int screenWidth;
    public int screenHeight;
    public Rect screenOffset = new Rect();
    public Typeface typeface;
    public AdSize bannerAdSize;

    // Pictures/<folderName> holds the saved images.
    public String folderName = "Drip Effect";
    public String startAppId = "0";
    public String unityGameId = "0";

    /**
     * These lists start empty, so a screen that reads them before they are filled gets nothing to
     * show.
     */
    public ArrayList<Category> effectCategories = new ArrayList<>();
    public ArrayList<Overlay> overlays = new ArrayList<>();

    public ImageItem selectedEffect;
    public Bitmap cutoutBitmap;
    public String currentPath;

    // Effect service: origin, its call url, and the removal service's url and host.
    public String primaryPrefix;
    public String primaryValue;
    public String secondaryPrefix;
    public String secondaryValue;
    public String tertiaryValue;

    // "0" means that network is skipped.
    public String admobBannerId = "0";
    public String admobInterstitialId = "0";
    public String admobNativeId = "0";
    public String openId = "0";
    public String facebookBannerId = "0";
    public String facebookInterstitialId = "0";
    public String facebookNativeId = "0";

    // House ads from the server: value is the image, key the package or link.
    public ArrayList<KeyValue> bannerAds = new ArrayList<>();
    public ArrayList<KeyValue> fullScreenAds = new ArrayList<>();
    public ArrayList<KeyValue> imageAds = new ArrayList<>();
    /**
     * All three start at 0, which only points at a real entry once the matching list has at least
     * one item.
     */
    public int bannerAdIndex;
    public int fullScreenAdIndex;
    public int imageAdIndex;
}
