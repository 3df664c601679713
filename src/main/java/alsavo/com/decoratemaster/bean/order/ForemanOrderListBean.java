/*
 * Holds the list of orders waiting for a site to be added. Each entry has contract_id, order_num,
 * member contact fields, address, info, create_time and num. Every field except num has a setter,
 * so callers can rewrite an entry in place.
 */
package alsavo.com.decoratemaster.bean.order;

import java.util.List;

/**
 * 待添加工地订单列表
 */

public class ForemanOrderListBean {
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * All ten fields are Strings and default to null.
         */
        private String contract_id;
        private String order_num;
        private String m_id;
        private String linkman;
        private String phone;
        private String member_head_pic;
        private String address;
        private String info;
        private String create_time;
        /**
         * The only field without a setter, so it keeps whatever value the entry was filled with.
         */
        private String num;

        public String getContract_id() {
            return contract_id;
        }

        /**
         * Setters only assign. They accept null and do no checks, so any value set here is read
         * back unchanged.
         */
        public void setContract_id(String contract_id) {
            this.contract_id = contract_id;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getM_id() {
            return m_id;
        }

        public void setM_id(String m_id) {
            this.m_id = m_id;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getMember_head_pic() {
            return member_head_pic;
        }

        public void setMember_head_pic(String member_head_pic) {
            this.member_head_pic = member_head_pic;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getNum() {
            return num;
        }
    }
}
