/*
 * Holds the order message list. Each entry exposes title, content and create_time through getters
 * only, with no setters, so entries are not changed after they are filled.
 */
package alsavo.com.decoratemaster.bean.message;

import java.util.List;

/**
 * 订单消息
 */

public class OrderMsgBean {
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        private String create_time;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
