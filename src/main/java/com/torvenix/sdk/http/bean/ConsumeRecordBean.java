/*
 * Data holder for a paged list of records: status and msg wrap a ContentBeanX holding the page
 * data (total, page number and size, page count, neighbour page numbers and flags) and a list of
 * ContentBean rows. Both the wrapper and its row list are reached through a field named content,
 * one level apart, so content.content is the row list. All fields are public and nothing here
 * computes or checks them.
 */
package com.torvenix.sdk.http.bean;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("ALL")
public class ConsumeRecordBean implements Serializable {

    public ContentBeanX content;
    public String       msg;
    public int          status;

    public static class ContentBeanX implements Serializable {

        public int                 total;
        public List<ContentBean>   content;
        public int                 pageNum;
        public int                 pageSize;
        public int                 size;
        public int                 startRow;
        public int                 endRow;
        public int                 pages;
        public int                 prePage;
        public int                 nextPage;
        /**
         * These four flags are stored as given and are not derived from pageNum and pages, so they
         * can disagree with those numbers.
         */
        public boolean             isFirstPage;
        public boolean             isLastPage;
        public boolean             hasPreviousPage;
        public boolean             hasNextPage;
        public int                 navigatePages;
        public int                 firstPage;
        public int                 lastPage;
        public List<Integer>       navigatepageNums;
        public int 		   status;

        public static class ContentBean implements Serializable{

            public int     id;
            public String  orderNo;
            public int     appId;
            public int     userId;
            /**
             * Each amount has an int field and a String field (bmbAmount/bmbAmountStr,
             * voucherAmount/voucherAmountStr and so on) that nothing here keeps consistent.
             */
            public int     bmbAmount;
            public String  bmbAmountStr;
            public int     voucherAmount;
            public String  voucherAmountStr;
            public int     bmbCardAmount;
            public String  bmbCardAmountStr;
            public int     rmbAmount;
            public String  rmbAmountStr;
            public int     transAmount;
            public String  transAmountStr;
            public int     payProcess;
            public String  transName;
            public String  createTime;
            public String  remark;
            public int     userRefVoucherId;
            public int     userRefCardId;
            public String  combination;
            public String  boxChannel;

        }
    }
}
