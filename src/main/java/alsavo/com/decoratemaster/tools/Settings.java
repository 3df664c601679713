/*
 * Static fields shared across the app; they start at zero or null until assigned.
 */
package alsavo.com.decoratemaster.tools;

/** 全局参数类 */
public class Settings {
    public static int displayWidth;// 屏幕宽高
    public static int displayHeight;
    public static String cacheCompressPath;// 缓存文件路径
}
