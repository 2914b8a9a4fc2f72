/*
 * Callback with a start hook, then a success bean or an error message.
 */
package com.torvenix.sdk.http.api.callback;

public interface LoadCallback<T> {
    void onStart();

    void onSuccess(T bean);

    void onError(String errMsg);
}
