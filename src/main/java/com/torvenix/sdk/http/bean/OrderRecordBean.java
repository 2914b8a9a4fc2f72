/*
 * Paged reply of balance changes: status, msg, and content with the records, the page count and a
 * last-page flag.
 */
package com.torvenix.sdk.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of balance changes (recharges and spending).
 */
public class OrderRecordBean {

    public int status;
    public String msg;
    public ContentBeanX content;

    public static class ContentBeanX {

        public List<ContentBean> content;
        public int pages;
        public boolean isLastPage;

        /**
         * Only the record class is Serializable; the page and reply wrappers are not.
         */
        public static class ContentBean implements Serializable {

            public int transType;
            public int transFlag;
            public String transFlagStr;
            public String transName;
            public String transAmountStr;
            public String transNo;
            public String createTime;
        }
    }
}
