package administrator.example.com.framing.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept in named preference files.
 */
public class Preferences {

    private static final Preferences INSTANCE = new Preferences();

    private Preferences() {
    }

    public static Preferences getInstance() {
        return INSTANCE;
    }

    private SharedPreferences file(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public void set(Context context, String file, String key, String value) {
        file(context, file).edit().putString(key, value).commit();
    }

    /**
     * The value, or null when none was set.
     */
    public String get(Context context, String file, String key) {
        return file(context, file).getString(key, null);
    }

    /**
     * Removes every value of the file.
     */
    public void cleanAll(Context context, String file) {
        file(context, file).edit().clear().commit();
    }
}
