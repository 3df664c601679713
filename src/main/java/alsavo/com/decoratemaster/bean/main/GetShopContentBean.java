/*
 * Holds a list of shop detail entries, each with an id, its text and that entry's own content_pic
 * list; getData returns null until data is filled.
 */
package alsavo.com.decoratemaster.bean.main;

import java.util.List;

/**
 * 店铺详情内容列表
 */

public class GetShopContentBean {
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String content;
        /**
         * Stays null until filled, so callers must check it before iterating.
         */
        private List<String> content_pic;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public List<String> getContent_pic() {
            return content_pic;
        }
    }
}
