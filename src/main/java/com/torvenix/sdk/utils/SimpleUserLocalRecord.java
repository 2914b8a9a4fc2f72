/*
 * Holds one locally saved account entry as a Serializable bean: username, password, channel,
 * platform, package name, email and mobile. Getters return the fields as stored, except platform
 * and channel, which substitute "35" and "default" when the stored value is null or empty.
 * toString prints only username, password and channel, and it uses the raw channel field rather
 * than the defaulted value.
 */
package com.torvenix.sdk.utils;

import android.text.TextUtils;

import java.io.Serializable;

public class SimpleUserLocalRecord implements Serializable {
    // 用户名
    private String username;
    private String platform;
    private String password;
    private String channel;
    private String packageName;
    private String email;
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPlatform() {
        // A null or empty platform reads as "35", so setPlatform("") cannot be told apart from
        // never setting it.
        return TextUtils.isEmpty(platform)?"35":platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getChannel() {
        // Same fallback idea as getPlatform: a null or empty channel reads as "default".
        return TextUtils.isEmpty(channel)?"default":channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public SimpleUserLocalRecord() {
    }

    /**
     * Leaves platform, packageName, email and mobile null, so records made this way report "35"
     * from getPlatform.
     */
    public SimpleUserLocalRecord(String username, String password, String channel) {
        this.username = username;
        this.password = password;
        this.channel = channel;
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

    @Override
    public String toString() {
        return "SimpleUserLocalRecord{" +
                "username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", channel='" + channel + '\'' +
                '}';
    }
    /**
     * True only for a non-empty sequence in which every char passes Character.isDigit: "123" gives
     * true, while "" and "12a" give false.
     */
    private boolean isDigitsOnly(CharSequence str) {
        if(TextUtils.isEmpty(str)){
            return false;
        }
        final int len = str.length();
        for (int i = 0; i < len; i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
