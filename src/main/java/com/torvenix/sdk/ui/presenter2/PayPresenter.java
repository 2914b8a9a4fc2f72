/*
 * Drives the payment flow for a PayView: it checks whether payment channels are open, loads
 * channels, creates consume or coin top-up orders, hands them to JokePayImpl.selH5OrAppByCF and
 * queries the result. Order creation and the result queries share the orderCreated flag. A
 * successful order sets it, and a query that finds the order paid shows showPaySuccess only while
 * the flag is set, then clears it, so each created order is reported as paid at most once. Created
 * order numbers are also kept in the BmbOrderNo shared preferences. queryPayResult and
 * queryPayStatus write request errors to a log file and upload it.
 */
package com.torvenix.sdk.ui.presenter2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import android.text.TextUtils;
import android.util.Log;

import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.ui.present.JokePayImpl;
import com.torvenix.plugin.pay.ui.view.JokePayView;
import com.torvenix.sdk.BMApi;
import com.torvenix.sdk.device.AccountStore;
import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.http.api.callback.ResultCallback;
import com.torvenix.sdk.http.api.bmSdkApi.PayApi;
import com.torvenix.sdk.http.api.bmSdkApi.SdkLoginService;
import com.torvenix.sdk.http.params.RequestParams;
import com.torvenix.sdk.http.bean.PayAisleInfoBean;
import com.torvenix.sdk.http.bean.PayResultBean;
import com.torvenix.sdk.http.bean.SdkPayOrderBean;
import com.torvenix.sdk.ui.contract.PayView;
import com.torvenix.sdk.ui.presenter.DataLoader;
import com.torvenix.sdk.utils.PrefsUtils;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.utils.SignUtils;
import com.torvenix.sdk.utils.TokenUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

public class PayPresenter implements DataLoader{
    private PayView view;
    private Context context;
    /**
     * Set when this presenter gets a successful order response and cleared after a result query
     * shows success; no query shows success while it is false.
     */
    private boolean orderCreated = false;
    public PayPresenter(Context context,PayView view){
        this.context = context;
        this.view = view;
    }

    @Override
    public void load() {

    }

    public void detach() {
        if(view !=null){
            view=null;
        }
    }

    /**
     * 检查支付通道
     */
    public void checkPayChannel(final float currentTotalMoney) {
        // Only time and game id are signed and sent; currentTotalMoney is not part of the request
        // and is only passed through to showPayAisle.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        hashMap.put("id", String.valueOf(BMApi.getCpGameId()));
        hashMap.put("sign", SignUtils.sign(hashMap));
        // The loading message is shown before the request, and both callbacks hide it.
        if(view!=null){
            view.showMessage("查看支付通道是否开启");
            PayApi.getPayAisles(hashMap, new ResultCallback<PayAisleInfoBean>() {
                @Override
                public void onSuccess(PayAisleInfoBean payAisleInfoBean) {
                    if (view != null) {
                        view.hideLoading();
                        if (payAisleInfoBean.getStatus() == 1) {
                            view.showPayAisle(currentTotalMoney, payAisleInfoBean);
                        } else {
                            view.showInfo(payAisleInfoBean.getMsg());
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    // The raw failure message only goes to the log; the view gets a generic text.
                    Log.i("janus_test", "getPayChannelSwitch onFailure: " + message);
                    if (view != null) {
                        view.hideLoading();
                        // A request failure always shows the networkerror string resource,
                        // whatever message was received.
                        view.showInfo(context.getResources().getString(ResourceUtils.getString("networkerror")));
                    }
                }
            });
        }
    }

    /**
     * The caller's callback is passed straight to PayApi, so it gets the reply even if the view is
     * detached later; nothing is requested while no view is attached.
     */
    public void loadPayChannels(ResultCallback<JokePayChannelBean> callback){
       if(view !=null){
           PayApi.getPayChannels(String.valueOf(BMApi.getCpGameId()),callback);
       }
    }



    /**
     * 创建订单并支付
     */
    public void createOrderAndPay(final Bundle mBundle, final HashMap<String, String> params, final JokePayChannelBean.PayChannelBean channelBean, final JokePayView payView) {
       if(view !=null){
           view.showMessage("开始纯金流支付");
           // The caller's params map itself is changed, and versionName stays in it after this
           // call.
           params.put("versionName", "SDK_2.7.1_270102");
               PayApi.createConsumePayOrder(params, new ResultCallback<SdkPayOrderBean>() {
                   @Override
                   public void onSuccess(SdkPayOrderBean sdkPayOrderBean) {
                       if (view != null) {
                           view.hideLoading();
                           if (sdkPayOrderBean.status == 1) {
                               orderCreated = true;
                               // The order number is saved under orderNo in the BmbOrderNo
                               // preferences, so it outlives this presenter.
                               SharedPreferences sharedPreferences = PrefsUtils.getSharedPreferences(context, "BmbOrderNo", false);
                               SharedPreferences.Editor editor = sharedPreferences.edit();
                               editor.putString("orderNo", sdkPayOrderBean.content.orderNo);
                               editor.apply();

                               mBundle.putString("appOrderNo", sdkPayOrderBean.content.orderNo);
                               mBundle.putString("notifyUrl", sdkPayOrderBean.content.notifyUrl);
                               mBundle.putString("attach", String.valueOf(sdkPayOrderBean.content.attach));
                               // roleName is replaced with the decoded nickname of the current
                               // user, overwriting any value the caller put in the bundle.
                               mBundle.putString("roleName", TokenUtils.decode(UserPrefs.getNickName(context, UserPrefs.getUserId(context))));
                               mBundle.putString("appId", sdkPayOrderBean.content.appId);
                               mBundle.putString("signature", sdkPayOrderBean.content.signature);
                               mBundle.putString("orderNo", sdkPayOrderBean.content.bmbOrderNo);
                               mBundle.putString("versionName", "SDK_2.7.1_270102");

                               HashMap<String,String> paramsMap = new HashMap<String,String>();
                               // Every bundle key is copied with getString, so a value that is not
                               // a String becomes null in paramsMap. packageName is added after
                               // the copy and replaces any bundle entry of that name.
                               for(String key:mBundle.keySet()){
                                   paramsMap.put(key,mBundle.getString(key));
                               }
                               paramsMap.put("packageName",context.getPackageName());

                               // Payment continues in JokePayImpl with the caller's channel and
                               // payView; this presenter's view only hears about order failures.
                               JokePayImpl.selH5OrAppByCF(channelBean, paramsMap, payView,context);
                           } else {
                               view.showError(sdkPayOrderBean.msg);
                           }
                       }
                   }

                   @Override
                   public void onError(String message) {
                      if(view !=null){
                          view.hideLoading();
                          // Order-creation failures show the received message through showError,
                          // unlike the coin path, which shows a fixed code.
                          view.showError(message);
                      }
                   }
               });
       }
    }

    /**
     * 发起客户端请求,查询支付结果
     */
    public void queryPayResult(String bmbOrderNo, final HashMap<String, String> params) {
        PayApi.getInstance().queryPayResult(bmbOrderNo, new ResultCallback<PayResultBean>() {
            @Override
            public void onSuccess(PayResultBean payResultBean) {
                if (payResultBean != null && payResultBean.getStatus() == 1) {
                    // Success needs three things: server status 1, payStatus 1 and an order
                    // created by this presenter. An unpaid order shows "支付失败"; a paid one
                    // already reported, or one that arrives after detach, shows nothing.
                    if (payResultBean.getContent().getPayStatus() == 1 && view != null && orderCreated) {//支付成功
                        view.showPaySuccess();
                        orderCreated=false;
                    } else if (payResultBean.getContent().getPayStatus() != 1) {
                        if (view != null) {
                            view.showError("支付失败");
                        }
                    }
                } else {
                    // A null response shows nothing, and any other server status shows that status
                    // number as text; status 0, for example, shows "0".
                    if (payResultBean != null) {
                        if(view!=null){
                            view.showInfo(String.valueOf(payResultBean.getStatus()));
                        }
                    }
                }
            }

            @Override
            public void onError(String e) {
                // The error text is written to the log file and uploaded before the view is told.
                logException(e);
                if(view!=null){
                    view.showInfo("10000007");
                }
            }
        });
    }

    /**
     * Uses the same checks as queryPayResult, but failure goes to showPayMessage, and a non-1
     * server status or a null response shows nothing at all.
     */
    public void queryPayStatus(String bmbOrderNo, final HashMap<String, String> params) {
        PayApi.getInstance().queryPayResult(bmbOrderNo, new ResultCallback<PayResultBean>() {
            @Override
            public void onSuccess(PayResultBean payResultBean) {
                if (payResultBean != null && payResultBean.getStatus() == 1) {
                    if (payResultBean.getContent().getPayStatus() == 1 && view != null && orderCreated) {//支付成功
                        view.showPaySuccess();
                        orderCreated=false;
                    } else if (payResultBean.getContent().getPayStatus() != 1) {
                        if (view != null) {
                            view.showPayMessage("支付失败");
                        }
                    }
                }
            }

            @Override
            public void onError(String e) {
                // Logged and uploaded the same way as queryPayResult's failures.
                logException(e);
                if(view!=null){
                    view.showInfo("10000007");
                }
            }
        });
    }
    /**
     * Uses the same success rule as queryPayResult, but missing content counts as a payment
     * failure. Server errors show the server msg or a fixed fallback, and request errors are not
     * logged.
     */
    public void confirmPayResult(String bmbOrderNo) {
        PayApi.getInstance().queryPayResult(bmbOrderNo, new ResultCallback<PayResultBean>() {
            @Override
            public void onSuccess(PayResultBean payResultBean) {
                if (payResultBean != null && payResultBean.getStatus() == 1) {
                    if (payResultBean.getContent() != null && payResultBean.getContent().getPayStatus() == 1
                            && view != null && orderCreated) {
                        //支付成功
                        orderCreated = false;
                        view.showPaySuccess();
                    } else if (payResultBean.getContent() == null || payResultBean.getContent().getPayStatus() != 1) {
                        //支付失败
                        if(view != null){
                            view.showError("支付失败");
                        }
                    }
                } else {
                    if(view != null){
                        if(payResultBean != null && !TextUtils.isEmpty(payResultBean.getMsg())){
                            view.showError(payResultBean.getMsg());
                        }else{
                            view.showError("服务器异常");
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if (view != null) {
                    view.showInfo("10000007");
                }
            }
        });
    }

    /**
     * 创建充值八门币订单
     */
    public void createCoinOrder(final Bundle mBundle, final HashMap<String, String> params, final JokePayChannelBean.PayChannelBean channelBean, final JokePayView payView,final int type) {
        // Only type 1 and type 2 place an order; any other type does nothing, not even a message.
        if(type==1){
            HashMap<String, String> payParams = new HashMap<>();
            payParams.put("userId", String.valueOf(AccountStore.getGameBindUserId(context)));
            payParams.put("appId", String.valueOf(BMApi.getCpGameId()));
            // sign is computed while the map holds only userId and appId, so every field added
            // afterwards is sent but was not in the map that was signed.
            payParams.put("sign", SignUtils.sign(payParams));
            // totalAmount comes from the bundle, while productName and roleName come from the
            // caller's params; a missing key gives a null value.
            payParams.put("totalAmount", mBundle.getString("totalAmount"));
            payParams.put("statisticsNo", RequestParams.getStatisticsNo(context));
            payParams.put("platformId", "1");
            payParams.put("productName", params.get("productName"));
            payParams.put("roleName", params.get("roleName"));
            payParams.put("packageName", BMApi.getPackage_name());
            payParams.put("nickName", TokenUtils.decode(UserPrefs.getNickName(context,UserPrefs.getUserId(context))));
            payParams.put("type", String.valueOf(type));
            payParams.put("versionName", "SDK_2.7.1_270102");

            // The map is built even without a view, but the order is only placed while one is
            // attached.
            if (view != null) {
                view.showMessage("开始充值八门币-向服务器下单");
                PayApi.createPayOrder(payParams, new OrderCallback(type,mBundle,channelBean,payView,params));
            }

        }else if(type==2){
            if(view != null){
                view.showMessage("开始充值八门币-向服务器下单");
                // Type 2 reuses and changes the caller's params; payProcess "5" is what later lets
                // OrderCallback replace totalAmount with the server amount.
                params.put("payProcess", "5");
                params.put("versionName", "SDK_2.7.1_270102");
                PayApi.createConsumePayOrder(params, new OrderCallback(type,mBundle,channelBean,payView,params));
            }

        }
    }

    // Handles the order response of both coin top-up paths and starts the payment
    private class OrderCallback implements ResultCallback<SdkPayOrderBean>{
        /**
         * type decides whether bmbOrderNo is also saved; the constructor always replaces the
         * default of 1.
         */
        private int type = 1;
        private Bundle extras;
        private JokePayChannelBean.PayChannelBean channel;
        /**
         * Named like the presenter's view, but holds the JokePayView for the payment call; the
         * presenter's view is reached as PayPresenter.this.view.
         */
        private JokePayView view;
        private HashMap<String,String> params;

        public OrderCallback(int type, Bundle extras, JokePayChannelBean.PayChannelBean channel, JokePayView view, HashMap<String, String> params) {
            this.type = type;
            this.extras = extras;
            this.channel = channel;
            this.view = view;
            this.params = params;
        }

        @Override
        public void onSuccess(SdkPayOrderBean sdkPayOrderBean) {
            if (PayPresenter.this.view != null) {
                // A null response shows the code without hiding the loading state.
                if (sdkPayOrderBean == null) {
                    PayPresenter.this.view.showInfo("10000007");
                } else {
                    PayPresenter.this.view.hideLoading();
                    if (sdkPayOrderBean != null && sdkPayOrderBean.status == 1) {
                        PayPresenter.this.orderCreated = true;
                        SharedPreferences sharedPreferences = PrefsUtils.getSharedPreferences(PayPresenter.this.context, "BmbOrderNo", false);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("orderNo", sdkPayOrderBean.content.orderNo);
                        editor.apply();
                        // Type 2 also stores bmbOrderNo under bmbOrder in the same preferences
                        // file, next to orderNo.
                        if(type == 2) {
                            SharedPreferences sharedPreferences2 = PrefsUtils.getSharedPreferences(PayPresenter.this.context, "BmbOrderNo", false);
                            SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                            editor2.putString("bmbOrder", sdkPayOrderBean.content.bmbOrderNo);
                            editor2.apply();
                        }
                        this.extras.putString("appOrderNo", sdkPayOrderBean.content.orderNo);
                        this.extras.putString("notifyUrl", sdkPayOrderBean.content.notifyUrl);
                        this.extras.putString("attach", String.valueOf(sdkPayOrderBean.content.attach));
                        this.extras.putString("roleName", TokenUtils.decode(UserPrefs.getNickName(PayPresenter.this.context, UserPrefs.getUserId(PayPresenter.this.context))));
                        this.extras.putString("appId", sdkPayOrderBean.content.appId);
                        this.extras.putString("signature", sdkPayOrderBean.content.signature);
                        this.extras.putString("orderNo", sdkPayOrderBean.content.bmbOrderNo);
                        // totalAmount is replaced only when the server sent a non-empty amount and
                        // params holds payProcess "5", which only the type 2 path sets here. In
                        // that case a server amount of "6.00" replaces the bundle's total.
                        if (!TextUtils.isEmpty(sdkPayOrderBean.content.amount) && "5".equals(params.get("payProcess"))) {
                            this.extras.putString("totalAmount", sdkPayOrderBean.content.amount);
                        }

                        HashMap<String,String> paramsMap = new HashMap<String,String>();
                        for(String key:this.extras.keySet()){
                            paramsMap.put(key,this.extras.getString(key));
                        }
                        paramsMap.put("packageName",PayPresenter.this.context.getPackageName());

                        // Uses BMApi.mContext for the payment call, while the stored context
                        // serves the preferences and the package name.
                        JokePayImpl.selH5OrAppByCF(channel, paramsMap, view, BMApi.mContext);
                    } else {
                        PayPresenter.this.view.showInfo(sdkPayOrderBean.msg);
                    }
                }
            }
        }

        @Override
        public void onError(String message) {
            if (PayPresenter.this.view != null) {
                // Unlike a null response, a failed request hides the loading state before showing
                // the code.
                PayPresenter.this.view.hideLoading();
                PayPresenter.this.view.showInfo("10000007");
            }
        }
    }

    /**
     * 日志上传
     */
    public void logException(String s){
        String filesDir = context.getFilesDir().getAbsolutePath() + "/";
        File file = null;
        BufferedWriter bw = null;
        String filePath = filesDir + "exception_log.txt";
        try {
            file = new File(filePath);
            // createNewFile does nothing when the file already exists.
            file.createNewFile();
            // FileWriter without append truncates the file, so it holds only the latest error; a
            // second call replaces the first text.
            FileWriter fw = new FileWriter(file);
            bw = new BufferedWriter(fw);
            bw.write(s);
            bw.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The upload is requested even when writing failed, because the catch blocks only print
        // the stack trace.
        SdkLoginService.uploadLog(filePath);
    }


}
