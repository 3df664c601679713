/*
 * Holds the order list; each entry has order_id, f_type, m_id, status text, an int do_status,
 * contact fields, f_name, num, info and y_money.
 */
package alsavo.com.decoratemaster.bean.order;

import java.util.List;

/**
 * 订单列表
 */

public class OrderListBean {
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String order_id;
        /**
         * f_type is a String, so compare it with equals, never ==.
         */
        private String f_type;
        private String m_id;
        private String status;
        private String status_name;
        /**
         * An int, so a missing value reads 0 while the String fields beside it read null; compare
         * it numerically, not as text.
         */
        private int do_status;
        private String linkman;
        private String phone;
        private String head_pic;
        private String address;
        private String f_name;
        private String num;
        private String info;
        /**
         * Kept as a String; parse it before doing arithmetic.
         */
        private String y_money;

        public String getOrder_id() {
            return order_id;
        }

        public String getF_type() {
            return f_type;
        }

        public String getM_id() {
            return m_id;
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

        public String getHead_pic() {
            return head_pic;
        }

        public String getAddress() {
            return address;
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
    }
}
