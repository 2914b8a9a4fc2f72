/*
 * Reports a plugin payment's outcome as an order number or a failure message.
 */
package com.torvenix.plugin.pay.jokepay;

/**
 * JokePlugin.pay 的结果回调
 */
public interface JokePayCallBack {

    void onPaySuccess(String orderNo);

    void onPayFail(String msg);
}
