package com.torvenix.plugin.pay.config;

/**
 * 支付插件的服务地址，启动后由 payment_config 下发覆盖（见 ConfigCrypto）
 */
public class ApiConfig {

    /**
     * 支付服务域名
     */
    public static String paymentDomain = "https://taurus.gamehelper.example/";

    /**
     * H5收银台地址
     */
    public static String h5PayUrl = "https://h5.gamehelper.example/helper-h5/pay/index.html";
}
