/*
 * Data holder pairing an int code with a DataBean of three strings; unlike most beans here it has
 * no msg or status.
 */
package com.torvenix.sdk.http.bean;

import java.io.Serializable;

public class PayChannelBean implements Serializable {

    public int code;
    public DataBean data;

    public static class DataBean {

        public String channel;
        public String channel_name;
        public String type;
    }
}
