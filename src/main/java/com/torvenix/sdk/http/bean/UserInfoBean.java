/*
 * Read-only shape of a login reply: status and msg wrap a content with three parts, a token with
 * its lifetime, the user's profile, and a list of game accounts. Each level is a static nested
 * class with getters only. Nothing in the class assigns a field, so every value stays at its Java
 * default (0 or null) unless it is filled from outside.
 */
package com.torvenix.sdk.http.bean;

import java.util.List;

/**
 * Login reply: the user's token, profile and the game accounts bound to this game.
 */
public class UserInfoBean {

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

    public static class ContentBean {

        private UserTokenBean userToken;
        private UserDetailBean userDetail;
        /**
         * Null when the reply has no list, which callers must treat apart from an empty list.
         */
        private List<GameUsersBean> gameUsers;

        public UserTokenBean getUserToken() {
            return userToken;
        }

        public UserDetailBean getUserDetail() {
            return userDetail;
        }

        public List<GameUsersBean> getGameUsers() {
            return gameUsers;
        }

        public static class UserTokenBean {

            private String token;
            /**
             * A long with no unit fixed in this class; HeaderSignInterceptor keeps a static
             * tokenExpiresIn of the same type.
             */
            private long expiresIn;

            public String getToken() {
                return token;
            }

            public long getExpiresIn() {
                return expiresIn;
            }
        }

        /**
         * Same fields as TokenGetUserBean.ContentBean, in a different order.
         */
        public static class UserDetailBean {

            private int userId;
            private String username;
            private String nickname;
            private String avatar;
            private int usernameStatus;
            private String phone;
            private String birthday;

            public int getUserId() {
                return userId;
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

            public int getUsernameStatus() {
                return usernameStatus;
            }

            public String getPhone() {
                return phone;
            }

            public String getBirthday() {
                return birthday;
            }
        }

        /**
         * One bound game account; id, childUserId, gameId and gameBindUserId are four separate
         * ints, so the wrong getter still returns a plausible number.
         */
        public static class GameUsersBean {

            private int id;
            private String name;
            private int childUserId;
            private int gameId;
            private int gameBindUserId;
            /**
             * A raw int; no meanings for its values are defined in this class.
             */
            private int activationStatus;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getChildUserId() {
                return childUserId;
            }

            public int getGameId() {
                return gameId;
            }

            public int getGameBindUserId() {
                return gameBindUserId;
            }

            public int getActivationStatus() {
                return activationStatus;
            }
        }
    }
}
