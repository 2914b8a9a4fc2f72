/*
 * Callback contract that reports a ResultCode on success, an error with a message, cancellation,
 * and completion.
 */
package com.torvenix.sdk.http.api.bmSdkApi;

import com.torvenix.sdk.model.ResultCode;

public interface SdkResultCallback {
    void onSuccess(ResultCode code);

    void onError(Throwable error, String msg);

    void onCancel();

    void onComplete();
}
