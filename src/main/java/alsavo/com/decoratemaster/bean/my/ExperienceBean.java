/*
 * Holds the work experience options, each an id and a name with a select flag for marking entries
 * in a list.
 */
package alsavo.com.decoratemaster.bean.my;

import java.util.List;

/**
 * 工作经验
 */

public class ExperienceBean {
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        /**
         * Starts false. setSelect is the only setter, so choosing an option never touches its id
         * or name.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
