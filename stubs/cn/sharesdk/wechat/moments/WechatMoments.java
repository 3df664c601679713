// Stand-in for ShareSDK's WeChat Moments platform, cn.sharesdk.wechat.moments.WechatMoments (no registry serves ShareSDK).
package cn.sharesdk.wechat.moments;

import cn.sharesdk.wechat.friends.Wechat;

/** WeChat Moments: the same WeChat user as {@link Wechat}; shares to the user's moments. */
public class WechatMoments extends Wechat {

    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }
}
