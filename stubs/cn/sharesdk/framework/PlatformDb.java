// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb (a platform's stored account; no registry serves ShareSDK).
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The account a platform holds: user id, name, icon, token and whatever else the platform returned.
 * Kept in the application's SharedPreferences (one file per platform); in memory when there is no
 * application.
 */
public class PlatformDb {

    private static final Map<String, Map<String, String>> NO_APP_STORE = new HashMap<String, Map<String, String>>();

    private final String platformName;
    private final SharedPreferences prefs;

    PlatformDb(String platformName) {
        this.platformName = platformName;
        Context app = ShareSDK.applicationContext();
        this.prefs = app == null ? null
                : app.getSharedPreferences("sharesdk_standin_" + platformName, Context.MODE_PRIVATE);
    }

    /** All stored fields as a JSON object string. */
    public String exportData() {
        return new JSONObject(snapshot()).toString();
    }

    public String get(String key) {
        if (prefs != null) {
            return prefs.getString(key, null);
        }
        synchronized (NO_APP_STORE) {
            Map<String, String> m = NO_APP_STORE.get(platformName);
            return m == null ? null : m.get(key);
        }
    }

    public void put(String key, String value) {
        if (prefs != null) {
            prefs.edit().putString(key, value).commit();
            return;
        }
        synchronized (NO_APP_STORE) {
            Map<String, String> m = NO_APP_STORE.get(platformName);
            if (m == null) {
                m = new HashMap<String, String>();
                NO_APP_STORE.put(platformName, m);
            }
            m.put(key, value);
        }
    }

    public String getUserId() {
        return get("userID");
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserIcon() {
        return get("icon");
    }

    public String getToken() {
        return get("token");
    }

    /** True while an account with a token is held. */
    public boolean isValid() {
        String token = getToken();
        return token != null && token.length() > 0;
    }

    /** Forgets the account. */
    public void removeAccount() {
        if (prefs != null) {
            prefs.edit().clear().commit();
            return;
        }
        synchronized (NO_APP_STORE) {
            NO_APP_STORE.remove(platformName);
        }
    }

    private Map<String, String> snapshot() {
        Map<String, String> out = new HashMap<String, String>();
        if (prefs != null) {
            for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
                out.put(e.getKey(), String.valueOf(e.getValue()));
            }
            return out;
        }
        synchronized (NO_APP_STORE) {
            Map<String, String> m = NO_APP_STORE.get(platformName);
            if (m != null) {
                out.putAll(m);
            }
        }
        return out;
    }
}
