// Stand-in for Easemob EaseUI's com.hyphenate.easeui.utils.PreferencesUtils (no registry serves it).
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * String preferences in the default SharedPreferences, the same store as the app's own
 * tools.PreferencesUtils: a key written through one is read through the other ("part").
 */
public class PreferencesUtils {

    private PreferencesUtils() {
    }

    public static boolean putString(Context context, String key, String value) {
        return PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }

    /** The stored value, or null when there is none. */
    public static String getString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }
}
