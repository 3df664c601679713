/*
 * Holds the work list. Each entry has id, title and pic with setters, so callers can edit them in
 * place, while status has only a getter.
 */
package alsavo.com.decoratemaster.bean.my;

import java.util.List;

/**
 * 作品列表
 */

public class WorkListBean {
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String pic;
        /**
         * Has no setter, unlike id, title and pic, so an entry's status stays as filled.
         */
        private String status;

        public String getId() {
            return id;
        }

        /**
         * Setters only assign: null is accepted and read back as is.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getStatus() {
            return status;
        }
    }
}
