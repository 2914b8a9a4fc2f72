/*
 * Wraps the payment, wallet, card, voucher, VIP and record endpoints of one Retrofit service as
 * asynchronous calls that report through ResultCallback. A static block builds the Retrofit client
 * and the BmCenterService proxy once, when the class loads, and every method, static or not, goes
 * through that proxy. Most methods follow the same path: enqueue the call, take the decoded body,
 * and pass its status and msg to SdkApiClient.checkSessionCodeWithMsg. If that returns true the
 * method stops; otherwise the bean goes to onSuccess, and transport failures go to onError with
 * the throwable's text. syncAppId differs: it parses the raw body itself and writes the result to
 * UserPrefs and the local database instead of calling back.
 */
package com.torvenix.sdk.http.api.bmSdkApi;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.torvenix.core.db.BamenAppIdBeanDao;
import com.torvenix.core.db.manager.DaoManager;
import com.google.gson.Gson;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.sdk.BMApi;
import com.torvenix.sdk.config.UrlConfig;
import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.http.api.callback.ResultCallback;
import com.torvenix.sdk.http.bean.AllVipBean;
import com.torvenix.sdk.http.bean.BmbUsedRecordBean;
import com.torvenix.sdk.http.bean.CanUseCardVoucherBean;
import com.torvenix.sdk.http.bean.CardDetailsBean;
import com.torvenix.sdk.http.bean.CardVoucherBean;
import com.torvenix.sdk.http.bean.CommonInitBean;
import com.torvenix.sdk.http.bean.ConsumeRecordBean;
import com.torvenix.sdk.http.bean.MessageCenter.BamenAppIdBean;
import com.torvenix.sdk.http.bean.MessageCenter.DataObject;
import com.torvenix.sdk.http.bean.MoreCardBean;
import com.torvenix.sdk.http.bean.MoreVoucherBean;
import com.torvenix.sdk.http.bean.MsgInfo;
import com.torvenix.sdk.http.bean.OrderRecordBean;
import com.torvenix.sdk.http.bean.PayAisleInfoBean;
import com.torvenix.sdk.http.bean.PayResultBean;
import com.torvenix.sdk.http.bean.SdkPayOrderBean;
import com.torvenix.sdk.http.bean.SwitchEntity;
import com.torvenix.sdk.http.bean.UserExtendBean;
import com.torvenix.sdk.http.bean.MyVipBean;
import com.torvenix.sdk.http.bean.VoucherDetailsBean;
import com.torvenix.sdk.http.client.HttpClientFactory;
import com.torvenix.sdk.utils.SignUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds no instance state; all requests share the static service proxy, so the singleton only
 * exists to reach queryPayResult.
 */
public class PayApi {

    /**
     * Created lazily by getInstance and never reset; queryPayResult is the only instance method,
     * and every other method is static and works without it.
     */
    private static PayApi instance;
    /**
     * Package-visible and assigned once in the static block, with UrlConfig.taurusApiUrl as its
     * base URL and the client from HttpClientFactory.createClient().
     */
    static Retrofit retrofit;
    /**
     * Shared proxy that every request method uses; it is created from retrofit, so it only exists
     * once the static block has finished.
     */
    private static BmCenterService service;

    static {
        // Gson is registered before scalars, and Retrofit asks converter factories in registration
        // order, using the first one that accepts a type.
        retrofit = new Retrofit.Builder()
                .baseUrl(UrlConfig.taurusApiUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(HttpClientFactory.createClient())
                .build();

        // Built after retrofit in the same block because create needs the finished Retrofit
        // instance; moving it above the builder would fail at class load.
        service = retrofit.create(BmCenterService.class);

    }

    /**
     * Takes the class lock on every call, not just the first, so only one instance is created even
     * if threads race here.
     */
    public static PayApi getInstance() {
        synchronized (PayApi.class) {
            if (null == instance) {
                instance = new PayApi();
            }
        }
        return instance;
    }

    /**
     * 查询订单支付结果
     *
     * @param orderId
     * @param resultCallback
     */
    public void queryPayResult(String orderId, final ResultCallback<PayResultBean> resultCallback) {
        // orderId is handed to the service unchanged, with no params map or signing step.
        Call<PayResultBean> call = service.queryOrder(orderId);
        call.enqueue(new Callback<PayResultBean>() {
            @Override
            public void onResponse(Call<PayResultBean> call, Response<PayResultBean> response) {
                // response.body() is null for a non-2xx status or an empty body; in that case this
                // method calls neither onSuccess nor onError.
                PayResultBean bean = response.body();
                if (bean != null) {
                    // When the session check returns true, the result is dropped and the caller's
                    // callback is never invoked for this request.
                    if (SdkApiClient.checkSessionCodeWithMsg(bean.getStatus(), bean.getMsg())) {
                        return;
                    }
                    resultCallback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(Call<PayResultBean> call, Throwable t) {
                // t.toString() gives the throwable's class name followed by its message, so
                // callers receive more than the bare message.
                resultCallback.onError(t.toString());
            }
        });
    }

    /**
     * 查询余额支付可用的卡券
     *
     * @param params
     * @param resultCallback
     */
    public static void getPayWalletCardVouchers(HashMap<String, String> params,
                                     final ResultCallback<CanUseCardVoucherBean> resultCallback) {
        // The endpoint is built from UrlConfig.taurusUrl plus a fixed v2 path and passed to the
        // service, instead of coming from the base URL set in the static block.
        Call<CanUseCardVoucherBean> call = service.getCanUseCardVoucherList(UrlConfig.taurusUrl
                + "api/taurus/v2/cardVoucher/payWallet", params);
        call.enqueue(new Callback<CanUseCardVoucherBean>() {
            @Override
            public void onResponse(Call<CanUseCardVoucherBean> call, Response<CanUseCardVoucherBean> response) {
                CanUseCardVoucherBean bean = response.body();
                if (bean != null) {
                    if (SdkApiClient.checkSessionCodeWithMsg(bean.status, bean.msg)) {
                        return;
                    }
                    resultCallback.onSuccess(bean);
                } else {
                    // A null body is reported as onError with an empty string, so every response
                    // reaches a callback unless the session check stops it.
                    resultCallback.onError("");
                }
            }

            @Override
            public void onFailure(Call<CanUseCardVoucherBean> call, Throwable t) {
                resultCallback.onError(t.toString());
            }
        });
    }

    /**
     * 获取会员信息
     *
     * @param params
     * @param resultCallback
     */
    public static void getAllVip(HashMap<String, String> params,
                                 final ResultCallback<AllVipBean> resultCallback) {
        // params goes to the service exactly as given; anything the server needs, such as
        // identifiers or a sign, must already be in the map.
        Call<AllVipBean> call = service.getAllVip(params);
        call.enqueue(new Callback<AllVipBean>() {
            @Override
            public void onResponse(@NonNull Call<AllVipBean> call, @NonNull Response<AllVipBean> response) {
                AllVipBean vipBean = response.body();
                if (vipBean != null) {
                    if (SdkApiClient.checkSessionCodeWithMsg(vipBean.status, vipBean.msg)) {
                        return;
                    }
                    resultCallback.onSuccess(vipBean);
                }
            }

            @Override
            public void onFailure(Call<AllVipBean> call, Throwable t) {
                resultCallback.onError(t.toString());
            }
        });
    }

    /**
     * 获取所有VIP等级 接口
     *
     * @param params
     * @param resultCallback
     */
    public static void getVipGrade(HashMap<String, String> params,
                                   final ResultCallback<MyVipBean> resultCallback) {
        // getVipGrade and getAllVip take the same params type but call different service methods
        // and decode to different beans.
        Call<MyVipBean> call = service.getVipGrade(params);
        call.enqueue(new Callback<MyVipBean>() {
            @Override
            public void onResponse(Call<MyVipBean> call, Response<MyVipBean> response) {
                MyVipBean vipGradeBean = response.body();
                // This is the only request method here that skips the session check: any non-null
                // body goes to onSuccess whatever its status says.
                if (vipGradeBean != null) {
                    resultCallback.onSuccess(vipGradeBean);
                }
            }

            @Override
            public void onFailure(Call<MyVipBean> call, Throwable t) {
                resultCallback.onError(t.toString());
            }
        });
    }

    /**
     * 创建支付订单
     *
     * @param params
     * @param resultCallback
     */
    public static void createPayOrder(HashMap<String, String> params,
                                      final ResultCallback<SdkPayOrderBean> resultCallback) {
        // Orders are created through createBmbPayOrderV3; createConsumePayOrder below uses a
        // different service call that decodes to the same SdkPayOrderBean.
        Call<SdkPayOrderBean> call = service.createBmbPayOrderV3(params);
        call.enqueue(new Callback<SdkPayOrderBean>() {
            @Override
            public void onResponse(Call<SdkPayOrderBean> call, Response<SdkPayOrderBean> response) {
                SdkPayOrderBean bean = response.body();
                if (bean != null) {
                    // The bean's status and msg fields are read directly, not through getters, as
                    // in most methods here.
                    if (SdkApiClient.checkSessionCodeWithMsg(bean.status, bean.msg)) {
                        return;
                    }
                    resultCallback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(Call<SdkPayOrderBean> call, Throwable t) {
                resultCallback.onError(t.toString());
            }
        });
    }

    /**
     * 获取支付卡信息
     *
     * @param params
     * @param resultCallback
     */
    public static void getCardDetails(HashMap<String, String> params,
                                      final ResultCallback<CardDetailsBean> resultCallback) {
        // Card details come from getJokeCardDetailList; a null body produces no callback, as in
        // queryPayResult.
        Call<CardDetailsBean> call = service.getJokeCardDetailList(params);
        call.enqueue(new Callback<CardDetailsBean>() {
            @Override
            public void onResponse(Call<CardDetailsBean> call, Response<CardDetailsBean> response) {
                CardDetailsBean bean = response.body();
                if (bean != null) {
                    if (SdkApiClient.checkSessionCodeWithMsg(bean.status, bean.msg)) {
                        return;
                    }
                    resultCallback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(Call<CardDetailsBean> call, Throwable t) {
                resultCallback.onError(t.toString());
            }
        });
    }

    /**
     * 获取BMB使用记录
     *
     * @param params
     * @param resultCallback
     */
    public static void getBmbUsedRecords(HashMap<String, String> params,
                                         final ResultCallback<BmbUsedRecordBean> resultCallback) {
        // BMB usage records come from getJokeCardUseRecordList and follow the same session-check
        // path as the card methods.
        Call<BmbUsedRecordBean> call = service.getJokeCardUseRecordList(params);
        call.enqueue(new Callback<BmbUsedRecordBean>() {
            @Override
            public void onResponse(Call<BmbUsedRecordBean> call, Response<BmbUsedRecordBean> response) {
                BmbUsedRecordBean bean = response.body();
                if (bean != null) {
                    if (SdkApiClient.checkSessionCodeWithMsg(bean.status, bean.msg)) {
                        return;
                    }
                    resultCallback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(Call<BmbUsedRecordBean> call, Throwable t) {
                resultCallback.onError(t.toString());
            }
        });
    }

    /**
     * 获取卡券列表
     *
     * @param params
     * @param resultCallback
     */
    public static void getCardVouchers(HashMap<String, String> params,
                                       final ResultCallback<CardVoucherBean> resultCallback) {
        // The voucher list is fetched with params as given; paging or filter keys, if any, must
        // already be in the map.
        Call<CardVoucherBean> call = service.getCardVoucherList(params);
        call.enqueue(new Callback<CardVoucherBean>() {
            @Override
            public void onResponse(Call<CardVoucherBean> call, Response<CardVoucherBean> response) {
                CardVoucherBean bean = response.body();
                if (bean != null) {
                    if (SdkApiClient.checkSessionCodeWithMsg(bean.status, bean.msg)) {
                        return;
                    }
                    resultCallback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(Call<CardVoucherBean> call, Throwable t) {
                resultCallback.onError(t.toString());
            }
        });
    }

    /**
     * 获取消费记录
     *
     * @param params
     * @param resultCallback
     */
    public static void getConsumeRecords(HashMap<String, String> params,
                                         final ResultCallback<ConsumeRecordBean> resultCallback) {
        // Consume records follow the shared path: a null body is ignored, the session check can
        // stop delivery, and otherwise onSuccess receives the bean.
        Call<ConsumeRecordBean> call = service.getConsumeRecordList(params);
        call.enqueue(new Callback<ConsumeRecordBean>() {
            @Override
            public void onResponse(Call<ConsumeRecordBean> call, Response<ConsumeRecordBean> response) {
                ConsumeRecordBean bean = response.body();
                if (bean != null) {
                    if (SdkApiClient.checkSessionCodeWithMsg(bean.status, bean.msg)) {
                        return;
                    }
                    resultCallback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(Call<ConsumeRecordBean> call, Throwable t) {
                resultCallback.onError(t.toString());
            }
        });
    }

    /**
     * 获取更多卡
     *
     * @param params
     * @param resultCallback
     */
    public static void getMoreCards(HashMap<String, String> params,
                                    final ResultCallback<MoreCardBean> resultCallback) {
        // The more-cards list is served by getBmbCardList, not by the voucher calls that also
        // decode to list beans.
        Call<MoreCardBean> call = service.getBmbCardList(params);
        call.enqueue(new Callback<MoreCardBean>() {
            @Override
            public void onResponse(Call<MoreCardBean> call, Response<MoreCardBean> response) {
                MoreCardBean bean = response.body();
                if (bean != null) {
                    if (SdkApiClient.checkSessionCodeWithMsg(bean.status, bean.msg)) {
                        return;
                    }
                    resultCallback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(Call<MoreCardBean> call, Throwable t) {
                resultCallback.onError(t.toString());
            }
        });
    }

    /**
     * 获取不可用代金券列表
     *
     * @param params
     * @param resultCallback
     */
    public static void getUnusableVouchers(HashMap<String, String> params,
                                           final ResultCallback<MoreVoucherBean> resultCallback) {
        // Unusable vouchers are fetched from a full URL passed to getMoreVouchers, while
        // getUsableVouchers below calls getVoucherList with no URL argument; both decode to
        // MoreVoucherBean.
        Call<MoreVoucherBean> call = service.getMoreVouchers(UrlConfig.taurusUrl
                + "api/taurus/v2/cardVoucher/unusableVoucherList", params);
        call.enqueue(new Callback<MoreVoucherBean>() {
            @Override
            public void onResponse(Call<MoreVoucherBean> call, Response<MoreVoucherBean> response) {
                MoreVoucherBean bean = response.body();
                if (bean != null) {
                    if (SdkApiClient.checkSessionCodeWithMsg(bean.status, bean.msg)) {
                        return;
                    }
                    resultCallback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(Call<MoreVoucherBean> call, Throwable t) {
                resultCallback.onError(t.toString());
            }
        });
    }

    /**
     * 获取 MsgInfo
     *
     * @param params         请求参数
     * @param resultCallback 回调
     */
    public static void mergeCards(Map<String, String> params,
                                  final ResultCallback<MsgInfo> resultCallback) {
        // Accepts any Map rather than only HashMap and posts it as given; the reply is a plain
        // MsgInfo, whose status and msg still go through the session check.
        Call<MsgInfo> call = service.postMergeMoreCard(params);
        call.enqueue(new Callback<MsgInfo>() {
            @Override
            public void onResponse(Call<MsgInfo> call, Response<MsgInfo> response) {
                MsgInfo bean = response.body();
                if (bean != null) {
                    if (SdkApiClient.checkSessionCodeWithMsg(bean.status, bean.msg)) {
                        return;
                    }
                    resultCallback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(Call<MsgInfo> call, Throwable t) {
                resultCallback.onError(t.toString());
            }
        });
    }

    /**
     * 获取可用代金券列表
     *
     * @param params
     * @param resultCallback
     */
    public static void getUsableVouchers(HashMap<String, String> params,
                                         final ResultCallback<MoreVoucherBean> resultCallback) {
        // Usable vouchers share MoreVoucherBean with getUnusableVouchers, so a caller can tell the
        // two lists apart only by which method it called.
        Call<MoreVoucherBean> call = service.getVoucherList(params);
        call.enqueue(new Callback<MoreVoucherBean>() {
            @Override
            public void onResponse(Call<MoreVoucherBean> call, Response<MoreVoucherBean> response) {
                MoreVoucherBean bean = response.body();
                if (bean != null) {
                    if (SdkApiClient.checkSessionCodeWithMsg(bean.status, bean.msg)) {
                        return;
                    }
                    resultCallback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(Call<MoreVoucherBean> call, Throwable t) {
                resultCallback.onError(t.toString());
            }
        });
    }

    /**
     * 获取可显示的支付通道
     *
     * @param params         请求参数
     * @param resultCallback 回调
     */
    public static void getPayAisles(HashMap<String, String> params,
                                    final ResultCallback<PayAisleInfoBean> resultCallback) {
        // Status and msg are read through getters here, unlike the field access in most other
        // methods.
        Call<PayAisleInfoBean> call = service.getPayAisleInfo(params);
        call.enqueue(new Callback<PayAisleInfoBean>() {
            @Override
            public void onResponse(Call<PayAisleInfoBean> call, Response<PayAisleInfoBean> response) {
                PayAisleInfoBean bean = response.body();
                if (bean != null) {
                    if (SdkApiClient.checkSessionCodeWithMsg(bean.getStatus(), bean.getMsg())) {
                        return;
                    }
                    resultCallback.onSuccess(bean);
                } else {
                    // A null body is reported as onError with an empty message, matching
                    // getPayWalletCardVouchers and getBmbMallSwitch.
                    resultCallback.onError("");
                }
            }

            @Override
            public void onFailure(Call<PayAisleInfoBean> call, Throwable t) {
                resultCallback.onError(t.toString());
            }
        });
    }

    /**
     * 获取可显示的支付通道接口
     *
     * @param appId
     * @param resultCallback
     */
    public static void getPayChannels(String appId, final ResultCallback<JokePayChannelBean> resultCallback) {
        // A fresh map is built here, so the caller supplies only appId and this method adds
        // everything else.
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        // The sign is computed over a map that holds only appId, and only then added under "sign";
        // adding it before signing would feed the sign into its own input. For example, {appId=X}
        // is signed to S and sent as {appId=X, sign=S}.
        String sign = SignUtils.sign(map);
        map.put("sign", sign);
        Call<JokePayChannelBean> call = service.getPayChannelList(map);
        call.enqueue(new Callback<JokePayChannelBean>() {
            @Override
            public void onResponse(Call<JokePayChannelBean> call, Response<JokePayChannelBean> response) {
                JokePayChannelBean bean = response.body();
                if (bean != null) {
                    if (SdkApiClient.checkSessionCodeWithMsg(bean.getStatus(), bean.getMsg())) {
                        return;
                    }
                    // A body that passes the session check but has no content is treated as a
                    // failure, and the server's msg is forwarded to onError.
                    if (bean.getContent() == null) {
                        resultCallback.onError(bean.getMsg());
                    } else {
                        resultCallback.onSuccess(bean);
                    }
                } else {
                    // Unlike most methods, a null body gets a fixed error text here instead of
                    // being dropped or reported as an empty string.
                    resultCallback.onError("获取支付渠道失败");
                }
            }

            @Override
            public void onFailure(Call<JokePayChannelBean> call, Throwable t) {
                resultCallback.onError(t.toString());
            }
        });
    }

    /**
     * 获取订单记录
     *
     * @param params
     * @param resultCallback
     */
    public static void getOrderRecords(HashMap<String, String> params,
                                       final ResultCallback<OrderRecordBean> resultCallback) {
        // Order records follow the shared path; the order-creation methods in this class are
        // separate calls.
        Call<OrderRecordBean> call = service.getOrderRecordList(params);
        call.enqueue(new Callback<OrderRecordBean>() {
            @Override
            public void onResponse(Call<OrderRecordBean> call, Response<OrderRecordBean> response) {
                OrderRecordBean bean = response.body();
                if (bean != null) {
                    if (SdkApiClient.checkSessionCodeWithMsg(bean.status, bean.msg)) {
                        return;
                    }
                    resultCallback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(Call<OrderRecordBean> call, Throwable t) {
                resultCallback.onError(t.toString());
            }
        });
    }

    /**
     * 获取支付订单
     *
     * @param params         请求参数
     * @param resultCallback 回调
     */
    public static void createConsumePayOrder(HashMap<String, String> params,
                                   final ResultCallback<SdkPayOrderBean> resultCallback) {
        // Uses the service's createConsumePayOrder call but handles the reply exactly like
        // createPayOrder: session check first, then onSuccess with the SdkPayOrderBean.
        Call<SdkPayOrderBean> call = service.createConsumePayOrder(params);
        call.enqueue(new Callback<SdkPayOrderBean>() {
            @Override
            public void onResponse(Call<SdkPayOrderBean> call, Response<SdkPayOrderBean> response) {
                SdkPayOrderBean bean = response.body();
                if (bean != null) {
                    if (SdkApiClient.checkSessionCodeWithMsg(bean.status, bean.msg)) {
                        return;
                    }
                    resultCallback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(Call<SdkPayOrderBean> call, Throwable t) {
                resultCallback.onError(t.toString());
            }
        });
    }

    /**
     * 获取代金券详情
     *
     * @param params
     * @param resultCallback
     */
    public static void getVoucherDetails(HashMap<String, String> params,
                                         final ResultCallback<VoucherDetailsBean> resultCallback) {
        // Voucher details follow the shared path; a null body reaches no callback.
        Call<VoucherDetailsBean> call = service.getVoucherDetails(params);
        call.enqueue(new Callback<VoucherDetailsBean>() {
            @Override
            public void onResponse(Call<VoucherDetailsBean> call, Response<VoucherDetailsBean> response) {
                VoucherDetailsBean bean = response.body();
                if (bean != null) {
                    if (SdkApiClient.checkSessionCodeWithMsg(bean.status, bean.msg)) {
                        return;
                    }
                    resultCallback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(Call<VoucherDetailsBean> call, Throwable t) {
                resultCallback.onError(t.toString());
            }
        });
    }

    /**
     * 获取bamenAppId
     */
    public static void syncAppId(final Context context, String appId) {
        // Fetches init data for appId and, when the server returns status 1 with content, stores
        // the real-name flag, the server and device times, and the bamenAppId. Nothing is reported
        // to a caller, and transport failures are ignored.
        service.initCommon(appId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The raw ResponseBody is read exactly once into a string; only non-empty text
                // starting with "{" is given to Gson, so plain text or an HTML error page is
                // skipped without a parse exception.
                if (response.body() != null) {
                    String responseStr = null;
                    try {
                        responseStr = response.body().string();
                        if (!TextUtils.isEmpty(responseStr) && responseStr.startsWith("{")) {
                            CommonInitBean bean = new Gson().fromJson(responseStr, CommonInitBean.class);
                            if (bean != null) {
                                // If the session check returns true, nothing is stored at all.
                                if (SdkApiClient.checkSessionCodeWithMsg(bean.getStatus(), bean.getMsg())) {
                                    Log.i("janus_test", "CashflowApi: bmappidDao7");
                                    return;
                                }
                                Log.i("janus_test", "CashflowApi: bmappidDao8");
                                // Only status 1 with non-null content updates anything; any other
                                // status ends the callback silently.
                                if (bean.getStatus() == 1 && bean.getContent() != null) {
                                    Log.i("janus_test", "CashflowApi: bmappidDao1");
                                    long bamenAppId = bean.getContent().getBamenAppId();
                                    // Any non-zero realNameAuthentication counts as authenticated
                                    // (0 gives false, 1 or 2 give true), and the flag is saved
                                    // under BMApi.getCpGameId().
                                    boolean idCardAuthed = bean.getContent().getRealNameAuthentication() != 0;
                                    UserPrefs.saveIdCardAuthed(context, idCardAuthed, BMApi.getCpGameId());
                                    long currentTime = 0;
                                    String currentTimeStr = bean.getContent().getCurrentTime();
                                    Log.i("janus_test", "CashflowApi: bmappidDao2");
                                    // The server time must match yyyy-MM-dd HH:mm:ss and is parsed
                                    // in the device's default time zone. A null or malformed
                                    // string throws NullPointerException or ParseException, both
                                    // are caught, and currentTime stays 0, which is then saved as
                                    // is.
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    try {
                                        Date date = format.parse(currentTimeStr);
                                        currentTime = date.getTime();
                                    } catch (ParseException | NullPointerException e) {
                                        e.printStackTrace();
                                    }
                                    Log.i("janus_test", "CashflowApi: bmappidDao3");
                                    UserPrefs.saveCurrentTime(context, currentTime);
                                    // The device clock is read just after the server time is
                                    // handled and saved alongside it from the same response.
                                    long phoneTime = System.currentTimeMillis();
                                    UserPrefs.savePhoneTime(context, phoneTime);
                                    BamenAppIdBeanDao bmappidDao = DaoManager.getInstance().getDaoSession(context).getBamenAppIdBeanDao();
                                    Log.i("janus_test", "CashflowApi: bmappidDao4");
                                    // Reads at most one stored row; the table holds one row
                                    // because the else branch deletes all rows before inserting,
                                    // and the first-sync branch only inserts into an empty table.
                                    BamenAppIdBean idBean = bmappidDao.queryBuilder().limit(1).unique();
                                    // First sync: the id is stored in the database, but unlike the
                                    // other branch, saveGameBmAppId is not called.
                                    if (idBean == null) {
                                        // 之前的数据为null
                                        bmappidDao.insertOrReplace(new BamenAppIdBean(bamenAppId));
                                    } else {
                                        long lastId = idBean.getBamenAppId();
                                        // Sync state is cleared only when a positive stored id
                                        // differs from the new one. For example, stored 5 and new
                                        // 7 clears the UserPrefs sync info and every SyncTimeBean
                                        // row, while stored 0, or stored 7 with new 7, keeps them.
                                        if (lastId > 0 && lastId != bamenAppId) {
                                            // 之前存在其他的bmappId
                                            UserPrefs.clearSyncInfo(context);
                                            DaoManager.getInstance().getDaoSession(context).getSyncTimeBeanDao().deleteAll();
                                        }
                                        UserPrefs.saveGameBmAppId(context, bamenAppId);
                                        // deleteAll before insertOrReplace makes sure the new id
                                        // replaces the old row even when its key differs, keeping
                                        // the table to a single row.
                                        bmappidDao.deleteAll();
                                        bmappidDao.insertOrReplace(new BamenAppIdBean(bamenAppId));
                                    }
                                }
                            }
                        }
                    } catch (IOException e) {
                        // An IOException while reading the body abandons the whole update, so
                        // nothing after the failed read is stored.
                        e.printStackTrace();
                    }
                }
            }

            // Failures leave every stored value as it was and reach no caller.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * 扩展信息
     * @param resultCallback
     */
    public static void getUserExtend(final ResultCallback resultCallback) {
        // Takes a raw ResultCallback, so the UserExtendBean reaches onSuccess without a
        // compile-time type check.
        Call<UserExtendBean> call = service.getUserExtend();
        call.enqueue(new Callback<UserExtendBean>() {
            @Override
            public void onResponse(Call<UserExtendBean> call, Response<UserExtendBean> response) {
                UserExtendBean bean = response.body();
                if (bean != null) {
                    if (SdkApiClient.checkSessionCodeWithMsg(bean.status, bean.msg)) {
                        return;
                    }
                    resultCallback.onSuccess(bean);
                }
            }

            @Override
            public void onFailure(Call<UserExtendBean> call, Throwable t) {
                resultCallback.onError(t.toString());
            }
        });
    }

    /**
     * 兑换中心开关
     * @param params
     * @param resultCallback
     */
    public static void getBmbMallSwitch(Map<String, String> params, final ResultCallback<DataObject<SwitchEntity>> resultCallback) {
        // Queries the bmb-mall switch through a full v1 URL built from UrlConfig.taurusUrl; the
        // body is a DataObject wrapping SwitchEntity, and a null body gives onError with an empty
        // message.
        Call<DataObject<SwitchEntity>> call = service.getSwitchConfig(UrlConfig.taurusUrl+"api/taurus/v1/switch/bmb-mall", params);
        call.enqueue(new Callback<DataObject<SwitchEntity>>() {
            @Override
            public void onResponse(Call<DataObject<SwitchEntity>> call, Response<DataObject<SwitchEntity>> response) {
                DataObject<SwitchEntity> bean = response.body();
                if (bean != null) {
                    if (SdkApiClient.checkSessionCodeWithMsg(bean.getStatus(), bean.getMsg())) {
                        return;
                    }
                    resultCallback.onSuccess(bean);
                } else {
                    resultCallback.onError("");
                }
            }

            @Override
            public void onFailure(Call<DataObject<SwitchEntity>> call, Throwable t) {
                resultCallback.onError(t.toString());
            }
        });
    }
}
