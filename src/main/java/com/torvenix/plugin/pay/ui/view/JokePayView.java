/*
 * Callbacks a payment presenter uses to drive the screen: the loading state, the channel list,
 * order info, the pay result and errors.
 */
package com.torvenix.plugin.pay.ui.view;

import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.http.bean.JokePayResultBean;

/**
 * 支付插件界面回调
 */
public interface JokePayView {

    void showLoading();

    void hideLoading();

    void showPayChannel(JokePayChannelBean jokePayChannelBean);

    /**
     * 取支付通道失败
     */
    void showPayChannelError(String msg);

    /**
     * identification selects how the order is then paid.
     */
    void showOrderInfo(String identification, JokeOrderInfoBean jokeOrderInfoBean);

    void showError(String msg);

    void showPayResult(JokePayResultBean jokePayResultBean);
}
