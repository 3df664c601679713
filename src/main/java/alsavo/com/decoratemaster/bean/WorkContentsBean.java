/*
 * Holds a list of content items, each with an id, a text body and a list of image strings.
 */
package alsavo.com.decoratemaster.bean;

import java.util.List;

/**
 * 作品内容列表
 */

public class WorkContentsBean {
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Unlike GetOneContentBean's data, each entry here also carries an id.
         */
        private String id;
        private String content;
        private List<String> img;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImg() {
            return img;
        }
    }
}
