/*
 * Wraps a server reply with a token, a user id, a nested UserInfo2, a list of MenuItem entries, a
 * message and a code; the code has a setter but no getter. getDefaultType is static and always
 * returns TYPE_DEFAULT.
 */
package com.torvenix.sdk.bean.response;

import com.torvenix.sdk.bean.MenuItem;
import com.torvenix.sdk.bean.UserInfo2;

import java.util.List;

public class BaseResponse {
    public static final String TYPE_DEFAULT = "1";

    private String token;
    private String userId;
    private UserInfo2 userInfo;
    /**
     * Null until it is set; setMenuList keeps the given list reference rather than a copy.
     */
    private List<MenuItem> menuList;
    private String message;
    private String code;


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public UserInfo2 getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo2 userInfo) {
        this.userInfo = userInfo;
    }

    public static String getDefaultType() {
        return TYPE_DEFAULT;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<MenuItem> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<MenuItem> menuList) {
        this.menuList = menuList;
    }
}
