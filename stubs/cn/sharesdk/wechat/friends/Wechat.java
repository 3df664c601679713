// Stand-in for ShareSDK's WeChat platform, cn.sharesdk.wechat.friends.Wechat (no registry serves ShareSDK).
package cn.sharesdk.wechat.friends;

import android.util.Base64;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

/** WeChat (friends): signs in as this device's WeChat user (openid and unionid) and shares to a chat. */
public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }

    protected Wechat(String name) {
        super(name);
    }

    @Override
    protected HashMap<String, Object> signIn(PlatformDb db) {
        String openid = "o" + code(deviceDigest("Wechat openid"));
        String unionid = "o" + code(deviceDigest("Wechat unionid"));
        String nickname = "微信用户" + openid.substring(openid.length() - 4);
        String icon = "https://avatar.example/wechat/" + openid + "/132";
        if (!db.isValid()) {
            db.put("token", hex(deviceDigest("Wechat token")).substring(0, 40));
            db.put("expiresIn", "7200");
        }
        db.put("userID", openid);
        db.put("openid", openid);
        db.put("unionid", unionid);
        db.put("nickname", nickname);
        db.put("icon", icon);

        HashMap<String, Object> profile = new HashMap<String, Object>();
        profile.put("openid", openid);
        profile.put("unionid", unionid);
        profile.put("nickname", nickname);
        profile.put("headimgurl", icon);
        return profile;
    }

    /** 27 URL-safe characters, the length of a WeChat id after its leading "o". */
    private static String code(byte[] digest) {
        String s = Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        return s.substring(0, 27);
    }
}
