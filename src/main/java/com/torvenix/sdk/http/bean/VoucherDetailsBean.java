/*
 * Data holder with status, msg and a ContentBean describing one voucher in detail, including a
 * list of RefAppListBean entries that each pair a voucherId with an appId.
 */
package com.torvenix.sdk.http.bean;

import java.io.Serializable;
import java.util.List;

public class VoucherDetailsBean implements Serializable {

    public ContentBean content;
    public String      msg;
    public int         status;

    public static class ContentBean {

        public int    id;
        public String name;
        public String voucherNo;
        public int    requirementAmount;
        public String requirementAmountStr;
        public int    faceAmount;
        public String faceAmountStr;
        public String icon;
        public int    type;
        public int    validWay;
        public int    validDays;
        public String validityStr;
        public int    totalNum;
        public int    rebateNum;
        public String source;
        public int    suitScene;
        public int    suitScope;
        public String suitScopeStr;
        public String createTime;
        public String remark;
        public String validStartTime;
        public String validEndTime;
        public int    relationId;
        public int    useCondition;
        public String expireStr;
        public String introduce;
        public String instructions;
        /**
         * refAppList stays null until assigned, so code that loops over it needs a null check.
         */
        public List<RefAppListBean> refAppList;

        /**
         * Has the same shape as the RefAppListBean types nested in VouchersBean and
         * CanUseCardVoucherBean, but it is a separate type, so instances of one cannot be used as
         * the other.
         */
        public static class RefAppListBean {

            public int    id;
            public int    voucherId;
            public int    appId;
            public String remark;
        }
    }
}
