/*
 * Holds one wallet record rather than a list: getData returns a single DataBean whose four amounts
 * come back exactly as stored.
 */
package alsavo.com.decoratemaster.bean.main;

/**
 * 钱包
 */

public class GetWalletBean {
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String f_balance;
        private String freez;
        /**
         * The only numeric amount here. It reads 0.0 when never filled, while the String amounts
         * read null.
         */
        private double f_deposit;
        private String f_bond;

        public String getF_balance() {
            return f_balance;
        }

        public String getFreez() {
            return freez;
        }

        public double getF_deposit() {
            return f_deposit;
        }

        public String getF_bond() {
            return f_bond;
        }
    }
}
