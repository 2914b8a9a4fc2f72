/*
 * Runs an Alipay app payment with the order's payInfo string and hands the raw result back through
 * AliPayResult.
 */
package com.torvenix.plugin.pay.jokepay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean;

import java.util.Map;

/**
 * 支付宝APP支付
 */
public class JokeAliPay implements JokePay {

    public interface AliPayResult {
        void aliPayResult(PayResult payResult);
    }

    private AliPayResult aliPayResult;

    public JokeAliPay(AliPayResult aliPayResult) {
        this.aliPayResult = aliPayResult;
    }

    @Override
    public void pay(final Context context, final JokeOrderInfoBean orderInfo) {
        // payV2 阻塞，不能在主线程调用；结果回到主线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The cast means pay must be given an Activity; any other Context throws
                // ClassCastException on this worker thread.
                PayTask payTask = new PayTask((Activity) context);
                // The true argument asks the Alipay SDK to show its own loading view while it
                // works.
                final Map<String, String> result = payTask.payV2(orderInfo.getContent().getPayInfo(), true);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        aliPayResult.aliPayResult(new PayResult(result));
                    }
                });
            }
        }).start();
    }
}
