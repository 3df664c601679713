/*
 * Shares a web page link card to WeChat friends, WeChat moments or QQ through ShareSDK, and
 * reports the outcome back. A caller builds one with a ShareSDK platform name, a bitmap, a title,
 * text, a link and a listener, then calls toShare. toShare maps the name to a PlatformForShare
 * value and looks up the ShareSDK platform. It then fills web-page share parameters and registers
 * a callback whose three outcomes all go through backOnMain, which hands the listener the platform
 * kind, the status and the action code on the main thread.
 */
package alsavo.com.decoratemaster.share;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

/**
 * 分享
 * Shares a web page (title, text, link and image) to WeChat friends, WeChat moments or QQ, and
 * reports the outcome to the listener on the main thread.
 */
public class ShareForApp {

    private static final String TAG = "ShareForApp";

    /** 分享平台 */
    public enum PlatformForShare {
        /**
         * Other is what platformFor gives for any name that is not one of the three SDK names,
         * including null.
         */
        Wechat, WechatMoments, QQ, Other
    }

    /** 分享结果 */
    public enum StatusForShare {
        Success, Error, Cancel
    }

    private final String platformName;
    private final Bitmap bitmap;
    private final String title;
    private final String content;
    private final String url;
    private final ShareBeBackListener listener;
    /**
     * Bound to the main looper so that results arriving on another thread can be posted to the UI
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ShareForApp(String platformName, Bitmap bitmap, String title, String content, String url,
                       ShareBeBackListener listener) {
        this.platformName = platformName;
        this.bitmap = bitmap;
        this.title = title;
        this.content = content;
        this.url = url;
        this.listener = listener;
    }

    public void toShare() {
        // Worked out before the lookup so that the error path below can report the platform kind
        // too; it is final so the anonymous callback can capture it.
        final PlatformForShare which = platformFor(platformName);
        Platform platform = ShareSDK.getPlatform(platformName);
        // With no ShareSDK platform for the name, nothing is shared and the listener gets Error
        // with -1 as the flag, since there is no action code.
        if (platform == null) {
            Log.e(TAG, "no such platform: " + platformName);
            backOnMain(which, StatusForShare.Error, -1);
            return;
        }

        Platform.ShareParams sp = new Platform.ShareParams();
        // SHARE_WEBPAGE makes the title, text, url and image data appear together as one link
        // card.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setText(content);
        sp.setUrl(url);
        sp.setImageData(bitmap);

        // Set before share(sp) so that the outcome of this share reaches this callback.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                backOnMain(which, StatusForShare.Success, action);
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                Log.e(TAG, "share failed: " + throwable);
                backOnMain(which, StatusForShare.Error, action);
            }

            @Override
            public void onCancel(Platform platform, int action) {
                backOnMain(which, StatusForShare.Cancel, action);
            }
        });
        platform.share(sp);
    }

    private void backOnMain(final PlatformForShare which, final StatusForShare status, final int flag) {
        if (listener == null) {
            return;
        }
        // On the main thread the listener is called at once; from any other thread the call is
        // posted, so the listener always runs on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.beBack(which, status, flag);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.beBack(which, status, flag);
                }
            });
        }
    }

    private static PlatformForShare platformFor(String name) {
        // Calling equals on the SDK constant means a null name falls through to Other instead of
        // throwing.
        if (Wechat.NAME.equals(name)) {
            return PlatformForShare.Wechat;
        }
        if (WechatMoments.NAME.equals(name)) {
            return PlatformForShare.WechatMoments;
        }
        if (QQ.NAME.equals(name)) {
            return PlatformForShare.QQ;
        }
        return PlatformForShare.Other;
    }
}
