/*
 * Holds one order's details as a single DataBean: ids, status text with an int do_status, contact
 * fields, money fields, create_time and refund fields. Everything except do_status is a String
 * with a getter only.
 */
package alsavo.com.decoratemaster.bean.order;

/**
 * 订单详情
 */

public class OrderDetailsBean {
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_id;
        private String order_num;
        private String status;
        private String status_name;
        /**
         * The only int here, reading 0 when not filled, while status and status_name are Strings
         * that read null.
         */
        private int do_status;
        private String linkman;
        private String phone;
        private String address;
        private String head_pic;
        private String f_name;
        private String num;
        private String info;
        /**
         * y_money, all_money, coupon_money and pay_money are separate Strings. The class does not
         * derive pay_money from the others, so each is returned as filled and must be parsed
         * before any arithmetic.
         */
        private String y_money;
        private String all_money;
        private String coupon_money;
        private String pay_money;
        private String create_time;
        /**
         * The refund fields default to null when not filled, so check them before use.
         */
        private String refund_status_name;
        private String refund_name;
        private String refund_money;
        private String refund_info;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_num() {
            return order_num;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_name() {
            return status_name;
        }

        public int getDo_status() {
            return do_status;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getF_name() {
            return f_name;
        }

        public String getNum() {
            return num;
        }

        public String getInfo() {
            return info;
        }

        public String getY_money() {
            return y_money;
        }

        public String getAll_money() {
            return all_money;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getRefund_status_name() {
            return refund_status_name;
        }

        public String getRefund_name() {
            return refund_name;
        }

        public String getRefund_money() {
            return refund_money;
        }

        public String getRefund_info() {
            return refund_info;
        }
    }
}
