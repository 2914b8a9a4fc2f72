package com.torvenix.sdk.http.api.bmSdkApi;

public interface ResultCallback<T> {
    void onStart();

    void onNoData();

    void onFailure(int code, String msg);

    void onError(Throwable error, String msg);

}
