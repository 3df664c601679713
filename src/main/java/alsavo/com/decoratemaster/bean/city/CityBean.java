/*
 * Holds a list of cities, each with a city_id and a region_name string; code and message have no
 * getters.
 */
package alsavo.com.decoratemaster.bean.city;

import java.util.List;

/**
 * 市
 */

public class CityBean {
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String city_id;
        private String region_name;

        public String getCity_id() {
            return city_id;
        }

        public String getRegion_name() {
            return region_name;
        }
    }
}
