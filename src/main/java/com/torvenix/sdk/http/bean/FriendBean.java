/*
 * Data holder whose ContentEntity keeps both amount and amountStr as strings, plus an int
 * successCount.
 */
package com.torvenix.sdk.http.bean;

public class FriendBean {

    public ContentEntity content;
    public int           status;
    public String        msg;

    public static class ContentEntity {

        public String amount;
        public String amountStr;
        public int    successCount;
    }
}
