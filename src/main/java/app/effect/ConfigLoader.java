/*
 * Fetches three JSON documents (effects, overlay image names and ad settings) on a background
 * thread and caches each raw response in shared preferences under "e", "f" and "a". The parse
 * methods then rebuild the lists and ids in the shared AppConfig singleton from those cached
 * strings. Server URLs and several AppConfig strings come from string resources decrypted with
 * TextDecryptor. Parsing the ad settings also fills status, force, version and change, which set
 * updateRequired. onPostExecute starts ImageDownloader and sends the splash screen either to a
 * dialog or to the permission check; the listener must be a SplashActivity, because every error
 * path casts it.
 */
package app.effect;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import app.config.AppConfig;
import app.model.Category;
import app.model.ImageItem;
import app.model.KeyValue;
import app.model.Overlay;

import com.effect.photo.art.drip.R;

import include.paayo.MyApplication;

import io.event.activity.SplashActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigLoader extends AsyncTask<String, Void, String>
{
    public Context context;
    public LoadListener listener;
    public AppConfig config=AppConfig.getInstance();
    /**
     * Starts at 502, which matches neither special case in the status switches, so without a
     * parsed status the installed version is compared with version.
     */
    public int status=502;
    public int force=0;
    public double version=1;
    public String change = null;
    /**
     * Set while parsing the ad settings on the background thread and read by onPostExecute on the
     * UI thread to choose between a dialog and the permission check.
     */
    public boolean updateRequired = false;
    public String baseUrl="";

    /**
     * Decrypts resources straight away, so MyApplication.password must be set before any instance
     * is built; a resource string that does not split into three parts throws an unchecked
     * IllegalArgumentException out of this constructor.
     */
    public ConfigLoader( Context context, LoadListener listener)
    {
        this.context = context;
        this.listener = listener;
        baseUrl= TextDecryptor.decrypt(MyApplication.password, context.getResources().getString(R.string.n));
        config.primaryPrefix = TextDecryptor.decrypt(MyApplication.password, this.context.getResources().getString(R.string.g));
        // The two value fields are stored as prefix plus decrypted suffix, so they always begin
        // with their prefix field.
        config.primaryValue = config.primaryPrefix+TextDecryptor.decrypt(MyApplication.password, this.context.getResources().getString(R.string.e));
        config.secondaryPrefix = TextDecryptor.decrypt(MyApplication.password, this.context.getResources().getString(R.string.a));
        config.secondaryValue = config.secondaryPrefix+TextDecryptor.decrypt(MyApplication.password, this.context.getResources().getString(R.string.b));
        config.tertiaryValue = TextDecryptor.decrypt(MyApplication.password, this.context.getResources().getString(R.string.c));
    }

    /**
     * Makes a blocking request for the app's store listing, so it must run off the UI thread; here
     * it runs inside doInBackground through parseAdsConfig.
     */
    public final void checkStorePage()
    {
        try
        {
            URL url= new URL("https://play.google.com/store/apps/details?id=" + context.getPackageName());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            int responseCode;
            try {
                connection.setUseCaches(false);
                connection.connect();
                responseCode = connection.getResponseCode();
            } finally {
                // The finally block releases the connection even when getResponseCode throws.
                connection.disconnect();
            }
            // Clear the ad ids when the app's store page is not available
            if (responseCode != HttpURLConnection.HTTP_OK)
            {
                // A network exception skips this block, so all seven ids keep their parsed values;
                // only a completed request with a status other than 200 sets them to "0".
                config.admobBannerId="0";
                config.admobInterstitialId="0";
                config.admobNativeId="0";
                config.openId="0";
                config.facebookInterstitialId="0";
                config.facebookBannerId="0";
                config.facebookNativeId="0";
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sends the package name as form field "app" and caches the whole response before parsing it.
     * postForm returns "" on failure, and JSONObject("") then throws inside parseAdsConfig, which
     * shows the error dialog.
     */
    public final void loadAdsConfig() {

        try
        {
            String field = baseUrl+TextDecryptor.decrypt(MyApplication.password, context.getResources().getString(R.string.w));
            String structure = TextDecryptor.decrypt(MyApplication.password, context.getResources().getString(R.string.p));
            List<NameValuePair> args = new ArrayList<>();
            args.add(new BasicNameValuePair("app", context.getPackageName()));
            String response = new HttpPoster().postForm(field, args);
            MyApplication.editor.putString("a",response).commit();
            parseAdsConfig();
        }
        catch ( Exception ex )
        {
            ex.printStackTrace();
            // Each load and parse method has its own catch, so one failure does not stop the other
            // loads that doInBackground calls.
            SplashActivity act= (SplashActivity) listener;
            // A dialog is built on the UI thread; these calls come from doInBackground.
            act.runOnUiThread(act::showServerErrorDialog);
        }
    }

    /**
     * Posts with a null parameter list, so the request has no form body. The URL is baseUrl plus
     * two decrypted parts.
     */
    public final void loadEffectConfig() {
        try

        {

            String link = baseUrl+TextDecryptor.decrypt(MyApplication.password, context.getResources().getString(R.string.r));

            String info = TextDecryptor.decrypt(MyApplication.password, context.getResources().getString(R.string.t));
            String conn=link+info;
            String eff = new HttpPoster().postForm(conn, null);
            MyApplication.editor.putString("e",eff).commit();
            parseEffects();
        }
        catch ( Exception ex )
        {
            ex.printStackTrace();
            SplashActivity act= (SplashActivity) listener;
            act.runOnUiThread(act::showServerErrorDialog);
        }
    }

    /**
     * Same pattern as loadEffectConfig, but the response is cached under "f" and parsed by
     * parseImages.
     */
    public final void loadImages()
    {
        try
        {
            String link = baseUrl+TextDecryptor.decrypt(MyApplication.password, context.getResources().getString(R.string.o));
            String info = TextDecryptor.decrypt(MyApplication.password, context.getResources().getString(R.string.s));
            String conn=link+info;
            String overlay = new HttpPoster().postForm(conn, null);
            MyApplication.editor.putString("f",overlay).commit();
            parseImages();
        }
        catch ( Exception ex )
        {
            ex.printStackTrace();
            SplashActivity act= (SplashActivity) listener;
            act.runOnUiThread(act::showServerErrorDialog);
        }
    }

    /**
     * Ignores params and always returns null; the results go into AppConfig and this object's
     * fields.
     */
    @Override
    public String doInBackground(String... params)
    {

        try {

            // Only the day of the month is compared, so a fetch happens whenever the stored day
            // differs. For example, stored 14 and today 15 triggers a fetch, and stored 15 and
            // today 15 reuses the cache. The default 0 can never equal a day (1 to 31), so the
            // first run always fetches.
            int date = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

            if (MyApplication.sharedPreferences.getInt("d", 0) != date ) {
                loadEffectConfig();
                loadImages();
                loadAdsConfig();
                // The load methods catch their own exceptions, so the day is recorded once all
                // three return, whatever they returned.
                MyApplication.editor.putInt("d",date).commit();
            } else {
                parseEffects();
                parseImages();
                parseAdsConfig();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            SplashActivity act= (SplashActivity) listener;
            act.runOnUiThread(act::showServerErrorDialog);
        }
        return null;
    }
    /**
     * Builds the ad lists from the cached "a" document. The first element of "data" carries the ad
     * ids and the update fields. Every element, the first one included, joins at most one list,
     * picked by whichever key it has first: "ads", then "int", then "ntv_big".
     */
    public final void parseAdsConfig() {

        try {

            String link = baseUrl+TextDecryptor.decrypt(MyApplication.password, context.getResources().getString(R.string.p));
            // An empty cache gives JSONObject(""), which throws; the outer catch then shows the
            // error dialog.
            JSONArray data = new JSONObject(MyApplication.sharedPreferences.getString("a", "")).getJSONArray("data");
            // The lists are cleared first, so parsing the same cache again replaces entries
            // instead of duplicating them.
            config.bannerAds.clear();
            config.fullScreenAds.clear();
            config.imageAds.clear();
            int i = 0;
            while (i < data.length()) {
                if ( i==0 )
                {
                    config.admobBannerId = data.getJSONObject(i).optString("banner");
                    config.admobInterstitialId = data.getJSONObject(i).optString("interstitial");
                    config.admobNativeId = data.getJSONObject(i).optString("native");
                    config.openId = data.getJSONObject(i).optString("open");
                    config.facebookInterstitialId = data.getJSONObject(i).optString("fb_interstitial");
                    config.facebookBannerId = data.getJSONObject(i).optString("fb_banner");
                    config.facebookNativeId = data.getJSONObject(i).optString("fb_native");
                    // getInt, getDouble and getString throw when a key is missing, unlike
                    // optString, so a first element without these four keys aborts the whole
                    // parse.
                    status = data.getJSONObject(0).getInt("status");
                    force = data.getJSONObject(0).getInt("force");
                    version = data.getJSONObject(0).getDouble("version");
                    change = data.getJSONObject(0).getString("change");
                }

                if ( data.getJSONObject(i).has("ads") ) {
                    KeyValue dto = new KeyValue();
                    // Each entry's value is a remote URL (link plus the logo name), which
                    // ImageDownloader later replaces with a local file path.
                    dto.value = link + data.getJSONObject(i).optString("logo");
                    dto.key = data.getJSONObject(i).optString("package");
                    config.bannerAds.add(dto);
                }
                else if(data.getJSONObject(i).has("int"))
                {
                    KeyValue dto = new KeyValue();
                    dto.value = link + data.getJSONObject(i).optString("logo");
                    dto.key = data.getJSONObject(i).optString("package");
                    config.fullScreenAds.add(dto);
                }
                else if(data.getJSONObject(i).has("ntv_big"))
                {
                    KeyValue dto = new KeyValue();
                    dto.value = link + data.getJSONObject(i).optString("logo");
                    dto.key = data.getJSONObject(i).optString("package");
                    config.imageAds.add(dto);
                }
                i++;
            }
            Collections.shuffle(config.bannerAds);
            Collections.shuffle(config.fullScreenAds);
            Collections.shuffle(config.imageAds);
            // Runs after the ids are assigned, so an unavailable store page can overwrite them
            // with "0".
            checkStorePage();

            try {
                loop:
                {
                    switch ( status )
                    {
                        // Both 501 and 503 only set updateRequired; the labeled break and the
                        // plain break both leave the switch. onPostExecute tells them apart by
                        // status.
                        case 501 :
                            updateRequired = true;
                            break loop;
                        case 503 :
                            updateRequired = true;
                            break;
                        default :
                            try {
                                PackageManager manager =
                                        context.getPackageManager();
                                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                                // Compares the server version with the installed versionName read
                                // as a double. For example, server 1.3 and installed "1.2" sets
                                // updateRequired to true. A versionName that is not a number
                                // throws NumberFormatException, which the catch around the switch
                                // logs, leaving updateRequired unchanged.
                                if ( version > Double.parseDouble(info.versionName) )
                                {
                                    updateRequired = true;
                                }
                                else {
                                    updateRequired = false;
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                    }
                }
            }
            catch ( Exception ex )
            {
                ex.printStackTrace();
            }
        }
        catch ( Exception e)
        {
            e.printStackTrace();
            SplashActivity act= (SplashActivity) listener;
            act.runOnUiThread(act::showServerErrorDialog);
        }
    }

    /**
     * Rebuilds effectCategories from the cached "e" document. Errors are only logged here, with no
     * dialog, unlike the other parse methods.
     */
    public final void parseEffects()

    {

        try {

            String src = baseUrl+TextDecryptor.decrypt(MyApplication.password, this.context.getResources().getString(R.string.r));
            JSONObject jObject = new JSONObject(MyApplication.sharedPreferences.getString("e", ""));

            // A missing "effect" array gives null, so jArr.length() throws after the clear, and
            // the category list is left empty.
            JSONArray jArr= jObject.optJSONArray("effect");
            config.effectCategories.clear();
            int i=0;
            while ( i<jArr.length() )
            {
                Category obj = new Category();
                obj.name=jArr.optJSONObject(i).optString("name");

                JSONArray array= jArr.optJSONObject(i).optJSONArray("data");
                ArrayList<ImageItem> effectArrayList = new ArrayList<>();
                for ( int j=0; j<array.length();j++)
                {
                    ImageItem dto = new ImageItem();
                    String iconName = array.optJSONObject(j).optString("icon");
                    // Icon and zip addresses share the same base, separated into "icon/" and
                    // "zip/" subpaths.
                    dto.imageUrl = src + "icon/" + iconName;
                    String zipName = array.optJSONObject(j).optString("zip");
                    dto.path= src+ "zip/" +zipName;
                    // The type is read from the category object, not the item, so every item in a
                    // category gets the same type.
                    dto.type = jArr.optJSONObject(i).optInt("type");
                    dto.viewType= 1;
                    effectArrayList.add(dto);
                }
                obj.items= effectArrayList;
                config.effectCategories.add(obj);
                i++;
            }
        }
        catch ( Exception ex )
        {
            ex.printStackTrace();
        }
    }

    /**
     * The cached "f" text must be a JSON array of file names. Only names containing "jpg" become
     * overlays.
     */
    public final void parseImages()
    {

        try {

            String src = baseUrl+TextDecryptor.decrypt(MyApplication.password, context.getResources().getString(R.string.o));
            JSONArray array = new JSONArray(MyApplication.sharedPreferences.getString("f", ""));

            config.overlays.clear();
            int i = 0;
            while ( i<array.length() )
            {
                String fileName = array.getString(i);
                if ( fileName.contains("jpg") )
                {
                    // path is the second underscore-separated part with ".jpg" removed. For
                    // example, "12_rain.jpg" gives "rain", and "a_b_c.jpg" gives "b". A matching
                    // name with no underscore throws ArrayIndexOutOfBoundsException; the catch
                    // shows the error dialog, and the "None" entry is not added.
                    String[] arr = fileName.split("_");
                    Overlay obj = new Overlay();
                    obj.path= arr[1].replace(".jpg","");
                    obj.imageUrl= src + "images/"+array.getString(i);
                    config.overlays.add(obj);
                }
                i++;
            }
            Overlay obj = new Overlay();
            obj.path= "None";
            obj.imageUrl= "None";
            // Inserted after the loop at index 0, so after a successful parse the first overlay is
            // always the "None" choice.
            config.overlays.add(0, obj);
        } catch (Exception e) {
            e.printStackTrace();
            SplashActivity act= (SplashActivity) listener;
            act.runOnUiThread(act::showServerErrorDialog);
        }
    }

    @Override
    public void onPostExecute(String s)
    {
        super.onPostExecute(s);
        // Started only after doInBackground has filled the ad lists, which ImageDownloader reads
        // and rewrites.
        new ImageDownloader(this.context).execute();

        SplashActivity act= (SplashActivity) this.listener;
        // A dialog holds the splash until its button is pressed (Later sets the flag itself), so
        // the 2 s delay does not open MainActivity behind it.
        act.navigateWhenReady = !updateRequired;

        try {
            if ( updateRequired) {
                // updateRequired is only true for status 501, status 503 or a newer server
                // version, so the default branch is the version-update case.
                switch ( status )
                {
                    case 501 :
                        act.showNewAppDialog(force, change);
                        break;
                    case 503 :
                        act.showServerErrorDialog();
                        break;
                    default :
                        act.showUpdateDialog(force);
                }
            }
            else {
                act.checkPermissionsAndProceed();
            }
        }
        catch ( Exception ex )
        {
            ex.printStackTrace();
        }
    }

    /**
     * Has no methods; callers cast the listener to SplashActivity to reach its dialogs.
     */
    public interface LoadListener {}
}
