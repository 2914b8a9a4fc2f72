/*
 * Opens the SDK's PayWebActivity, flagged as a game payment, on a URL chosen by type.
 */
package com.torvenix.plugin.pay.jokepay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.torvenix.plugin.pay.config.ApiConfig;
import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean;
import com.torvenix.sdk.config.WebConfigKeys;
import com.torvenix.sdk.ui.activity.PayWebActivity;

/**
 * H5支付：joke_Wap 打开H5收银台（参数为查询串），joke_H5 打开下单返回的支付地址
 */
public class JokeWapPay implements JokePay {

    private String type;
    private String data;

    public JokeWapPay(String type, String data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public void pay(Context context, JokeOrderInfoBean orderInfo) {
        // joke_Wap appends data as a query string, so data "a=1&b=2" gives h5PayUrl + "?a=1&b=2".
        // Any other type uses data as the whole URL.
        String url = "joke_Wap".equals(type) ? ApiConfig.h5PayUrl + "?" + data : data;
        Intent intent = new Intent(context, PayWebActivity.class);
        intent.putExtra(WebConfigKeys.webUrlKey, url);
        intent.putExtra("isGamePay", true);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
