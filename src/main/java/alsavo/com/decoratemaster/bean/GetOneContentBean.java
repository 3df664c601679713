/*
 * Holds one content item: a text body and a list of image strings.
 */
package alsavo.com.decoratemaster.bean;

import java.util.List;

/**
 * 作品内容详情
 */

public class GetOneContentBean {
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        /**
         * img is a list, so one item can carry several images.
         */
        private List<String> img;

        public String getContent() {
            return content;
        }

        public List<String> getImg() {
            return img;
        }
    }
}
