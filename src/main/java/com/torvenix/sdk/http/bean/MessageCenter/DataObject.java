package com.torvenix.sdk.http.bean.MessageCenter;

/**
 * Common reply envelope: status 1 means success, content holds the data.
 */
public class DataObject<T> {

    /**
     * Held as a long, unlike the int status of the other beans.
     */
    private long status;
    private String msg;
    private T content;

    public long getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getContent() {
        return content;
    }
}
