/*
 * Holds status, msg and a content whose only value is payStatus; the ints read 0 and content reads
 * null until filled from outside.
 */
package com.torvenix.sdk.http.bean;

/**
 * Pay state of one order; payStatus 1 means paid.
 */
public class PayResultBean {

    private int status;
    private String msg;
    private ContentBean content;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private int payStatus;

        public int getPayStatus() {
            return payStatus;
        }
    }
}
