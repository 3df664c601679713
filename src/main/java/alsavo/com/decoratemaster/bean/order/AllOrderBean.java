/*
 * Holds the full order list. Each DataBean entry carries order ids, contract fields, status text,
 * the member's contact details and refund details. Every field is a String with a getter only, so
 * numbers and flags such as is_contract or refund_money must be parsed by the caller.
 */
package alsavo.com.decoratemaster.bean.order;

import java.util.List;

/**
 * 总订单列表
 */

public class AllOrderBean {
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String order_id;
        private String order_num;
        /**
         * contract_id and is_contract are separate Strings; neither is derived from the other
         * here.
         */
        private String contract_id;
        private String is_contract;
        /**
         * status and status_name are stored apart; nothing in the class keeps them consistent.
         */
        private String status;
        private String status_name;
        private String is_review;
        private String m_id;
        private String linkman;
        private String phone;
        private String member_head_pic;
        private String land_name;
        private String address;
        private String info;
        private String create_time;
        /**
         * The four refund fields default to null when never filled, so check each one before using
         * it.
         */
        private String refund_status_name;
        private String refund_name;
        /**
         * A String amount; parse it before any arithmetic, since a null or empty value holds no
         * number.
         */
        private String refund_money;
        private String refund_info;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_num() {
            return order_num;
        }

        public String getContract_id() {
            return contract_id;
        }

        public String getIs_contract() {
            return is_contract;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getIs_review() {
            return is_review;
        }

        public String getM_id() {
            return m_id;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getPhone() {
            return phone;
        }

        public String getMember_head_pic() {
            return member_head_pic;
        }

        public String getLand_name() {
            return land_name;
        }

        public String getAddress() {
            return address;
        }

        public String getInfo() {
            return info;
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
