/*
 * Holds the user's personal info as one DataBean that mixes Strings with two int status fields and
 * a float f_star, all read through getters.
 */
package alsavo.com.decoratemaster.bean.my;

/**
 * 个人信息
 */

public class MyInfoBean {
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String part;
        private String realname;
        private String account;
        private String head_pic;
        /**
         * idcard_status is a String, while shop_status and deposit_status are ints, so the three
         * status checks need different comparisons: equals for the first, == for the others.
         */
        private String idcard_status;
        private int shop_status;
        private int deposit_status;
        private String fans;
        private String collect;
        private String f_money;
        /**
         * A float that reads 0.0 when never filled; a caller cannot tell that apart from a real
         * zero.
         */
        private float f_star;

        public String getPart() {
            return part;
        }

        public String getRealname() {
            return realname;
        }

        public String getAccount() {
            return account;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getIdcard_status() {
            return idcard_status;
        }

        public int getShop_status() {
            return shop_status;
        }

        public int getDeposit_status() {
            return deposit_status;
        }

        public String getFans() {
            return fans;
        }

        public String getCollect() {
            return collect;
        }

        public String getF_money() {
            return f_money;
        }

        public float getF_star() {
            return f_star;
        }
    }
}
