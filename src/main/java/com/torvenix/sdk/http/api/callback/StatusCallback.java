package com.torvenix.sdk.http.api.callback;

/**
 * Callback that receives a status code together with a response string.
 */
public interface StatusCallback {
    /**
     * @param status   The status code
     * @param response The response text
     */
    void onResult(int status, String response);
}
