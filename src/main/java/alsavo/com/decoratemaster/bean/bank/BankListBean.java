/*
 * Holds a bank-card list; each card has an id, a name, a bank_num, a logo string and a select
 * flag.
 */
package alsavo.com.decoratemaster.bean.bank;

import java.util.List;

/**
 * 银行卡列表
 */

public class BankListBean {
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String bank_num;
        private String logo;
        /**
         * select is the only field with a setter and starts false, so no card is marked selected
         * until a caller sets it.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBank_num() {
            return bank_num;
        }

        public String getLogo() {
            return logo;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
