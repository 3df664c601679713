// Stand-in for the Easemob help-desk SDK's com.hyphenate.chat.ChatClient (no registry serves it).
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.helpdesk.callback.Callback;

/**
 * The help-desk chat client. Log-in with a user name and password succeeds and is remembered in the
 * application's SharedPreferences (as the real client remembers it across restarts) until log-out.
 * Callbacks run on the calling thread before the call returns.
 */
public class ChatClient {

    /** Error code for a log-in without user name or password. */
    public static final int ERROR_INVALID_USER_NAME_OR_PASSWORD = 202;

    private static final String PREFS = "hyphenate_chat_client_standin";
    private static final String KEY_USER = "current_user";
    private static final ChatClient INSTANCE = new ChatClient();

    /** Where the user is kept when there is no application (plain JVM). */
    private String noAppUser;

    private ChatClient() {
    }

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public void login(String userName, String password, Callback callback) {
        if (userName == null || userName.length() == 0 || password == null || password.length() == 0) {
            if (callback != null) {
                callback.onError(ERROR_INVALID_USER_NAME_OR_PASSWORD, "user name or password is empty");
            }
            return;
        }
        setUser(userName);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout(boolean unbindToken, Callback callback) {
        setUser(null);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Whether a user has logged in and not logged out since. */
    public boolean isLoggedInBefore() {
        return currentUserName() != null;
    }

    /** The logged-in user's name, or null. */
    public synchronized String currentUserName() {
        SharedPreferences prefs = prefs();
        return prefs != null ? prefs.getString(KEY_USER, null) : noAppUser;
    }

    private synchronized void setUser(String user) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            noAppUser = user;
        } else if (user == null) {
            prefs.edit().remove(KEY_USER).commit();
        } else {
            prefs.edit().putString(KEY_USER, user).commit();
        }
    }

    private static SharedPreferences prefs() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app == null ? null : ((Context) app).getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        } catch (Throwable t) {
            return null;
        }
    }
}
