/*
 * Callback run when a share returns, reporting the platform, the status and an int flag.
 */
package alsavo.com.decoratemaster.share;

/** 分享成功/取消后回调函数 */
public interface ShareBeBackListener {

    void beBack(ShareForApp.PlatformForShare platform,ShareForApp.StatusForShare status,int flag);

}
