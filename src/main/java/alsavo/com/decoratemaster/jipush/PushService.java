/*
 * Subclasses JPush's JCommonService unchanged, inheriting all of its behavior.
 */
package alsavo.com.decoratemaster.jipush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService{

}
