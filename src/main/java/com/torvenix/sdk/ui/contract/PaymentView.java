package com.torvenix.sdk.ui.contract;

import com.torvenix.sdk.http.bean.CanUseCardVoucherBean;
import com.torvenix.sdk.http.bean.PayAisleInfoBean;
import com.torvenix.sdk.http.bean.SdkPayOrderBean;
import com.torvenix.sdk.ui.contract.base.BaseView;

/**
 * 支付
 */

public interface PaymentView extends BaseView{
    
    void showPayOrder(SdkPayOrderBean sdkPayOrderBean);

    /**
     * Payment channels arrive separately from the order.
     */
    void showPayAisles(PayAisleInfoBean payAisleInfoBean);
    
    void showUsableCardVouchers(CanUseCardVoucherBean usableCardVoucherBean);

    void showPaymentMessage(String message);

    /**
     * Hands the outcome of the game's order (status, message, game order number) to the game.
     */
    void reportPayResult(boolean success, int status, String msg, String gameOrderNo);
}
