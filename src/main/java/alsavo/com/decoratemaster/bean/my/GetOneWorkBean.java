/*
 * Holds one work's details as a single DataBean: title, decoration with decoration_name, area,
 * star_time, end_time and a pic list.
 */
package alsavo.com.decoratemaster.bean.my;

import java.util.List;

/**
 * 作品详情
 */

public class GetOneWorkBean {
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String decoration;
        private String decoration_name;
        /**
         * area is a String, so any sum or comparison needs it parsed first.
         */
        private String area;
        private String star_time;
        private String end_time;
        /**
         * Null, not empty, until filled, so check it before looping.
         */
        private List<String> pic;

        public String getTitle() {
            return title;
        }

        public String getDecoration() {
            return decoration;
        }

        public String getDecoration_name() {
            return decoration_name;
        }

        public String getArea() {
            return area;
        }

        public String getStar_time() {
            return star_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public List<String> getPic() {
            return pic;
        }
    }
}
