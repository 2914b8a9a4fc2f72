/*
 * Wrapper for a profile reply: status, msg and a content with the same seven user fields as
 * UserInfoBean's user detail. There are no setters or constructors, so nothing here writes the
 * values.
 */
package com.torvenix.sdk.http.bean;

/**
 * The user's profile looked up by token.
 */
public class TokenGetUserBean {

    private int status;
    private String msg;
    private ContentBean content;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ContentBean getContent() {
        return content;
    }

    /**
     * Int fields read 0 and strings read null when a reply leaves them out, so a 0 here cannot be
     * told apart from a missing value.
     */
    public static class ContentBean {

        private int userId;
        private int usernameStatus;
        private String phone;
        private String username;
        private String nickname;
        private String avatar;
        private String birthday;

        public int getUserId() {
            return userId;
        }

        public int getUsernameStatus() {
            return usernameStatus;
        }

        public String getPhone() {
            return phone;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBirthday() {
            return birthday;
        }
    }
}
