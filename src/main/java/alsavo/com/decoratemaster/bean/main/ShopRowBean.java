/*
 * Holds the shop's order counts as one DataBean, allNum, doingNum and waitNum, each kept as a
 * String, so callers parse them before any arithmetic.
 */
package alsavo.com.decoratemaster.bean.main;

/**
 * 店铺订单数量
 */

public class ShopRowBean {
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String allNum;
        private String doingNum;
        private String waitNum;

        public String getAllNum() {
            return allNum;
        }

        public String getDoingNum() {
            return doingNum;
        }

        public String getWaitNum() {
            return waitNum;
        }
    }
}
