/*
 * Fetches message-center sync and history data and marks announcements read, using a Retrofit
 * service bound to the message base URL. Both fetch methods enqueue asynchronously and hand the
 * parsed DataObject to a shared dispatcher. The dispatcher first passes the status and message to
 * the session check in SdkApiClient, then calls onSuccess only for status 1 with non-null content
 * and onError otherwise. A null body and a network failure both end in onStart, not onError. The
 * Retrofit instance and service are static, built once at class load, and shared by the lazily
 * created singleton.
 */
package com.torvenix.sdk.http.api.bmSdkApi;

import android.support.annotation.NonNull;
import android.util.Log;

import com.torvenix.sdk.config.UrlConfig;
import com.torvenix.sdk.http.api.callback.LoadCallback;
import com.torvenix.sdk.http.bean.MessageCenter.DataObject;
import com.torvenix.sdk.http.bean.MessageCenter.MsgHistoryContentBean;
import com.torvenix.sdk.http.bean.MessageCenter.MsgSyncContentBean;
import com.torvenix.sdk.http.client.HttpClientFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class MessageCenterClient {
    private static MessageCenterClient instance;

    /**
     * Creation and return happen under one class-level lock, so concurrent first calls receive the
     * same instance; every call takes the lock, even after creation.
     */
    public static MessageCenterClient getInstance() {
        synchronized (MessageCenterClient.class) {
            if (instance == null) {
                instance = new MessageCenterClient();
            }
            return instance;
        }
    }

    /**
     * Example: status 1 with content calls onSuccess(content); status 1 with null content, or any
     * other status, calls onError with the server message; a null response calls onStart; the
     * session check runs first for every non-null response.
     */
    private <T> void dispatchResult(DataObject<T> response, LoadCallback<T> callback) {
        if (response != null) {
            SdkApiClient.checkSessionCodeWithMsg(response.getStatus(),response.getMsg());
            if (1L == response.getStatus() && response.getContent() != null) {
                callback.onSuccess(response.getContent());
            } else {
                callback.onError(response.getMsg());
            }
        } else {
            callback.onStart();
        }
    }

    /**
     * Built in a static initializer that reads UrlConfig.messageUrl, so that value must be set
     * before this class is first touched; converters are consulted in the order added, so Gson
     * gets the first chance at every response type.
     */
    static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(UrlConfig.messageUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .client(HttpClientFactory.createClient())
            .build();

    /**
     * Declared after retrofit, so static initialization order guarantees retrofit already exists
     * when create runs.
     */
    private static MessageCenterService messageService = retrofit.create(MessageCenterService.class);

    public void syncMessages(long userId, long appId, String classification, String terminalCode, String lastTime, LoadCallback<MsgSyncContentBean> callback) {

        messageService.getMessageSync(userId, appId, classification, terminalCode, lastTime)
                .enqueue(new Callback<DataObject<MsgSyncContentBean>>() {
                    @Override
                    public void onResponse(@NonNull Call<DataObject<MsgSyncContentBean>> call, @NonNull Response<DataObject<MsgSyncContentBean>> response) {
                        // Retrofit's body() returns null for non-2xx responses, and dispatchResult
                        // turns that null into onStart.
                        final DataObject<MsgSyncContentBean> res = response.body();
                        dispatchResult(res, callback);

                    }

                    @Override
                    public void onFailure(@NonNull Call<DataObject<MsgSyncContentBean>> call, @NonNull Throwable t) {
                        // On Android, Retrofit's default callback executor runs this on the main
                        // thread, as it does onResponse.
                        callback.onStart();
                    }
                });
    }

    public void getMessageHistory(long userId, long appId, String classification, String terminalCode, String publicationTime, LoadCallback<MsgHistoryContentBean> callback) {
        messageService.getMessageHistory(userId, appId, classification, terminalCode, publicationTime)
                .enqueue(new Callback<DataObject<MsgHistoryContentBean>>() {
                    @Override
                    public void onResponse(@NonNull Call<DataObject<MsgHistoryContentBean>> call, @NonNull Response<DataObject<MsgHistoryContentBean>> response) {
                        final DataObject<MsgHistoryContentBean> res = response.body();
                        dispatchResult(res, callback);
                    }

                    @Override
                    public void onFailure(@NonNull Call<DataObject<MsgHistoryContentBean>> call, @NonNull Throwable t) {
                        callback.onStart();
                    }
                });
    }

    //某条消息已读
    public void markMessageRead(long id, long userId) {
        // No callback is taken, so the result is never reported to the caller, and a failure is
        // only logged.
        messageService.markAnnouncementRead(id, userId).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(@NonNull Call<DataObject> call, @NonNull Response<DataObject> response) {
                DataObject res = response.body();
                assert res != null;
            }

            @Override
            public void onFailure(@NonNull Call<DataObject> call, @NonNull Throwable t) {
                Log.i("milo_test", "messageReaded: thw=" + t.getMessage());

            }
        });
    }
}
