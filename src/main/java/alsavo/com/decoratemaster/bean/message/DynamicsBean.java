/*
 * Holds a list of personal dynamics; each entry is a read-only record of title, nickname,
 * create_time, content and head_pic.
 */
package alsavo.com.decoratemaster.bean.message;

import java.util.List;

/**
 * 个人动态
 */

public class DynamicsBean {
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String nickname;
        /**
         * Kept as the String it is filled with; nothing here parses it into a date.
         */
        private String create_time;
        private String content;
        private String head_pic;

        public String getTitle() {
            return title;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }

        public String getHead_pic() {
            return head_pic;
        }
    }
}
