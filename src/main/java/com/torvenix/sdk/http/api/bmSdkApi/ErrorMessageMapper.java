/*
 * Maps a Throwable to a short Chinese user-facing message by checking its type, in the order
 * written, and falls back to an unknown-error text.
 */
package com.torvenix.sdk.http.api.bmSdkApi;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

public class ErrorMessageMapper {
    //拦截异常错误信息
    public static String toErrorMessage(Throwable throwable) {
        // The default appends the exception's own message, so a null message is appended as the
        // text null.
        String errorMessage = "未知错误" + throwable.getMessage();
        if (throwable instanceof UnknownHostException) {
            errorMessage = "网络不可用";
        } else if (throwable instanceof SocketTimeoutException) {
            errorMessage = "请求网络超时";
        } else if (throwable instanceof IOException) {
            errorMessage = "数据读取错误";
        } else if (throwable instanceof JsonParseException
                || throwable instanceof ParseException
                || throwable instanceof JSONException
                || throwable instanceof JsonIOException) {
            errorMessage = "数据解析错误";
        }
        return errorMessage;
    }
}
