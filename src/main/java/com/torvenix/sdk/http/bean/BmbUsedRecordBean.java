/*
 * Paged reply of card use records: status and msg, then a content object with the records, the
 * page count and a last-page flag. Amounts are held as strings, and there is no logic, only public
 * fields.
 */
package com.torvenix.sdk.http.bean;

import java.util.List;

/**
 * One page of a card's use records.
 */
public class BmbUsedRecordBean {

    public int status;
    public String msg;
    public BmbUsedRecordEntity content;

    public static class BmbUsedRecordEntity {

        public List<ContentEntity> content;
        public int pages;
        public boolean isLastPage;

        public static class ContentEntity {

            public int transType;
            public String transName;
            public String transNo;
            public String createTime;
            public String transAmountStr;
            public String transAmountNewStr;
        }
    }
}
