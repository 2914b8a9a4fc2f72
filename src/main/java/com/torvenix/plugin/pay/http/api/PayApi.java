/*
 * Exposes the plugin's three payment endpoints as static methods. Each call builds a new Retrofit
 * client from the current ApiConfig.paymentDomain and enqueues the request to run asynchronously.
 * enqueue maps Retrofit outcomes onto ResponseCallback: a response with a parsed body counts as
 * success, while a missing body or a transport error becomes an error string. The server's own
 * status field is left for the caller to check.
 */
package com.torvenix.plugin.pay.http.api;

import com.torvenix.plugin.pay.config.ApiConfig;
import com.torvenix.plugin.pay.http.ResponseCallback;
import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.http.bean.JokePayResultBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 支付插件接口
 */
public class PayApi {

    /**
     * The paths are relative, and Retrofit rejects a base URL that does not end in a slash, so
     * paymentDomain must end with one.
     */
    public interface PayService {
        //支付通道（与SDK的支付渠道同一接口）
        @GET("taurus/api/paychannel/list")
        Call<JokePayChannelBean> payChannel(@QueryMap Map<String, String> params);

        //下单，取得支付信息
        @FormUrlEncoded
        @POST("payment/order/create")
        Call<JokeOrderInfoBean> orderInfo(@FieldMap Map<String, String> params);

        //支付结果
        @GET("payment/order/query")
        Call<JokePayResultBean> payResult(@QueryMap Map<String, String> params);
    }

    // paymentDomain 在启动后才下发，所以每次请求时读取
    private static PayService service() {
        // Building the client per request means a domain changed by the server config takes effect
        // on the next call.
        return new Retrofit.Builder()
                .baseUrl(ApiConfig.paymentDomain)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(PayService.class);
    }

    public static void requestPayChannel(HashMap<String, String> params, ResponseCallback<JokePayChannelBean> callback) {
        enqueue(service().payChannel(params), callback);
    }

    public static void requestOrderInfo(HashMap<String, String> params, ResponseCallback<JokeOrderInfoBean> callback) {
        enqueue(service().orderInfo(params), callback);
    }

    public static void requestPayResult(HashMap<String, String> params, ResponseCallback<JokePayResultBean> callback) {
        enqueue(service().payResult(params), callback);
    }

    private static <T> void enqueue(Call<T> call, final ResponseCallback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Success depends only on having a body. A non-2xx response has no parsed body and
                // goes to onFailure as code plus message, for example "404 Not Found".
                if (response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(response.code() + " " + response.message());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Connection and parse exceptions arrive here, and their toString is passed on as
                // the message.
                callback.onFailure(t.toString());
            }
        });
    }
}
