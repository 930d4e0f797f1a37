/*
 * Every screen inherits the config field, bound to the AppConfig singleton when the activity
 * object is constructed. Small helpers read from it, such as screen width and typeface, or from
 * platform services. Effect downloads use two of them together: getDataDirPath gives the root
 * folder and getFolderName gives the subfolder named after the zip.
 */
package include.paayo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.config.AppConfig;

/**
 * Base of every screen: the shared config and the helpers that size, style and locate things.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Read once at construction, so an activity that already exists keeps the old object after
     * AppConfig.instance is reset.
     */
    public AppConfig config = AppConfig.getInstance();

    // Text sizes scale from a 720 px wide reference screen, as in TextScaler.
    public void scaleTextSize(View view, int size) {
        // Other views are left unchanged. With integer maths, size 30 gives 45 px on a 1080 px
        // wide screen and 20 px on a 480 px one, and any fraction is dropped.
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, config.screenWidth * size / 720);
            ((TextView) view).setTypeface(config.typeface);
        }
    }

    public void setRipple(View view) {
        TypedValue outValue = new TypedValue();
        // Resolving the theme attribute yields the id of the borderless ripple drawable, so the
        // effect follows the current theme.
        getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
        view.setBackground(ContextCompat.getDrawable(this, outValue.resourceId));
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline here.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // The "data" folder that FileDownloadTask unzips effects into.
    public String getDataDirPath() {
        // getDir creates the folder in private storage if it is missing, under the name app_data.
        return getDir("data", Context.MODE_PRIVATE).getAbsolutePath();
    }

    // The folder an effect zip unzips to: its file name without ".zip".
    public String getFolderName(String url) {
        // A url ending in /fx/rain.zip gives rain; without a slash the whole string is used,
        // because lastIndexOf returns -1. replace drops every ".zip", not only the last one.
        return url.substring(url.lastIndexOf('/') + 1).replace(".zip", "");
    }
}
