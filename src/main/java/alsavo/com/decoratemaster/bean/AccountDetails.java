/*
 * Holds one account-details response: a top-level money value and a list of detail rows, each with
 * a title, creation time and money, all as strings.
 */
package alsavo.com.decoratemaster.bean;

import java.util.List;

/**
 * 账户明细
 */

public class AccountDetails {
    /**
     * code and message have no getters; only data is readable from outside.
     */
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String money;
        private List<DetailListBean> detail_list;

        public String getMoney() {
            return money;
        }

        public List<DetailListBean> getDetail_list() {
            return detail_list;
        }

        public static class DetailListBean {
            private String title;
            private String create_time;
            private String money;

            public String getTitle() {
                return title;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
