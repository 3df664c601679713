/*
 * Holds a news list whose entries carry only a content string, reached through getData, which is
 * null until filled.
 */
package alsavo.com.decoratemaster.bean.main;

import java.util.List;

/**
 * 新闻
 */

public class NewsBean {
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
