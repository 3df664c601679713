// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (QQ/WeChat sign-in and sharing; no registry serves it).
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Hands out the platforms by name. Each platform keeps its account (its PlatformDb) in the
 * application's SharedPreferences, so a sign-in outlives the Platform object as the real SDK's does.
 */
public class ShareSDK {

    private ShareSDK() {
    }

    /** The platform called {@code name} ({@code QQ.NAME}, {@code Wechat.NAME}, {@code WechatMoments.NAME}), or null. */
    public static Platform getPlatform(String name) {
        if (QQ.NAME.equals(name)) {
            return new QQ();
        }
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        }
        if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        }
        return null;
    }

    /** The running application, or null outside an Android process. */
    static Context applicationContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (Throwable t) {
            return null;
        }
    }
}
