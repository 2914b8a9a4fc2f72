package com.torvenix.sdk.config;

import android.content.Context;

/**
 * 网络模块共用的环境和应用 Context，在 BMApi.networkInit 中设置
 */
public class NetworkGlobals {
    //1,线上，2，测试
    public static int environment;
    /**
     * Null until BMApi.networkInit assigns it. It is static, so it is shared by all network code.
     */
    public static Context context;
}
