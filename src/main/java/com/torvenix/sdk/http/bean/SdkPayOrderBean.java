/*
 * Data holder with status, msg and a ContentBean of string order fields, with a toString method on
 * both classes for readable output.
 */
package com.torvenix.sdk.http.bean;

import java.io.Serializable;

public class SdkPayOrderBean  implements Serializable {

    public ContentBean content;
    public int         status;
    public String      msg;

    /**
     * The content part is printed through ContentBean.toString, so a null content prints as null.
     */
    @Override
    public String toString() {
        return "SdkPayOrderBean{" +
                "content=" + content +
                ", status=" + status +
                ", msg='" + msg + '\'' +
                '}';
    }

    public static class ContentBean {

        public String bmbOrderNo;
        public String notifyUrl;
        public String orderNo;
        public String appId;
        public String signature;
        /**
         * attach is the only field given an initial value; the other fields start out null.
         */
        public String attach = "";
        public String amount;

        /**
         * Each value is wrapped in quotes, so a null field shows as 'null' in quotes.
         */
        @Override
        public String toString() {
            return "ContentBean{" +
                    "bmbOrderNo='" + bmbOrderNo + '\'' +
                    ", notifyUrl='" + notifyUrl + '\'' +
                    ", orderNo='" + orderNo + '\'' +
                    ", appId='" + appId + '\'' +
                    ", signature='" + signature + '\'' +
                    ", attach='" + attach + '\'' +
                    ", amount='" + amount + '\'' +
                    '}';
        }
    }
}
