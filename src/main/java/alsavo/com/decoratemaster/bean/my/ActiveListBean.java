/*
 * Holds the list of activity borders, each an id and a pic with a select flag the caller toggles.
 */
package alsavo.com.decoratemaster.bean.my;

import java.util.List;

/**
 * 活动边框
 */

public class ActiveListBean {
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String pic;
        /**
         * False until setSelect runs. id and pic have no setters, so only this flag changes after
         * filling.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
