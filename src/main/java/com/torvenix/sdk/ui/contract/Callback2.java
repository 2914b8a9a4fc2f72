/*
 * Generic single-method callback that delivers one result of type T.
 */
package com.torvenix.sdk.ui.contract;

public interface Callback2<T> {
    void onResult(T t);
}
