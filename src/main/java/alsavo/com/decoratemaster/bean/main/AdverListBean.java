/*
 * Holds a list of home-screen ads, each with a file_id, a type and a value, all as strings.
 */
package alsavo.com.decoratemaster.bean.main;

import java.util.List;

/**
 * 首页广告
 */

public class AdverListBean {
    /**
     * code and message are held with no getters.
     */
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String file_id;
        private String type;
        private String value;

        public String getFile_id() {
            return file_id;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
