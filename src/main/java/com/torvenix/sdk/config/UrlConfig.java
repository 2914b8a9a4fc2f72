/*
 * Holds the SDK's base addresses and H5 page paths as mutable static fields. switchEnvironment
 * overwrites six fields (the h5 host, both taurus addresses, and the message, api and user
 * addresses) with a production or test set; the page paths and the apk address are never changed
 * by it. Code that copies a field before the switch keeps the old value, so the switch must run
 * before any address is read.
 */
package com.torvenix.sdk.config;

/**
 * {@link #switchEnvironment(int)} 设置环境
 */
public class UrlConfig {
    // webview
    public static String h5Host = "https://h5.gamehelper.example";
    //bmall
    public static String bmallPath = "/helper-h5/bmbmall/";
    //welfare
    public static String welfarePath = "/helper-h5/sdk/welfare/welfare.html";
    //giftbag
    public static String giftPath = "/helper-h5/sdk/gift/gift.html";
    //kefu
    public static String kefuPath = "/helper-h5/help/kefu/index1.html";
    //inviterule
    public static String inviteRulePath = "/helper-h5/help/inviterule.html";
    //bmb card intro
    public static String cardIntroPath = "/helper-h5/bmbmall/cardintr.html";
    //vip intro
    public static String vipIntroPath = "/helper-h5/help/vipintr.html";

    //apk
    public static String apkUrl = "https://dl.gamehelper.example/helper/helper.apk";
    //taurus
    public static String taurusApiUrl = "https://taurus.gamehelper.example/taurus/api/";
    public static String taurusUrl = "https://taurus.gamehelper.example/";
    //api
    public static String apiUrl = "https://api.gamehelper.example/";
    //message
    public static String messageUrl = "https://message.gamehelper.example/v3561/";
    //user
    public static String userUrl = "https://user.gamehelper.example/";

    /**
     * 环境切换
     * @param environment 1,线上，2，测试
     */
    public static void switchEnvironment(int environment) {
        // Only 1 and 2 are handled; any other value leaves every field as it is, which after
        // startup means the values assigned in the declarations.
        switch (environment) {
            // Restores the same values the fields are declared with, so switching back from test
            // works.
            case 1:
                //webview
                h5Host = "https://h5.gamehelper.example";
                //taurus
                taurusApiUrl = "https://taurus.gamehelper.example/taurus/api/";
                taurusUrl = "https://taurus.gamehelper.example/";
                //message
                messageUrl = "https://message.gamehelper.example/v3561/";
                //api
                apiUrl = "https://api.gamehelper.example/";
                //user
                userUrl = "https://user.gamehelper.example/";
                break;
            // The test set uses plain http for every address except the h5 host.
            case 2:
                //webview
                h5Host = "https://h5.gamehelper-dev.example";
                //taurus
                taurusApiUrl = "http://taurus.test.gamehelper-dev.example/taurus/api/";
                taurusUrl = "http://taurus.test.gamehelper-dev.example/";
                //message
                messageUrl = "http://message.test.gamehelper-dev.example/v3561/";
                //api
                apiUrl = "http://api.gamehelper-dev.example";
                //user
                userUrl = "http://user.test.gamehelper-dev.example/";
                break;
        }
    }

}
