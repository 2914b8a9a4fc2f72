/*
 * Data holder pairing the totals voucherTotal and bmbCardTotal with lists of the package's
 * BmbCardsBean and VouchersBean types, under a status and msg. No code checks that a total matches
 * its list size.
 */
package com.torvenix.sdk.http.bean;

import java.io.Serializable;
import java.util.List;

public class CardVoucherBean implements Serializable {

    public ContentBean content;
    public String      msg;
    public int         status;

    public static class ContentBean implements Serializable {

        public int                voucherTotal;
        public int                bmbCardTotal;
        public List<BmbCardsBean> bmbCards;
        public List<VouchersBean> vouchers;
    }
}
