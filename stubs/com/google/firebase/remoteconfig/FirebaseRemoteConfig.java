// Stand-in for Firebase Remote Config: values are the defaults from an XML resource
// (<defaultsMap><entry><key/><value/></entry></defaultsMap>); fetchAndActivate succeeds with them.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> values = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    // Settings only govern fetching, and nothing is fetched here.
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return new Task<>(true);
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        // The real SDK takes the context from FirebaseApp; here it is the running application.
        try (XmlResourceParser parser = ((Context) Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null)).getResources().getXml(resourceId)) {
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) continue;
                if ("key".equals(parser.getName())) {
                    key = parser.nextText();
                } else if ("value".equals(parser.getName()) && key != null) {
                    values.put(key, parser.nextText());
                }
            }
            return new Task<>(true);
        } catch (Exception e) {
            return new Task<>(false);
        }
    }

    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    // Nothing is fetched: the task succeeds and the defaults stay active.
    public Task<Boolean> fetchAndActivate() {
        return new Task<>(true);
    }
}
