/*
 * Callbacks that do nothing by default. Games override only the events they need, and the rest are
 * ignored.
 */
package com.torvenix.sdk;

import android.content.Context;
import android.os.Bundle;

/**
 * SDK回调监听，游戏方继承并重写需要的方法
 */
public class CallbackListener {

    /**
     * Set only by the one-argument constructor; it stays null with the no-argument constructor.
     */
    protected Context context;

    public CallbackListener() {
    }

    public CallbackListener(Context context) {
        this.context = context;
    }

    public void onError(Throwable e) {
    }

    //登录成功，bundle带有 com.torvenix.sdk.TOKEN 和 com.torvenix.sdk.UID
    public void onLoginSuccess(Bundle bundle) {
    }

    public void onLoginError(BMError e) {
    }

    public void onLogoutSuccess() {
    }

    public void onLogoutError(BMError e) {
    }

    //实名认证成功，bundle带有 isAuthenticated 和 birthday
    public void onRealNameAuthSuccess(Bundle bundle) {
    }

    public void onOpenError(BMError e) {
    }

    /**
     * The code and message come from the SDK; orderNo identifies the paid order.
     */
    public void onPaymentSuccess(int code, String message, String orderNo) {
    }

    public void onPaymentError(int code, String message, String orderNo) {
    }

    public void onPayCancel(String orderNo) {
    }
}
