/*
 * Callback contract with before and after hooks, a code-and-message result, and an error path.
 */
package com.torvenix.sdk.http.api.bmSdkApi;

public interface ResultCallback<T> {
    void onAfter();

    void onBefore();

    void onResult(int code, String msg);

    void onError(Throwable error, String msg);

}
