/*
 * Keeps the login flag as the boolean "isLogin" in the private preferences file "CONFIG", reached
 * through BaseApplication's context. setLoginState writes both the file and the static loginState
 * field. isLogin reads the file, and falls back to that field only while there is no context. A
 * missing key reads as false.
 */
package alsavo.com.decoratemaster.tools;

import android.content.Context;
import android.content.SharedPreferences;

import alsavo.com.decoratemaster.base.BaseApplication;

/**
 * 登录状态, kept across restarts.
 */
public class Config {

    private static final String FILE = "CONFIG";
    private static final String KEY_LOGIN = "isLogin";

    /**
     * Used only while no application context exists.
     */
    private static boolean loginState;

    private static SharedPreferences store() {
        Context context = BaseApplication.getContext();
        return context == null ? null : context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean isLogin() {
        SharedPreferences store = store();
        return store == null ? loginState : store.getBoolean(KEY_LOGIN, false);
    }

    public static void setLoginState(boolean login) {
        loginState = login;
        SharedPreferences store = store();
        if (store != null) {
            store.edit().putBoolean(KEY_LOGIN, login).commit();
        }
    }
}
