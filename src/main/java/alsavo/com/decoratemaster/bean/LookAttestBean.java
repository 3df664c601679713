/*
 * Holds one verification-info response: names, account, description, ID number, several single
 * picture fields and two lists, other_pic and other_pic_id. Only data is exposed; code and message
 * have no getters.
 */
package alsavo.com.decoratemaster.bean;

import java.util.List;

/**
 * 查看认证信息
 */

public class LookAttestBean {
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String realname;
        private String account;
        private String desc;
        private String idcard;
        private String head_pic;
        /**
         * idcard_up, idcard_down, idcard_hand, licence and proxy each hold one string, unlike the
         * lists below.
         */
        private String idcard_up;
        private String idcard_down;
        private String idcard_hand;
        private String licence;
        private String proxy;
        private String part;
        /**
         * other_pic and other_pic_id are separate lists; nothing here keeps their lengths or order
         * in step, so callers pairing them by index must check both sizes.
         */
        private List<String> other_pic;
        private List<String> other_pic_id;

        public String getName() {
            return name;
        }

        public String getRealname() {
            return realname;
        }

        public String getAccount() {
            return account;
        }

        public String getDesc() {
            return desc;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getIdcard_up() {
            return idcard_up;
        }

        public String getIdcard_down() {
            return idcard_down;
        }

        public String getIdcard_hand() {
            return idcard_hand;
        }

        public String getLicence() {
            return licence;
        }

        public String getProxy() {
            return proxy;
        }

        public String getPart() {
            return part;
        }

        public List<String> getOther_pic() {
            return other_pic;
        }

        public List<String> getOther_pic_id() {
            return other_pic_id;
        }
    }
}
