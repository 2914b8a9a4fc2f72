/*
 * Paged reply of cards: status, msg, and content with the total, this page's cards and a last-page
 * flag.
 */
package com.torvenix.sdk.http.bean;

import java.util.List;

/**
 * One page of the user's cards.
 */
public class MoreCardBean {

    public int status;
    public String msg;
    public ContentBean content;

    public static class ContentBean {

        public int total;
        public List<BmbCardsBean> content;
        public boolean isLastPage;
    }
}
