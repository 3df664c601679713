/*
 * Holds a list response whose entries have just a nickname and a head_pic string.
 */
package alsavo.com.decoratemaster.bean;

import java.util.List;

/**
 * 我的粉丝
 */

public class GetFansBean {
    /**
     * code and message have no getters.
     */
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String head_pic;

        public String getNickname() {
            return nickname;
        }

        public String getHead_pic() {
            return head_pic;
        }
    }
}
