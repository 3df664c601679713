/*
 * Holds the system message list; each entry has nt_id and msg_id beside its title, content and
 * create_time, all Strings with getters only.
 */
package alsavo.com.decoratemaster.bean.message;

import java.util.List;

/**
 * 系统消息
 */

public class SystemMsgBean {
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both ids are Strings and default to null, so compare them with equals, not ==.
         */
        private String nt_id;
        private String msg_id;
        private String title;
        private String content;
        private String create_time;

        public String getNt_id() {
            return nt_id;
        }

        public String getMsg_id() {
            return msg_id;
        }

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
