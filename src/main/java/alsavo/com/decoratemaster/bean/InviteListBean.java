/*
 * Holds an invite-record list; each entry has a nickname, a creation time, a money amount and a
 * head_pic, all as strings.
 */
package alsavo.com.decoratemaster.bean;

import java.util.List;

/**
 * 邀请记录
 */

public class InviteListBean {
    private String code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String create_time;
        /**
         * money is text, so it must be parsed before any arithmetic.
         */
        private String money;
        private String head_pic;

        public String getNickname() {
            return nickname;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getMoney() {
            return money;
        }

        public String getHead_pic() {
            return head_pic;
        }
    }
}
