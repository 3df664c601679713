/*
 * Holds a coupon-list response: a list of coupons, each with an id, a full price, a preferential
 * price, the counts num and issue_num, and start and end times, all as strings.
 */
package alsavo.com.decoratemaster.bean;

import java.util.List;

/**
 * 优惠券列表
 */

public class CouponBean {
    /**
     * code and message have no getters, so only the data list is exposed.
     */
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        /**
         * Prices stay strings; callers must parse them before comparing or doing sums.
         */
        private String full_price;
        private String preferential_price;
        private String num;
        private String issue_num;
        private String star_time;
        private String end_time;

        public String getId() {
            return id;
        }

        public String getFull_price() {
            return full_price;
        }

        public String getPreferential_price() {
            return preferential_price;
        }

        public String getNum() {
            return num;
        }

        public String getIssue_num() {
            return issue_num;
        }

        public String getStar_time() {
            return star_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
