/*
 * Delivers a plugin request's parsed body or an error string.
 */
package com.torvenix.plugin.pay.http;

/**
 * 插件网络请求回调
 */
public interface ResponseCallback<T> {

    void onSuccess(T t);

    void onFailure(String error);
}
