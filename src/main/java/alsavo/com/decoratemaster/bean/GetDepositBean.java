/*
 * Holds a list of shop-type options, each with an id, a build_name and a select flag.
 */
package alsavo.com.decoratemaster.bean;

import java.util.List;

/**
 * 店铺类型（押金）
 */

public class GetDepositBean {
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String build_name;
        /**
         * select is the only writable field; it starts false, so no option is marked until a
         * caller sets it.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getBuild_name() {
            return build_name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
