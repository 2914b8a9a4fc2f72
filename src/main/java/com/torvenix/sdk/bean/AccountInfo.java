/*
 * Holds one username and password pair in public mutable fields, reachable directly or through the
 * accessors; the no-argument constructor leaves both null until a setter or direct assignment
 * fills them.
 */
package com.torvenix.sdk.bean;

public class AccountInfo {
    /**
     * These two constants are only string labels matching the field names; nothing in this class
     * reads them.
     */
    public static final String KEY_USERNAME = "username";
    public static final String KEY_PASSWORD = "password";
    public String username;
    public String password;

    public AccountInfo() {
    }

    public AccountInfo(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
