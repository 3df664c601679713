package alsavo.com.decoratemaster.tools;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Text values in the default preference store (the same store that the chat library's
 * PreferencesUtils writes, e.g. "part").
 */
public class PreferencesUtils {

    /**
     * The value, or "" when none was stored.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static boolean putString(Context context, String key, String value) {
        return PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }
}
