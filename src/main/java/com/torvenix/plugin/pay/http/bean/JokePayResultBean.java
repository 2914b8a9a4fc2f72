/*
 * Gson target of the pay-result query; JokePlugin counts a payment as done only when status and
 * content.payStatus are both 1.
 */
package com.torvenix.plugin.pay.http.bean;

/**
 * 插件支付结果，payStatus 为 1 表示已支付
 */
public class JokePayResultBean {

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
        private int payStatus;

        public int getPayStatus() {
            return payStatus;
        }
    }
}
