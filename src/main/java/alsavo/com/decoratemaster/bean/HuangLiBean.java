/*
 * Holds one response whose data has three strings, nongli, yi and ji, plus a list of strings,
 * xianxing.
 */
package alsavo.com.decoratemaster.bean;

import java.util.List;

/**
 * 黄历
 */

public class HuangLiBean {
    /**
     * code and message are kept but not exposed.
     */
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nongli;
        private String yi;
        private String ji;
        private List<String> xianxing;

        public String getNongli() {
            return nongli;
        }

        public String getYi() {
            return yi;
        }

        public String getJi() {
            return ji;
        }

        public List<String> getXianxing() {
            return xianxing;
        }
    }
}
