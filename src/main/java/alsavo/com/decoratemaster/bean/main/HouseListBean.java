/*
 * Holds the house type list; each entry is a house_id, an h_name and a select flag kept for the
 * caller.
 */
package alsavo.com.decoratemaster.bean.main;

import java.util.List;

/**
 * 房屋类型
 */

public class HouseListBean {
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String house_id;
        private String h_name;
        /**
         * False by default. setSelect is the only mutator, so selection state lives on the entries
         * themselves.
         */
        private boolean select;

        public String getHouse_id() {
            return house_id;
        }

        public String getH_name() {
            return h_name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
