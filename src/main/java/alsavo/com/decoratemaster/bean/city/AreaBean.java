/*
 * Holds a list of areas that carry only a region_name, with no id field.
 */
package alsavo.com.decoratemaster.bean.city;

import java.util.List;

/**
 * 区
 */

public class AreaBean {
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String region_name;

        public String getRegion_name() {
            return region_name;
        }
    }
}
