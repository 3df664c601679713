/*
 * Holds one shop's info as a single DataBean: text fields, ids paired with _name fields, an int
 * content field and a list of effect pictures. Every field has only a getter, so the record is
 * read-only outside the class.
 */
package alsavo.com.decoratemaster.bean.my;

import java.util.List;

/**
 * 店铺信息
 */

public class ShopShowBean {
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String cover_pic;
        private String active_border;
        private String company_address;
        private String decoration;
        private String decoration_name;
        /**
         * experience and decoration each come with a _name field; both members of each pair are
         * Strings and are read independently.
         */
        private String experience;
        private String experience_name;
        private String city;
        private String area_id;
        private String region_name;
        private String service;
        private String norms;
        /**
         * The only int in the record, so it reads 0 rather than null when never filled, unlike the
         * other fields.
         */
        private int content;
        /**
         * Stays null when no list is filled, so check it before looping.
         */
        private List<String> effect_pic;

        public String getTitle() {
            return title;
        }

        public String getCover_pic() {
            return cover_pic;
        }

        public String getActive_border() {
            return active_border;
        }

        public String getCompany_address() {
            return company_address;
        }

        public String getDecoration() {
            return decoration;
        }

        public String getDecoration_name() {
            return decoration_name;
        }

        public String getExperience() {
            return experience;
        }

        public String getExperience_name() {
            return experience_name;
        }

        public String getCity() {
            return city;
        }

        public String getArea_id() {
            return area_id;
        }

        public String getRegion_name() {
            return region_name;
        }

        public String getService() {
            return service;
        }

        public String getNorms() {
            return norms;
        }

        public int getContent() {
            return content;
        }

        public List<String> getEffect_pic() {
            return effect_pic;
        }
    }
}
