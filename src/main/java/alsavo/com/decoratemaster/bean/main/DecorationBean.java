/*
 * Holds a list response of decoration styles, each an id and a decoration name, with getData as
 * the only getter of the outer class.
 */
package alsavo.com.decoratemaster.bean.main;

import java.util.List;

/**
 * 装修风格
 */

public class DecorationBean {
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String decoration;
        /**
         * Defaults to false for every entry. setSelect is its only writer, so callers keep
         * selection state on the entries.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getDecoration() {
            return decoration;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
