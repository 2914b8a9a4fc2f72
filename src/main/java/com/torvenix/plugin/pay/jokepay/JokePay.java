/*
 * One way of paying: starts payment for an order from a context.
 */
package com.torvenix.plugin.pay.jokepay;

import android.content.Context;

import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean;

/**
 * 支付方式
 */
public interface JokePay {

    void pay(Context context, JokeOrderInfoBean orderInfo);
}
