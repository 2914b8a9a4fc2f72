/*
 * Paged reply of vouchers: status, msg, and content with the total, this page's vouchers and a
 * last-page flag.
 */
package com.torvenix.sdk.http.bean;

import java.util.List;

/**
 * One page of the user's vouchers.
 */
public class MoreVoucherBean {

    public int status;
    public String msg;
    public ContentBean content;

    public static class ContentBean {

        public int total;
        public List<VouchersBean> content;
        public boolean isLastPage;
    }
}
