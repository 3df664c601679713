/*
 * Holds one contract view as a single DataBean. The top level carries money, place and contact
 * Strings, an int bottom_status and two picture lists. work_info nests a list of WorkInfoBean
 * stages. Each stage is read-only except its show flag, which callers can flip through setShow.
 */
package alsavo.com.decoratemaster.bean.order;

import java.util.List;

/**
 * 查看合同
 */

public class LookContractBean {
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String y_money;
        private String land_name;
        private String address;
        private String num;
        private String house;
        private String f_name;
        private String f_phone;
        private String v_name;
        private String v_phone;
        /**
         * An int, so it reads 0 when not filled, unlike the String fields, which read null.
         */
        private int bottom_status;
        private List<String> contract_pic;
        private List<String> end_pic;
        /**
         * Each entry is a WorkInfoBean; the list is null, not empty, until filled.
         */
        private List<WorkInfoBean> work_info;

        public String getY_money() {
            return y_money;
        }

        public String getLand_name() {
            return land_name;
        }

        public String getAddress() {
            return address;
        }

        public String getNum() {
            return num;
        }

        public String getHouse() {
            return house;
        }

        public String getF_name() {
            return f_name;
        }

        public String getF_phone() {
            return f_phone;
        }

        public String getV_name() {
            return v_name;
        }

        public String getV_phone() {
            return v_phone;
        }

        public int getBottom_status() {
            return bottom_status;
        }

        public List<String> getContract_pic() {
            return contract_pic;
        }

        public List<String> getEnd_pic() {
            return end_pic;
        }

        public List<WorkInfoBean> getWork_info() {
            return work_info;
        }

        public static class WorkInfoBean {
            private String pro_id;
            private String name;
            /**
             * percent and price are Strings. This class does no arithmetic on them, so callers
             * parse both before computing anything.
             */
            private String percent;
            private String price;
            private String status;
            /**
             * sort and is_now are Strings too, so ordering by sort as text puts "10" before "9".
             */
            private String sort;
            private String is_now;
            private String work_time;
            private List<String> progress_pic;
            /**
             * The only mutable field in a stage: false by default and changed only through
             * setShow.
             */
            private boolean show;

            public String getPro_id() {
                return pro_id;
            }

            public String getName() {
                return name;
            }

            public String getPercent() {
                return percent;
            }

            public String getPrice() {
                return price;
            }

            public String getStatus() {
                return status;
            }

            public String getSort() {
                return sort;
            }

            public String getIs_now() {
                return is_now;
            }

            public String getWork_time() {
                return work_time;
            }

            public List<String> getProgress_pic() {
                return progress_pic;
            }

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }
        }
    }
}
