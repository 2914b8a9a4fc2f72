package com.quicksdk.apiadapter.bamen;

import android.content.Context;

import com.torvenix.sdk.BMError;
import com.torvenix.sdk.CallbackListener;

/**
 * Maps channel payment callbacks onto the pay adapter; each override calls super first.
 */
class PayAdapter$1 extends CallbackListener {
    final PayAdapter adapter;

    PayAdapter$1(PayAdapter adapter, Context context)
    {
        super(context);
        this.adapter = adapter;
    }
    @Override
    public void onError(Throwable e)
    {
        super.onError(e);
        adapter.payFailed(e);
    }
    @Override
    public void onOpenError(BMError e)
    {
        super.onOpenError(e);
        adapter.payFailed(e);
    }
    @Override
    public void onPaymentError(int code, String message, String orderNo)
    {
        super.onPaymentError(code, message, orderNo);
        // Puts the code, message and channel order number together into one failure text.
        adapter.payFailed("code: " + code + "  message:" + message + "  orderNo" + orderNo);
    }
    @Override
    public void onPaymentSuccess(int code, String message, String orderNo)
    {
        super.onPaymentSuccess(code, message, orderNo);
        // The channel's code, message and order number are dropped; success reports only the
        // stored order.
        adapter.paySuccessed();
    }
    @Override
    public void onPayCancel(String orderNo)
    {
        super.onPayCancel(orderNo);
        adapter.payCanceled();
    }
}
