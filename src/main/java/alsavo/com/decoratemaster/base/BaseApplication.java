package alsavo.com.decoratemaster.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * The application: keeps the signed-in member's info (token, m_id, part, account, ...) across
 * restarts, and gives context-less helpers a context.
 */
public class BaseApplication extends Application {

    private static final String USER_FILE = "USER_INFO";
    private static final String USER_KEY = "user_info";

    private static BaseApplication instance;

    private Map<String, String> userInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // 第三方SDK初始化: the chat, push, share and analytics stand-ins need nothing beyond a
        // context; initialise them here (with this) when they come to need it.
    }

    /**
     * The application context, for helpers that are called without one.
     */
    public static Context getContext() {
        return instance;
    }

    /**
     * The member's info; an empty map when nobody is signed in, never null.
     */
    public synchronized Map<String, String> getUserInfo() {
        if (userInfo == null) {
            userInfo = load();
        }
        return userInfo;
    }

    /**
     * Replaces the member's info and keeps it for later starts. The map that getUserInfo
     * returned may be passed back in.
     */
    public synchronized void setUserInfo(Map<String, String> info) {
        Map<String, String> copy = new HashMap<>();
        if (info != null) {
            copy.putAll(info);
        }
        userInfo = copy;
        store().edit().putString(USER_KEY, new Gson().toJson(copy)).commit();
    }

    private SharedPreferences store() {
        return getSharedPreferences(USER_FILE, Context.MODE_PRIVATE);
    }

    private Map<String, String> load() {
        Map<String, String> map = new HashMap<>();
        String json = store().getString(USER_KEY, null);
        if (json != null) {
            try {
                Map<String, String> kept = new Gson().fromJson(json, new TypeToken<HashMap<String, String>>() {
                }.getType());
                if (kept != null) {
                    map.putAll(kept);
                }
            } catch (RuntimeException e) {
                // A damaged entry counts as signed out.
            }
        }
        return map;
    }
}
