/*
 * Holds a list response whose entries carry a nickname, a creation time and two picture values,
 * head_pic and pic, all as strings.
 */
package alsavo.com.decoratemaster.bean;

import java.util.List;

/**
 * 我的收藏
 */

public class GetCollectBean {
    /**
     * Only data has a getter; code and message stay internal.
     */
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String create_time;
        private String head_pic;
        private String pic;

        public String getNickname() {
            return nickname;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getPic() {
            return pic;
        }
    }
}
