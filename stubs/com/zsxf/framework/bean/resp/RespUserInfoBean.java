// Stand-in for the maker's client library (com.zsxf.framework): the answer to a user info request.
package com.zsxf.framework.bean.resp;

public class RespUserInfoBean {

    private String code;
    private String msg;
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public static class UserInfo {

        private String userName;
        private String avatar;
        /** "0" plain user, "1" VIP. */
        private String userType;
        /** "yyyy-MM-dd HH:mm:ss" or null. */
        private String endDate;

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUserType() {
            return userType;
        }

        public String getEndDate() {
            return endDate;
        }
    }
}
