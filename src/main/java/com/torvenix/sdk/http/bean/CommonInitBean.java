package com.torvenix.sdk.http.bean;

/**
 * Init reply: the app id used by the message centre, the real-name flag and the server time.
 */
public class CommonInitBean {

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

        /**
         * Held as a long, so ids beyond int range still fit.
         */
        private long bamenAppId;
        private int realNameAuthentication;
        /**
         * Kept as the String the server sent. It is not parsed here.
         */
        private String currentTime;

        public long getBamenAppId() {
            return bamenAppId;
        }

        public int getRealNameAuthentication() {
            return realNameAuthentication;
        }

        public String getCurrentTime() {
            return currentTime;
        }
    }
}
