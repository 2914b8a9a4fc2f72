/*
 * Holds a static environment flag, default 1, overwritten by setEnvironment.
 */
package com.torvenix.sdk.http.config;

/**
 * 网络请求的环境设置
 */
public class HttpConfig {
    //1,线上，2，测试
    public static int environment = 1;

    public static void setEnvironment(int environment) {
        HttpConfig.environment = environment;
    }
}
