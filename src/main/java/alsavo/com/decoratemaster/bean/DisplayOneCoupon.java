/*
 * Holds a single-coupon response with the same price, count and time strings as a CouponBean
 * entry, but without id and issue_num.
 */
package alsavo.com.decoratemaster.bean;

/**
 * 单个优惠券
 */

public class DisplayOneCoupon {
    /**
     * Only data has a getter; code and message are held but not exposed.
     */
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String full_price;
        private String preferential_price;
        private String num;
        private String star_time;
        private String end_time;

        public String getFull_price() {
            return full_price;
        }

        public String getPreferential_price() {
            return preferential_price;
        }

        public String getNum() {
            return num;
        }

        public String getStar_time() {
            return star_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
