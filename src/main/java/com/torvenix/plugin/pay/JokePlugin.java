/*
 * Entry point of the payment plugin. pay() copies the order Bundle into a parameter map and asks
 * the server for the app's pay channels. JokePayImpl is given a private JokePayView and reports
 * back through its methods, which carry the flow forward. The chosen channel goes either to
 * selH5OrApp or, once an order exists, to the Alipay app or an H5 page. Web payments report
 * through a local broadcast, and the result is then confirmed by a server query. The outcome
 * reaches the game's JokePayCallBack, and the static fields hold state shared by every flow in the
 * process.
 */
package com.torvenix.plugin.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.http.bean.JokePayResultBean;
import com.torvenix.plugin.pay.jokepay.JokeAliPay;
import com.torvenix.plugin.pay.jokepay.JokePayCallBack;
import com.torvenix.plugin.pay.jokepay.JokeWapPay;
import com.torvenix.plugin.pay.jokepay.PayResult;
import com.torvenix.plugin.pay.ui.present.JokePayImpl;
import com.torvenix.plugin.pay.ui.view.JokePayView;
import com.torvenix.plugin.pay.utils.ConfigCrypto;
import com.torvenix.plugin.pay.utils.LightProgressDialog;
import com.torvenix.plugin.pay.utils.PluginResources;
import com.torvenix.sdk.config.NetworkGlobals;

import java.util.HashMap;

/**
 * 支付插件入口
 */
public class JokePlugin {

    /**
     * 当前选择的支付通道标识
     */
    public static String Identification;
    /**
     * 插件下单返回的订单号
     */
    public static String JokeOrderNo;

    /**
     * init(Activity) replaces this on every pay call, while init(Context, String) fills it only
     * when it is empty. So a later activity replaces an earlier context, but not the other way
     * round.
     */
    private static Context mContext;

    public static Context getmContext() {
        return mContext;
    }

    /**
     * 插件资源从宿主包中查找
     */
    public static void init(Activity activity) {
        mContext = activity;
        // Lets PluginResources look up resources against the host app's package.
        PluginResources.setAppPackageName(activity.getPackageName());
    }

    /**
     * 应用服务端下发的支付配置
     */
    public static void init(Context context, String paymentConfig) {
        if (mContext == null && context != null) {
            mContext = context;
        }
        // Applies the server-sent payment config for the current network environment; ApiConfig's
        // domain and cashier URL are described as overridden from it.
        ConfigCrypto.applyServerConfig(NetworkGlobals.environment, paymentConfig);
    }

    /**
     * 用指定通道支付，bundle 带订单参数（appId、userId、appOrderNo、totalAmount、productName 等）
     */
    public static void pay(Activity activity, String channel, Bundle bundle, JokePayCallBack callBack) {
        init(activity);
        HashMap<String, String> params = new HashMap<>();
        // Every bundle value must be put as a String, because getString gives null for other
        // types, so for example an int amount arrives as null.
        for (String key : bundle.keySet()) {
            params.put(key, bundle.getString(key));
        }
        // Put after the copy, so it overrides any packageName the bundle carried.
        params.put("packageName", activity.getPackageName());
        ChannelPayView payView = new ChannelPayView(activity, channel, params, callBack);
        // The presenter is made after the view and then assigned to it, since each one needs the
        // other.
        payView.jokePay = new JokePayImpl(activity, payView);
        // The channel lookup is keyed by the appId taken from the bundle.
        payView.jokePay.getPayChannel(params.get("appId"));
    }

    private static class ChannelPayView implements JokePayView {
        private Activity activity;
        private String channel;
        private HashMap<String, String> params;
        private JokePayCallBack callBack;
        private JokePayImpl jokePay;
        /**
         * Created on the first showLoading and reused, so repeated calls do not stack dialogs.
         */
        private AlertDialog loadingDialog;

        ChannelPayView(Activity activity, String channel, HashMap<String, String> params, JokePayCallBack callBack) {
            this.activity = activity;
            this.channel = channel;
            this.params = params;
            this.callBack = callBack;
        }

        @Override
        public void showLoading() {
            if (loadingDialog == null) {
                loadingDialog = LightProgressDialog.create(activity, "载入中，请稍候...");
            }
            loadingDialog.show();
        }

        @Override
        public void hideLoading() {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void showPayChannel(JokePayChannelBean jokePayChannelBean) {
            // The first entry whose identification equals the requested channel wins and the
            // method returns. The game gets 无此支付通道 only when no entry matches.
            for (JokePayChannelBean.PayChannelBean bean : jokePayChannelBean.getContent()) {
                if (bean.getIdentification().equals(channel)) {
                    if ("wap".equals(bean.getType())) {
                        // 纯H5通道不经插件下单，页面支付的是游戏订单
                        JokeOrderNo = params.get("appOrderNo");
                        // The listener is registered before selH5OrApp can open a page, so the
                        // page's result broadcast has a receiver waiting.
                        listenWebPay();
                    }
                    jokePay.selH5OrApp(bean, params);
                    return;
                }
            }
            callBack.onPayFail("无此支付通道");
        }

        @Override
        public void showPayChannelError(String msg) {
            callBack.onPayFail(msg);
        }

        @Override
        public void showOrderInfo(final String identification, JokeOrderInfoBean jokeOrderInfoBean) {
            // Only three identifiers are handled: appalipay goes to the Alipay app, the two wapapp
            // ones open the order's pay URL in the H5 page, and any other fails.
            switch (identification) {
                case "appalipay":
                    // 支付宝返回后向服务端查询结果
                    new JokeAliPay(new JokeAliPay.AliPayResult() {
                        @Override
                        public void aliPayResult(PayResult payResult) {
                            // The Alipay result is not inspected; success is decided only by the
                            // server query.
                            jokePay.queryPayResult(JokeOrderNo, identification);
                        }
                    }).pay(activity, jokeOrderInfoBean);
                    break;
                case "wapappwmalipay":
                case "wapappwmwechatpay":
                    listenWebPay();
                    // joke_H5 makes JokeWapPay open payUrl as it is; JokeWapPay does not use the
                    // null order argument.
                    new JokeWapPay("joke_H5", jokeOrderInfoBean.getContent().getPayUrl()).pay(activity, null);
                    break;
                default:
                    callBack.onPayFail("无此支付通道");
            }
        }

        @Override
        public void showError(String msg) {
            callBack.onPayFail(msg);
        }

        @Override
        public void showPayResult(JokePayResultBean jokePayResultBean) {
            // Success needs all four checks: a non-null bean, status 1, non-null content and
            // payStatus 1. Anything else reports 支付失败.
            if (jokePayResultBean != null && jokePayResultBean.getStatus() == 1
                    && jokePayResultBean.getContent() != null && jokePayResultBean.getContent().getPayStatus() == 1) {
                callBack.onPaySuccess(JokeOrderNo);
            } else {
                callBack.onPayFail("支付失败");
            }
        }

        // H5收银台（PayWebActivity）以本地广播告知本次支付结果；页面说成功时向服务端查询结果
        private void listenWebPay() {
            final LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(activity);
            IntentFilter filter = new IntentFilter("com.torvenix.sdk.ACTION_PAY_SUCCESS");
            filter.addAction("com.torvenix.sdk.ACTION_PAY_ERROR");
            broadcastManager.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Unregistered on the first broadcast, so each listenWebPay call handles
                    // exactly one result.
                    broadcastManager.unregisterReceiver(this);
                    if ("com.torvenix.sdk.ACTION_PAY_SUCCESS".equals(intent.getAction())) {
                        // The query uses the static Identification, not this view's channel field.
                        jokePay.queryPayResult(JokeOrderNo, Identification);
                    } else {
                        // The failure text comes from the intent's message extra and is null if
                        // the sender set none.
                        callBack.onPayFail(intent.getStringExtra("message"));
                    }
                }
            }, filter);
        }
    }
}
