/*
 * Holds the review list; each entry has the reviewer's nickname and head_pic, the info text,
 * create_time, a float star and an img_pic list.
 */
package alsavo.com.decoratemaster.bean.order;

import java.util.List;

/**
 * 评价列表
 */

public class ForemanReviewBean {
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String head_pic;
        private String info;
        private String create_time;
        /**
         * A float, so it reads 0.0 when not filled; half values such as 3.5 also fit.
         */
        private float star;
        private List<String> img_pic;

        public String getNickname() {
            return nickname;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getInfo() {
            return info;
        }

        public String getCreate_time() {
            return create_time;
        }

        public float getStar() {
            return star;
        }

        public List<String> getImg_pic() {
            return img_pic;
        }
    }
}
