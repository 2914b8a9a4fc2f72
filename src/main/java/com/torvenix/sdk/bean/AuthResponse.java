/*
 * Carries an authentication reply made of a name, a token, a nested AuthData detail object, and
 * code and message strings. AuthData groups a numeric level, three display texts and identity
 * fields. Several fields in both classes have setters only, so they can be filled but not read
 * back through these classes.
 */
package com.torvenix.sdk.bean;

public class AuthResponse {
    private String name;
    private String token;
    /**
     * Null until setDetail is called, so callers reading getDetail must handle a missing detail
     * object.
     */
    private AuthData detail;
    private String code;
    private String msg;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public AuthData getDetail() {
        return detail;
    }

    public void setDetail(AuthData detail) {
        this.detail = detail;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so it can be created without an outer AuthResponse; its token is a separate
     * field from the outer token, and each is set on its own.
     */
    public static class AuthData {
        private int level;
        private String title;
        private String body;
        private String footer;
        /**
         * token, username and uid are write-only here; uid and level read as 0 when they are never
         * set.
         */
        private String token;
        private String username;
        private int uid;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getFooter() {
            return footer;
        }

        public void setFooter(String footer) {
            this.footer = footer;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
