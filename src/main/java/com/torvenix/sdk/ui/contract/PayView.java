/*
 * Adds callbacks to BaseView for a float balance, that balance together with a PayAisleInfoBean, a
 * message string, and success.
 */
package com.torvenix.sdk.ui.contract;

import com.torvenix.sdk.http.bean.PayAisleInfoBean;
import com.torvenix.sdk.ui.contract.base.BaseView;

/**
 * 支付方式
 */

public interface PayView extends BaseView {

    void showBalance(float balance);

    void showPayAisle(float balance, PayAisleInfoBean payAisleInfoBean);

    void showPayMessage(String message);

    void showPaySuccess();
}
