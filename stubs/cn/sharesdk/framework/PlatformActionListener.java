// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformActionListener (no registry serves ShareSDK).
package cn.sharesdk.framework;

import java.util.HashMap;

/** Receives the outcome of a platform action (sign-in / user info, share). */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
