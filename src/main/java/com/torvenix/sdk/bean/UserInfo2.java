/*
 * Holds a user record that mixes app and game context (ids, names, server, notify URL, order id),
 * a token and a sign, six free-form extra slots, a list of integer ids, and account details. The
 * fields through mids have both getters and setters. The fields from activeTime on have setters
 * only, so they can be filled but not read back through this class. Every field starts at its Java
 * default, null or false, until a setter runs.
 */
package com.torvenix.sdk.bean;

import java.util.List;

public class UserInfo2 {
    private String appId;
    private String appName;
    private String channel;
    private String gameId;
    private String gameName;
    private String token;
    /**
     * sign is only stored and returned; this class performs no signature check.
     */
    private String sign;
    private String serverId;
    private String serverName;
    private String notifyUrl;
    private String orderId;
    /**
     * enabled and timeout are primitive booleans, so an unset value reads as false, and a caller
     * cannot tell whether the value was not provided or was false.
     */
    private boolean enabled;
    /**
     * The six extra slots have no fixed meaning in this class; any string is stored and returned
     * unchanged.
     */
    private String extra1;
    private String extra2;
    private String extra3;
    private String extra4;
    private String extra5;
    private String extra6;
    /**
     * Stored by reference: setMids keeps the caller's list and getMids returns that same object,
     * so changes made on either side are visible to the other. The list may be null.
     */
    private List<Integer> mids;
    /**
     * activeTime and createdTime are kept as plain strings, not parsed dates, so this class checks
     * no format.
     */
    private String activeTime;
    private String createdTime;
    private String niceName;
    private String email;
    private String id;
    /**
     * password and salt are plain string fields with setters only, and nothing in this class
     * transforms or reads them.
     */
    private String password;
    private String qpSilver;
    private String salt;
    private String status;
    private String tableSuffix;
    /**
     * This uid is a String, unlike the int uid in AuthResponse.AuthData, so values moving between
     * the two need a conversion.
     */
    private String uid;
    private boolean timeout;
    private String userName;
    private String mobile;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public String getExtra3() {
        return extra3;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }

    public String getExtra4() {
        return extra4;
    }

    public void setExtra4(String extra4) {
        this.extra4 = extra4;
    }

    public String getExtra5() {
        return extra5;
    }

    public void setExtra5(String extra5) {
        this.extra5 = extra5;
    }

    public String getExtra6() {
        return extra6;
    }

    public void setExtra6(String extra6) {
        this.extra6 = extra6;
    }

    public List<Integer> getMids() {
        return mids;
    }

    public void setMids(List<Integer> mids) {
        this.mids = mids;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setNiceName(String niceName) {
        this.niceName = niceName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setQpSilver(String qpSilver) {
        this.qpSilver = qpSilver;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTableSuffix(String tableSuffix) {
        this.tableSuffix = tableSuffix;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setTimeout(boolean timeout) {
        this.timeout = timeout;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
