/*
 * Gson fills this from the order-create response by matching field names, so renaming a field
 * breaks parsing. content holds a payUrl for H5 channels or a payInfo string for the Alipay app.
 */
package com.torvenix.plugin.pay.http.bean;

/**
 * 插件下单结果
 */
public class JokeOrderInfoBean {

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
        private String orderNo;
        /**
         * H5支付地址
         */
        private String payUrl;
        /**
         * 支付宝APP支付的订单串
         */
        private String payInfo;

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayUrl() {
            return payUrl;
        }

        public String getPayInfo() {
            return payInfo;
        }
    }
}
