/*
 * Holds a list of service-guarantee options, each with service_id, title, content, an icon string
 * and a select flag.
 */
package alsavo.com.decoratemaster.bean;

import java.util.List;

/**
 * 服务保证
 */

public class ServicesPledgeBean {
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String service_id;
        private String title;
        private String content;
        private String icon;
        /**
         * select defaults to false and is changed only through setSelect.
         */
        private boolean select;

        public String getService_id() {
            return service_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getIcon() {
            return icon;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
