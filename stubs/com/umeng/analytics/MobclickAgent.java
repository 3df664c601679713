// Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent (no registry serves it): keeps nothing.
package com.umeng.analytics;

/** Analytics account events; the stand-in records nothing. */
public class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onProfileSignIn(String userId) {
    }

    public static void onProfileSignOff() {
    }
}
