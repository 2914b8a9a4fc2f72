/*
 * Request outcome callback: onSuccess gets the decoded bean, onError gets message text.
 */
package com.torvenix.sdk.http.api.callback;

public interface ResultCallback<T> {

    void onSuccess(T bean);

    void onError(String errMsg);

}
