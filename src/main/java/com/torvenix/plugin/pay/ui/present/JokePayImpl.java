/*
 * Drives the payment screens: it builds signed request maps, sends them through PayApi and passes
 * each result to a JokePayView, which shows loading, channels, order details, errors or the pay
 * result. The usual path is getPayChannel, then selH5OrApp (or its static twin selH5OrAppByCF)
 * with the chosen channel, then queryPayResult. selH5OrApp either requests an order through
 * getOrderInfo or opens a web payment through JokeWapPay. Choosing a channel writes
 * JokePlugin.Identification and a successful order writes JokePlugin.JokeOrderNo, static fields
 * that outlive this object.
 */
package com.torvenix.plugin.pay.ui.present;

import android.content.Context;

import com.torvenix.plugin.pay.JokePlugin;
import com.torvenix.plugin.pay.http.ResponseCallback;
import com.torvenix.plugin.pay.http.api.PayApi;
import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.http.bean.JokePayResultBean;
import com.torvenix.plugin.pay.jokepay.JokeWapPay;
import com.torvenix.plugin.pay.ui.view.JokePayView;
import com.torvenix.plugin.pay.utils.SignUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class JokePayImpl {

    /**
     * Used only by selH5OrApp, for the package name in the web query and to start JokeWapPay.
     */
    private Context mContext;

    /**
     * Every request method does nothing, not even show loading, while this is null; getPayChannel
     * and queryPayResult check it again inside their callbacks.
     */
    private JokePayView jokePayView = null;

    public JokePayImpl(Context context, JokePayView jokePayView) {
        this.mContext = context;
        this.jokePayView = jokePayView;
    }

    /**
     * Asks the server for the payment channels of appId. Status 1 in the reply sends the whole
     * bean to showPayChannel; any other status shows the reply's message as a channel error.
     */
    public void getPayChannel(String appId) {
        if (jokePayView != null) {
            jokePayView.showLoading();

            HashMap<String, String> params = new HashMap<>();
            params.put("appId", appId);
            // The signature is computed before the sign entry exists, while the map holds only
            // appId.
            params.put("sign", SignUtil.sign(params));

            PayApi.requestPayChannel(params, new ResponseCallback<JokePayChannelBean>() {
                @Override
                public void onSuccess(JokePayChannelBean jokePayChannelBean) {
                    if (jokePayView != null) {
                        // Loading is hidden on success and on failure before anything else is
                        // shown, so the spinner ends with the request.
                        jokePayView.hideLoading();
                        if (jokePayChannelBean.getStatus() == 1) {
                            jokePayView.showPayChannel(jokePayChannelBean);
                        } else {
                            jokePayView.showPayChannelError(jokePayChannelBean.getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    if (jokePayView != null) {
                        jokePayView.hideLoading();
                        // A failed request reuses the same error display as a reply whose status
                        // is not 1.
                        jokePayView.showPayChannelError(error);
                    }
                }
            });
        }
    }

    /**
     * Static form of selH5OrApp for callers without an instance: the view and context arrive as
     * arguments, and the order request goes through getOrderInfoByCF.
     */
    public static void selH5OrAppByCF(JokePayChannelBean.PayChannelBean payChannelBean,
                                      HashMap<String, String> params,
                                      final JokePayView jokePayView,
                                      Context mContext) {
        // Set before the switch, so it changes even when the channel type matches no case and
        // nothing else happens; a null type throws NullPointerException from the switch.
        JokePlugin.Identification = payChannelBean.getIdentification();
        switch (payChannelBean.getType()) {
            // wap-app and app both make the server order request; params is modified in place, so
            // the caller's map gains channelId, identification, platformId 1 and returnUrl.
            case "wap-app":
            case "app":
                params.put("channelId", String.valueOf(payChannelBean.getId()));
                params.put("identification", payChannelBean.getIdentification());
                params.put("platformId", "1");
                params.put("returnUrl", "http://www.paysite.example/");

                getOrderInfoByCF(params,payChannelBean.getIdentification(), jokePayView);
                break;
            // wap opens a web payment instead, copying fields into a query string. appOrderNo,
            // productName, roleName, statisticsNo and attach are URL-encoded, so productName "Gold
            // Pack" becomes Gold+Pack; the other fields go in as they are. appOrderNo, productName
            // and roleName must be present, since a null there makes URLEncoder throw
            // NullPointerException, which the catch below does not take.
            case "wap":
                try {
                    String param = "appId=" + params.get("appId") + "&" +
                            "userId=" + params.get("userId") + "&" +
                            "appOrderNo=" + URLEncoder.encode(params.get("appOrderNo"), "utf-8") + "&" +
                            "totalAmount=" + params.get("totalAmount") + "&" +
                            "productName=" + URLEncoder.encode(params.get("productName"), "utf-8") + "&" +
                            "packageName=" + mContext.getPackageName() + "&" +
                            "signature=" + params.get("signature") + "&" +
                            "roleName=" + URLEncoder.encode(params.get("roleName"), "utf-8") + "&" +
                            "notifyUrl=" + params.get("notifyUrl") + "&" +
                            "channelId=" + String.valueOf(payChannelBean.getId()) + "&" +
                            "identification=" + payChannelBean.getIdentification() + "&" +
                            "platformId=1";

                    // The optional fields are appended only when present, each with its own
                    // leading &.
                    if (params.get("statisticsNo") != null)
                        param += "&statisticsNo=" + URLEncoder.encode(params.get("statisticsNo"), "utf-8");

                    if (params.get("attach") != null)
                        param += "&attach=" + URLEncoder.encode(params.get("attach"), "utf-8");
                    // Hands the finished query to JokeWapPay under the name joke_Wap; no server
                    // order request is made on this path.
                    new JokeWapPay("joke_Wap", param).pay(mContext, null);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Signs params and requests an order. On status 1 it stores the order number in
     * JokePlugin.JokeOrderNo and then passes the reply and identification to showOrderInfo; any
     * other status or a failed request goes to showError.
     */
    public static void getOrderInfoByCF(HashMap<String, String> params, String identification, final JokePayView jokePayView) {
        if (jokePayView != null) {
            jokePayView.showLoading();

            // Signs after selH5OrAppByCF has added channelId, identification, platformId and
            // returnUrl, so those fields are part of the signature; the sign entry is written into
            // the caller's map.
            params.put("sign", SignUtil.sign(params));

            PayApi.requestOrderInfo(params, new ResponseCallback<JokeOrderInfoBean>() {
                @Override
                public void onSuccess(JokeOrderInfoBean jokeOrderInfoBean) {
                    // Unlike getPayChannel, these callbacks do not check the view again; it was
                    // checked once before the request.
                    jokePayView.hideLoading();
                    if (jokeOrderInfoBean.getStatus() == 1) {
                        // The order number is stored before the view is told, so it is already in
                        // JokePlugin when showOrderInfo runs.
                        JokePlugin.JokeOrderNo = jokeOrderInfoBean.getContent().getOrderNo();
                        jokePayView.showOrderInfo(identification, jokeOrderInfoBean);
                    } else
                        jokePayView.showError(jokeOrderInfoBean.getMsg());
                }

                @Override
                public void onFailure(String e) {
                    jokePayView.hideLoading();
                    jokePayView.showError(e);
                }
            });
        }
    }

    /**
     * Routes a chosen channel by its type, following the same rules as selH5OrAppByCF but using
     * this object's view and context.
     */
    public void selH5OrApp(JokePayChannelBean.PayChannelBean payChannelBean,
                           HashMap<String, String> params) {
        JokePlugin.Identification = payChannelBean.getIdentification();
        switch (payChannelBean.getType()) {
            case "wap-app":
            case "app":
                params.put("channelId", String.valueOf(payChannelBean.getId()));
                params.put("identification", payChannelBean.getIdentification());
                params.put("platformId", "1");
                params.put("returnUrl", "http://www.paysite.example/");

                getOrderInfo(params, payChannelBean.getIdentification());
                break;
            case "wap":
                // Same query layout as the static form; mContext must be non-null here for the
                // package name.
                try {
                    String param = "appId=" + params.get("appId") + "&" +
                            "userId=" + params.get("userId") + "&" +
                            "appOrderNo=" + URLEncoder.encode(params.get("appOrderNo"), "utf-8") + "&" +
                            "totalAmount=" + params.get("totalAmount") + "&" +
                            "productName=" + URLEncoder.encode(params.get("productName"), "utf-8") + "&" +
                            "packageName=" + mContext.getPackageName() + "&" +
                            "signature=" + params.get("signature") + "&" +
                            "roleName=" + URLEncoder.encode(params.get("roleName"), "utf-8") + "&" +
                            "notifyUrl=" + params.get("notifyUrl") + "&" +
                            "channelId=" + String.valueOf(payChannelBean.getId()) + "&" +
                            "identification=" + payChannelBean.getIdentification() + "&" +
                            "platformId=1";

                    if (params.get("statisticsNo") != null)
                        param += "&statisticsNo=" + URLEncoder.encode(params.get("statisticsNo"), "utf-8");

                    if (params.get("attach") != null)
                        param += "&attach=" + URLEncoder.encode(params.get("attach"), "utf-8");
                    new JokeWapPay("joke_Wap", param).pay(mContext, null);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Instance form of getOrderInfoByCF using the stored view; it expects params to already carry
     * the channel fields that selH5OrApp adds, because the signature is computed over them.
     */
    public void getOrderInfo(HashMap<String, String> params,final String identification) {
        if (jokePayView != null) {
            jokePayView.showLoading();

            params.put("sign", SignUtil.sign(params));

            PayApi.requestOrderInfo(params, new ResponseCallback<JokeOrderInfoBean>() {
                @Override
                public void onSuccess(JokeOrderInfoBean jokeOrderInfoBean) {
                    jokePayView.hideLoading();
                    if (jokeOrderInfoBean.getStatus() == 1){
                        JokePlugin.JokeOrderNo = jokeOrderInfoBean.getContent().getOrderNo();
                        jokePayView.showOrderInfo(identification, jokeOrderInfoBean);
                    }
                    else
                        jokePayView.showError(jokeOrderInfoBean.getMsg());
                }

                @Override
                public void onFailure(String e) {
                    jokePayView.hideLoading();
                    jokePayView.showError(e);
                }
            });
        }
    }

    /**
     * Asks the server for the state of orderNo on the channel named by identification and passes
     * the reply to showPayResult, without showing loading.
     */
    public void queryPayResult(String orderNo, String identification) {
        if (jokePayView != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("orderNo", orderNo);
            params.put("identification", identification);
            // Signed over orderNo and identification only.
            params.put("sign", SignUtil.sign(params));

            PayApi.requestPayResult(params, new ResponseCallback<JokePayResultBean>() {
                @Override
                public void onSuccess(JokePayResultBean jokePayResultBean) {
                    if (jokePayView != null)
                        jokePayView.showPayResult(jokePayResultBean);
                }

                @Override
                public void onFailure(String error) {
                    // A failed request is reported as showPayResult(null), so the view has to
                    // accept null as the no-answer case.
                    if (jokePayView != null)
                        jokePayView.showPayResult(null);
                }
            });
        }
    }

}
