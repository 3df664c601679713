/*
 * Holds a list of link entries for the my page, each a name, a url and an img, with getData the
 * only getter of the outer class.
 */
package alsavo.com.decoratemaster.bean.main;

import java.util.List;

/**
 * 我的页面链接
 */

public class ThreeUrlBean {
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String url;
        private String img;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getImg() {
            return img;
        }
    }
}
