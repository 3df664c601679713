/*
 * Holds a list of money-change records, each with pro_name, last_money, money and create_time as
 * strings.
 */
package alsavo.com.decoratemaster.bean;

import java.util.List;

/**
 * 金额变更记录
 */

public class RecordChangeBean {
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String pro_name;
        /**
         * last_money and money are separate strings; any difference between them has to be
         * computed by the caller after parsing.
         */
        private String last_money;
        private String money;
        private String create_time;

        public String getPro_name() {
            return pro_name;
        }

        public String getLast_money() {
            return last_money;
        }

        public String getMoney() {
            return money;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
