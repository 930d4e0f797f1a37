/*
 * Opens the "drip" preferences file in onCreate, which runs before any activity starts, and stores
 * it together with one shared editor in static fields for the rest of the app. Changes made
 * through that editor are only stored once someone calls apply or commit on it.
 */
package include.paayo;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the app's preferences once for every screen and task.
 */
public class MyApplication extends Application {

    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;
    // The key the remote config last gave.
    public static String apkKey = "";
    // Decrypts the endpoints kept in the string resources.
    public static String password = "dr1p-3ff3ct-k3y";

    @Override
    public void onCreate() {
        super.onCreate();
        sharedPreferences = getSharedPreferences("drip", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }
}
