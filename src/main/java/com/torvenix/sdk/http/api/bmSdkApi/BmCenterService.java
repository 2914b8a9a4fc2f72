/*
 * Declares the Retrofit endpoints for the SDK's account-center features: SDK init, switch config,
 * user extension info, order status, payment order creation, pay channels, VIP data, and card and
 * voucher lists and ledgers. Retrofit generates the implementation. Each method returns an
 * unexecuted Call that the caller must execute or enqueue. Fixed paths resolve against the base
 * URL of whichever Retrofit instance built the service. GET methods send their map entries as
 * query parameters, while the @FormUrlEncoded POST methods send their map as a form body.
 */
package com.torvenix.sdk.http.api.bmSdkApi;

import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.sdk.http.bean.AllVipBean;
import com.torvenix.sdk.http.bean.BmbUsedRecordBean;
import com.torvenix.sdk.http.bean.CanUseCardVoucherBean;
import com.torvenix.sdk.http.bean.CardDetailsBean;
import com.torvenix.sdk.http.bean.CardVoucherBean;
import com.torvenix.sdk.http.bean.ConsumeRecordBean;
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

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface BmCenterService {

    /**
     * Returns the raw ResponseBody instead of a parsed bean, so the caller reads and decodes the
     * init payload itself; appId is the only query parameter.
     */
    @GET("common/init")
    Call<ResponseBody>initCommon(@Query("appId") String appId);

    //获取 SDK 开关详细配置信息
    @GET
    Call<DataObject<SwitchEntity>> getSwitchConfig(@Url String url, @QueryMap Map<String, String> map);

    /**
     * 获取用户基本信息
     */
    @GET("user/getUserExtendMore")
    Call<UserExtendBean> getUserExtend();

    /**
     * 获取支付状态
     */
    @GET("sdk/queryOrder")
    Call<PayResultBean> queryOrder(@Query("orderNo") String orderNo);

    /**
     * The map's entries become the URL-encoded form body; this method and the v3 variant post to
     * separate paths but parse into the same SdkPayOrderBean.
     */
    @FormUrlEncoded
    @POST("bmb/pay/order")
    Call<SdkPayOrderBean> createBmbPayOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("bmb/pay/order/v3")
    Call<SdkPayOrderBean> createBmbPayOrderV3(@FieldMap Map<String, String> map);

    //获取支付通道信息
    @GET("channelSwitch/configuration")
    Call<PayAisleInfoBean> getPayAisleInfo(@QueryMap Map<String, String> map);

    //获取/vip/allPrivilege
    @GET("vip/allPrivilege")
    Call<AllVipBean> getAllVip(@QueryMap Map<String, String> map);

    //获取 用户等级信息
    @GET("vip/userVipLevel")
    Call<MyVipBean> getVipGrade(@QueryMap Map<String, String> map);


    /**
     * The result parses into SdkPayOrderBean, the same type as the two bmb order endpoints, so
     * callers read all three results the same way.
     */
    @FormUrlEncoded
    @POST("consume/pay")
    Call<SdkPayOrderBean> createConsumePayOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("cardVoucher/merge-card")
    Call<MsgInfo> postMergeMoreCard(@FieldMap Map<String, String> map);


    //获取支付渠道
    @GET("paychannel/list")
    Call<JokePayChannelBean> getPayChannelList(@QueryMap Map<String, String> map);

    //获取可用代金券列表
    @GET
    Call<CanUseCardVoucherBean> getCanUseCardVoucherList(@Url String url, @QueryMap Map<String, String> map);

    //查询更多卡券列表
    @GET("cardVoucher/allList")
    Call<CardVoucherBean> getCardVoucherList(@QueryMap Map<String, String> map);

    //获取卡券下代金券成分
    @GET
    Call<MoreVoucherBean> getMoreVouchers(@Url String url, @QueryMap Map<String, String> map);

    //获取玖币卡组成
    @GET("voucher/details")
    Call<VoucherDetailsBean> getVoucherDetails(@QueryMap Map<String, String> map);

    //获取玖币卡详情
    @GET("bmbCard/userDetails")
    Call<CardDetailsBean> getJokeCardDetailList(@QueryMap Map<String, String> map);

    //获取玖币卡使用记录
    @GET("bmbCard/flowingList")
    Call<BmbUsedRecordBean> getJokeCardUseRecordList(@QueryMap Map<String, String> map);

    //代金券流水
    @GET("cardVoucher/voucherList")
    Call<MoreVoucherBean> getVoucherList(@QueryMap Map<String, String> map);

    //消费记录
    @GET("consume/bill")
    Call<ConsumeRecordBean> getConsumeRecordList(@QueryMap Map<String, String> map);

    //玖币变动流水
    @GET("bmb/flowingList")
    Call<OrderRecordBean> getOrderRecordList(@QueryMap Map<String, String> map);

    //卡券使用详情
    @GET("cardVoucher/bmbCardList")
    Call<MoreCardBean> getBmbCardList(@QueryMap Map<String, String> map);

}
