// Stand-in for ShareSDK's QQ platform, cn.sharesdk.tencent.qq.QQ (no registry serves ShareSDK).
package cn.sharesdk.tencent.qq;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

/** QQ: signs in as this device's QQ user (a 32-character openid) and shares. */
public class QQ extends Platform {

    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }

    @Override
    protected HashMap<String, Object> signIn(PlatformDb db) {
        String openid = hex(deviceDigest("QQ openid")).substring(0, 32).toUpperCase();
        String nickname = "QQ用户" + openid.substring(0, 4);
        String icon = "https://avatar.example/qq/" + openid + "/100";
        if (!db.isValid()) {
            db.put("token", hex(deviceDigest("QQ token")).substring(0, 32).toUpperCase());
            db.put("expiresIn", "7776000");
        }
        db.put("userID", openid);
        db.put("nickname", nickname);
        db.put("icon", icon);

        HashMap<String, Object> profile = new HashMap<String, Object>();
        profile.put("ret", 0);
        profile.put("nickname", nickname);
        profile.put("figureurl_qq_2", icon);
        return profile;
    }
}
