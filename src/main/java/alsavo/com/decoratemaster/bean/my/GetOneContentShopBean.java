/*
 * Holds one shop detail content item as a single DataBean: its text plus a content_pic list of
 * picture strings that stays null when not filled.
 */
package alsavo.com.decoratemaster.bean.my;

import java.util.List;

/**
 * 店铺详情内容
 */

public class GetOneContentShopBean {
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        private List<String> content_pic;

        public String getContent() {
            return content;
        }

        public List<String> getContent_pic() {
            return content_pic;
        }
    }
}
