/*
 * Gson target for the pay-channel list response: a status, a message and a list of channels.
 * JokePlugin picks a channel by identification, and a type of wap makes it skip plugin ordering.
 * Field names must equal the JSON keys, since no name mapping is declared.
 */
package com.torvenix.plugin.pay.http.bean;

import java.util.List;

/**
 * 支付通道列表
 */
public class JokePayChannelBean {

    private int status;
    private String msg;
    private List<PayChannelBean> content;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<PayChannelBean> getContent() {
        return content;
    }

    /**
     * One channel entry. The setters let code build entries as well as Gson.
     */
    public static class PayChannelBean {
        private int id;
        /**
         * 通道标识，如 appalipay、wapappwmwechatpay
         */
        private String identification;
        /**
         * name has a setter but no getter in this class.
         */
        private String name;
        private String payButtonName;
        /**
         * Alipay/Unionpay/WeChatPay/Qpay/Jdpay/BankPay/Bmb
         */
        private String paymentMode;
        /**
         * app/wap-app/wap
         */
        private String type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIdentification() {
            return identification;
        }

        public void setIdentification(String identification) {
            this.identification = identification;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPayButtonName() {
            return payButtonName;
        }

        public void setPayButtonName(String payButtonName) {
            this.payButtonName = payButtonName;
        }

        public String getPaymentMode() {
            return paymentMode;
        }

        public void setPaymentMode(String paymentMode) {
            this.paymentMode = paymentMode;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
