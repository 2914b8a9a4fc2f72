/*
 * Runs the payment screen's server calls and reports each step to a PaymentView. It checks whether
 * pay channels are open, loads usable vouchers, creates consume orders and queries their pay
 * result. startVoucherRecharge and submitPayOrder share state through the "BmbOrderNo"
 * preferences. The first stores the returned bmbOrderNo and sets orderCreated; the second sends
 * that stored number back and clears the preferences on any reply. Both pay-result queries report
 * success only while orderCreated is set, then reset it. After detachView nulls the view, view
 * updates are skipped, but side effects such as clearing preferences or uploading a log still run.
 */
package com.torvenix.sdk.ui.presenter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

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
import com.torvenix.sdk.http.bean.CanUseCardVoucherBean;
import com.torvenix.sdk.http.bean.PayAisleInfoBean;
import com.torvenix.sdk.http.bean.PayResultBean;
import com.torvenix.sdk.http.bean.SdkPayOrderBean;
import com.torvenix.sdk.ui.contract.Callback2;
import com.torvenix.sdk.ui.contract.PaymentView;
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

/**
 * @Description: 支付界面逻辑
 */
public class PaymentPresenter implements DataLoader {


    private Context context;
    private PaymentView view;

    public PaymentPresenter(Context context, PaymentView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void load() {

    }

    public void detachView() {
        if (this.view != null) {
            this.view = null;
        }
    }

    /**
     * 验证支付通道状态
     */

    public void checkPayAisle() {

        // The request carries only the time in seconds and the game id, and the sign is computed
        // over them last.
        final HashMap<String, String> params = new HashMap<>();
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("id", String.valueOf(BMApi.getCpGameId()));
        params.put("sign", SignUtils.sign(params));
        if (null != this.view) {
            this.view.showMessage("查看支付通道是否开启");
            PayApi.getPayAisles(params, new ResultCallback<PayAisleInfoBean>() {
                @Override
                public void onSuccess(PayAisleInfoBean response) {
                    if (null == view) return;
                    // A null response skips hideLoading as well, because that call sits inside
                    // this check.
                    if (null != response) {
                        view.hideLoading();
                        // Status 1 hands the whole response to showPayAisles; any other status
                        // shows its msg through showInfo.
                        if (response.getStatus() == 1) {
                            view.showPayAisles(response);
                        } else {
                            view.showInfo(response.getMsg());
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    if (null != view) {
                        PaymentPresenter.this.view.hideLoading();
                        PaymentPresenter.this.view.showError(context.getResources().getString(ResourceUtils.getString("networkerror")));
                    }
                }
            });
        }
    }
    /**
     * Sends the same request as checkPayAisle but passes the outcome to the caller's callback
     * instead of the view. On a network error the callback is not called; the view shows the
     * message instead. The callback is reached only if a view is attached both when sending and
     * when the reply arrives.
     */
    public void queryPayAisle(final ResultCallback<PayAisleInfoBean> callback) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("id", String.valueOf(BMApi.getCpGameId()));
        params.put("sign", SignUtils.sign(params));
        if (null != this.view) {
            this.view.showMessage("查看支付通道是否开启");
            PayApi.getPayAisles(params, new ResultCallback<PayAisleInfoBean>() {
                @Override
                public void onSuccess(PayAisleInfoBean response) {
                    if (null == view) return;
                    if (null != view) {
                        view.hideLoading();
                        if (response.getStatus() == 1) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError(response.getMsg());
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    if (null != view) {
                        PaymentPresenter.this.view.hideLoading();
                        PaymentPresenter.this.view.showInfo(context.getResources().getString(ResourceUtils.getString("networkerror")));
                    }
                }
            });
        }

    }

    /**
     * 查询已经绑定的可用优惠券
     *
     * @param money 最低消费金额
     */
    public void loadCanUseVouchers(float money) {

        HashMap<String, String> params = new HashMap<>();
        // The user id comes from the game-bound account in AccountStore, and the token is decoded
        // with TokenUtils before it is signed.
        params.put("userId", String.valueOf(AccountStore.getGameBindUserId(context)));
        params.put("token", TokenUtils.decode(UserPrefs.getToken(context)));
        // The amount is cast to int, dropping the fraction, so 9.99f is sent as "9".
        params.put("money", String.valueOf( (int)money));
        params.put("appId", String.valueOf(BMApi.getCpGameId()));
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("statisticsNo", RequestParams.getStatisticsNo(context));
        params.put("sign", SignUtils.sign(params));
        if (null != this.view) {
            this.view.showMessage("获取可使用的八门币卡券");
            PayApi.getPayWalletCardVouchers(params, new ResultCallback<CanUseCardVoucherBean>() {
                @Override
                public void onSuccess(CanUseCardVoucherBean data) {
                    if (null == PaymentPresenter.this.view) return;
                    PaymentPresenter.this.view.hideLoading();
                    // The voucher bean goes to the view without a status check, whatever status it
                    // holds.
                    PaymentPresenter.this.view.showUsableCardVouchers(data);
                }

                @Override
                public void onError(String message) {
                    if (null != PaymentPresenter.this.view) {
                        PaymentPresenter.this.view.hideLoading();
                        PaymentPresenter.this.view.showError(context.getResources().getString(ResourceUtils.getString("networkerror")));
                    }
                }
            });
        }
    }

    /**
     * This adds bmbOrderNo (when one is stored) and versionName directly into the caller's params
     * map before sending it.
     */
    @SuppressLint("CommitPrefEdits")
    public synchronized void submitPayOrder(HashMap<String, String> params) {
        /**
         * 生成订单并获取八门币订单号
         * 提交支付订单
         */

        final SharedPreferences prefs = PrefsUtils.getSharedPreferences(context, "BmbOrderNo", false);
        // An empty default means nothing is stored, and the order is then sent without bmbOrderNo.
        String order = prefs.getString("bmbOrder", "");
        if(!order.isEmpty()){
            params.put("bmbOrderNo",order);
        }

        if (null != view) {
            params.put("versionName", "SDK_2.7.1_270102");
            PayApi.createConsumePayOrder(params, new ResultCallback<SdkPayOrderBean>() {
                @Override

                public void onSuccess(SdkPayOrderBean data) {
                    // The preferences are cleared before the view check and on every reply. This
                    // means a stored order number is sent at most once; clear() empties the whole
                    // "BmbOrderNo" preferences, not just one key.
                    prefs.edit().clear().apply();
                    if (view != null) {
                        if (data != null) {
                            if (data.status == 1) {   //下单成功
                                view.showPayOrder(data);
                            } else if(data.status == 10000002){
                                // For this status, showInfo receives the status number as text
                                // instead of the server msg.
                                view.showInfo(String.valueOf(data.status));
                            } else {
                                view.showInfo(data.msg);
                            }
                        } else {
                            if (view != null) view.showError("服务器异常");
                        }

                    }
                }

                @Override
                public void onError(String message) {
                    // The stored order number is dropped after an error too.
                    prefs.edit().clear().apply();
                    if (view != null) {
                        // On a network error the view first gets "10000007" through showInfo, then
                        // the raw message through showError.
                        view.showInfo("10000007");
                        view.showError(message);
                    }
                }
            });
        }
    }

    /**
     * 上传异常信息给服务器
     *
     * @param errorUploadData 日志错误数据
     */
    public void uploadExceptionLog(String errorUploadData) {
        // The text is written to a fixed file at the root of external storage. FileWriter opens
        // without append, so each call replaces what the previous call wrote.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/exception_log.txt";
        File verFile = new File(path);
        try {
            verFile.createNewFile();
            BufferedWriter writer = new BufferedWriter(new FileWriter(verFile));
            writer.write(errorUploadData);
            writer.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The upload is called even if writing threw, because the catch blocks only print the
        // stack trace.
        SdkLoginService.uploadLog(path);
    }

    public void queryPayResult(final String orderNo, HashMap<String, String> params) {

        // A status-1 reply with payStatus 1 shows success through showPayOrder with an empty
        // SdkPayOrderBean. Any other payStatus shows "支付失败" as an error. A non-1 reply status is
        // shown as its number.
        PayApi.getInstance().queryPayResult(orderNo, new ResultCallback<PayResultBean>() {

            @Override
            public void onSuccess(PayResultBean data) {
                if (data != null) {
                    if (data.getStatus() == 1) {
                        // Success is shown only once per created order: orderCreated is cleared
                        // here, so a repeat query of the paid order shows nothing.
                        if (data.getContent().getPayStatus() == 1 && view != null && orderCreated) {
                            view.showPayOrder(new SdkPayOrderBean());
                            orderCreated = false;
                        } else if (data.getContent().getPayStatus() != 1) {
                            if(view!=null) view.showError("支付失败");
                        }
                    } else {
                        if (view != null) view.showInfo(String.valueOf(data.getStatus()));
                    }
                } else {
                    if (view != null) view.showError("服务器异常");
                }
            }

            @Override
            public void onError(String message) {
                // The message is uploaded as a log before the view check, so this happens even
                // after detachView.
                uploadExceptionLog(message);
                if (view != null) {
                    view.showInfo("10000007");
                    // Failure is reported with -1 and the orderNo that was queried, so the view
                    // can tell which order it concerns.
                    view.showPaymentResult(false, -1, "服务器异常", orderNo);
                }
            }
        });
    }

    /**
     * Works like queryPayResult but reports less. A null reply or a non-1 status shows nothing, a
     * failed payment goes to showPaymentMessage rather than showError, and a network error does
     * not call showPaymentResult.
     */
    public void queryPayResultSilently(final String orderNo, HashMap<String, String> params) {

        PayApi.getInstance().queryPayResult(orderNo, new ResultCallback<PayResultBean>() {

            @Override
            public void onSuccess(PayResultBean data) {
                if(data==null) return;
                if (data.getStatus() == 1) {
                    if (data.getContent().getPayStatus() == 1 && view != null && orderCreated) {
                        view.showPayOrder(new SdkPayOrderBean());
                        orderCreated = false;
                    } else if (data.getContent().getPayStatus() != 1) {
                        if(view!=null) view.showPaymentMessage("支付失败");
                    }
                }
            }

            @Override
            public void onError(String message) {
                uploadExceptionLog(message);
                if (view != null) {
                    view.showInfo("10000007");
                }
            }
        });
    }


    /**
     * Set by startVoucherRecharge once its order is created, and cleared by the first success
     * shown by either pay-result query.
     */
    private boolean orderCreated = false;

    /**
     * Creates a consume order, fills the caller's bundle with fields from the reply, copies every
     * bundle entry into a string map and hands it with bean to JokePayImpl.selH5OrAppByCF. Keys
     * the caller put in bundle beforehand are copied too, and Bundle.getString gives null for any
     * value that is not a String.
     */
    public void startVoucherRecharge(final Bundle bundle, HashMap<String, String> params,
                                     final JokePayChannelBean.PayChannelBean bean, final JokePayView jokePayView,
                                     final Context ctx, final Callback2<String> callback) {

        // payProcess is set to "5" here, and totalAmount below is added only while params still
        // holds that value.
        params.put("payProcess", "5");
        params.put("versionName", "SDK_2.7.1_270102");
        if (null != this.view) {
            this.view.showMessage("开始充值八门币-向服务器下单");
            PayApi.createConsumePayOrder(params, new ResultCallback<SdkPayOrderBean>() {
                @Override
                public void onSuccess(SdkPayOrderBean data) {
                    // A null reply or a detached view ends here before hideLoading, so the loading
                    // state is left as it is.
                    if (null == view || null == data) return;
                    PaymentPresenter.this.view.hideLoading();
                    if (null != data && null != view) {
                        if (data==null||data.status != 1) {
                            view.showInfo(data.msg);
                        } else {
                            // The flag is set before the callback and storing steps, so a
                            // pay-result query that follows can report success for this order.
                            orderCreated =true;
                            if (callback != null) callback.onResult(data.content.orderNo);
                            // The bmbOrderNo is kept here for the next submitPayOrder to send
                            // back. Its apply() updates memory at once and writes to disk later.
                            final SharedPreferences prefs = PrefsUtils.getSharedPreferences(context, "BmbOrderNo", false);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("bmbOrder", data.content.bmbOrderNo);
                            editor.apply();
                            // The server's orderNo goes under appOrderNo, while bmbOrderNo is
                            // stored under orderNo a few lines below.
                            bundle.putString("appOrderNo", data.content.orderNo);
                            bundle.putString("notifyUrl", data.content.notifyUrl);
                            // attach is turned into text with String.valueOf, while the other
                            // fields are stored as received.
                            bundle.putString("attach", String.valueOf(data.content.attach));
                            // roleName is the stored nickname of the current user, decoded with
                            // TokenUtils.
                            bundle.putString("roleName", TokenUtils.decode(UserPrefs.getNickName(context, UserPrefs.getUserId(context))));
                            bundle.putString("appId", data.content.appId);
                            bundle.putString("signature", data.content.signature);
                            bundle.putString("orderNo", data.content.bmbOrderNo);
                            bundle.putString("versionName", "SDK_2.7.1_270102");
                            // If amount is empty, totalAmount is not set here, and any value the
                            // caller already put in bundle stays.
                            if (!TextUtils.isEmpty(data.content.amount)
                                    && "5".equals(params.get("payProcess"))) {
                                bundle.putString("totalAmount", data.content.amount);
                            }
                            final HashMap<String, String> paymentParams = new HashMap<>();
                            for (String key : bundle.keySet()) {
                                paymentParams.put(key, bundle.getString(key));
                            }
                            // packageName is added only to the map passed on, not to the bundle.
                            paymentParams.put("packageName",context.getPackageName());
                            JokePayImpl.selH5OrAppByCF(bean, paymentParams, jokePayView, ctx);
                        }
                    }

                }

                @Override
                public void onError(String message) {

                    // The failure message is uploaded before the view check, and the view then
                    // hides loading and gets "10000007".
                    uploadExceptionLog(message);
                    if (null != view) {
                        view.hideLoading();
                        view.showInfo("10000007");
                    }
                }
            });
        }
    }

    /**
     * The caller's callback goes straight to PayApi, so unlike the other methods its reply is not
     * checked against the view. It can run after detachView. With no view at call time, no request
     * is made and the callback is never called.
     */
    public void loadPayChannels(ResultCallback<JokePayChannelBean> callback) {
        if (null != this.view) {
            PayApi.getPayChannels(String.valueOf(BMApi.getCpGameId()), callback);
        }
    }

}
