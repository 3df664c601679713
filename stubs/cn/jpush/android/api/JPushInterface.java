// Stand-in for JPush Android's cn.jpush.android.api.JPushInterface (no registry serves it): keeps the alias and tags it is given.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The push intent names and the alias / tag calls. The alias and tags are kept in the
 * application's SharedPreferences (as the push server keeps them for the device) and can be read
 * back with {@link #getAlias(Context)} and {@link #getTags(Context)}.
 */
public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String PREFS = "jpush_standin";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";
    private static final Object LOCK = new Object();

    private JPushInterface() {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        synchronized (LOCK) {
            prefs(context).edit().putString(KEY_ALIAS, alias).commit();
        }
    }

    public static void deleteAlias(Context context, int sequence) {
        synchronized (LOCK) {
            prefs(context).edit().remove(KEY_ALIAS).commit();
        }
    }

    /** Replaces the device's tags with these. */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        synchronized (LOCK) {
            storeTags(context, tags == null ? new HashSet<String>() : new HashSet<String>(tags));
        }
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        synchronized (LOCK) {
            Set<String> now = new HashSet<String>(getTags(context));
            if (tags != null) {
                now.addAll(tags);
            }
            storeTags(context, now);
        }
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        synchronized (LOCK) {
            Set<String> now = new HashSet<String>(getTags(context));
            if (tags != null) {
                now.removeAll(tags);
            }
            storeTags(context, now);
        }
    }

    /** The alias last set, or null. */
    public static String getAlias(Context context) {
        synchronized (LOCK) {
            return prefs(context).getString(KEY_ALIAS, null);
        }
    }

    /** The tags the device has now (never null). */
    public static Set<String> getTags(Context context) {
        synchronized (LOCK) {
            Set<String> tags = prefs(context).getStringSet(KEY_TAGS, null);
            return tags == null ? Collections.<String>emptySet()
                    : Collections.unmodifiableSet(new HashSet<String>(tags));
        }
    }

    private static void storeTags(Context context, Set<String> tags) {
        prefs(context).edit().putStringSet(KEY_TAGS, tags).commit();
    }

    private static SharedPreferences prefs(Context context) {
        Context app = context.getApplicationContext();
        return (app != null ? app : context).getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
