/*
 * Holds a list of provinces, each with a province_id and a region_name; only the data list is
 * exposed.
 */
package alsavo.com.decoratemaster.bean.city;

import java.util.List;

/**
 * 省
 */

public class ProvinceBean {
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String province_id;
        private String region_name;

        public String getProvince_id() {
            return province_id;
        }

        public String getRegion_name() {
            return region_name;
        }
    }
}
