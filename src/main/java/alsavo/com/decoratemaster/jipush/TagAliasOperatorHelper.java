/*
 * Turns one TagAliasBean into a single JPush call. handleAction picks the alias path or the tag
 * path from isAliasAction, and each path picks its call from action. The helper is a stateless
 * singleton, so one instance serves every caller and keeps nothing between calls. Invalid input is
 * logged as a warning and dropped, never thrown.
 */
package alsavo.com.decoratemaster.jipush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

/**
 * 极光推送 别名/标签 操作
 * Sets, adds or deletes the device's push alias or tags as a TagAliasBean says.
 * Login sets the member's tag (action 2), logout deletes it (action 3).
 */
public class TagAliasOperatorHelper {

    private static final String TAG = "JIGUANG-TagAliasHelper";

    /** 增加 */
    public static final int ACTION_ADD = 1;
    /** 覆盖 */
    public static final int ACTION_SET = 2;
    /** 删除 */
    public static final int ACTION_DELETE = 3;

    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Carries out one alias or tag operation.
     *
     * @param sequence the operation's number, handed on to JPush
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        // A missing context or bean ends the call after a warning, so callers get no error back.
        if (context == null || tagAliasBean == null) {
            Logger.w(TAG, "handleAction: no context or no TagAliasBean");
            return;
        }
        Logger.d(TAG, "handleAction sequence:" + sequence + ", " + tagAliasBean);
        // isAliasAction defaults to false, so a bean that never sets it takes the tag path.
        if (tagAliasBean.isAliasAction) {
            handleAlias(context, sequence, tagAliasBean);
        } else {
            handleTags(context, sequence, tagAliasBean);
        }
    }

    private void handleAlias(Context context, int sequence, TagAliasBean bean) {
        switch (bean.action) {
            // Add and set fall through to the same setAlias call, so action 1 and action 2 behave
            // alike for aliases.
            case ACTION_ADD:
            case ACTION_SET:
                // A null or empty alias is refused before any call is made.
                if (bean.alias == null || bean.alias.length() == 0) {
                    Logger.w(TAG, "alias is empty, not set");
                    return;
                }
                JPushInterface.setAlias(context, sequence, bean.alias);
                break;
            case ACTION_DELETE:
                // Deleting needs no alias, so bean.alias is not read on this path.
                JPushInterface.deleteAlias(context, sequence);
                break;
            // Any other action, including the default 0 of a new bean, only logs a warning.
            default:
                Logger.w(TAG, "unsupported alias action type " + bean.action);
        }
    }

    private void handleTags(Context context, int sequence, TagAliasBean bean) {
        Set<String> tags = bean.tags;
        // This check runs before the switch, so even a delete needs a non-empty tag set; for
        // example, action 3 with no tags does nothing.
        if (tags == null || tags.isEmpty()) {
            Logger.w(TAG, "tags are empty, nothing to do");
            return;
        }
        switch (bean.action) {
            case ACTION_ADD:
                JPushInterface.addTags(context, sequence, tags);
                break;
            case ACTION_SET:
                JPushInterface.setTags(context, sequence, tags);
                break;
            case ACTION_DELETE:
                JPushInterface.deleteTags(context, sequence, tags);
                break;
            default:
                Logger.w(TAG, "unsupported tag action type " + bean.action);
        }
    }

    /** One operation: its action, and the alias or the tags it works on. */
    public static class TagAliasBean {
        /**
         * Meant to hold ACTION_ADD, ACTION_SET or ACTION_DELETE; any other value reaches the
         * default case.
         */
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;

        @Override
        public String toString() {
            // Used by the debug log in handleAction to print the whole operation.
            return "TagAliasBean{action=" + action + ", tags=" + tags + ", alias='" + alias + '\''
                    + ", isAliasAction=" + isAliasAction + '}';
        }
    }
}
