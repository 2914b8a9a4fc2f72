/*
 * Flat voucher record of public fields, used as the list item type in CardVoucherBean. Compared
 * with the voucher items in CanUseCardVoucherBean, it adds used but has no selection flag and no
 * int requirementAmount.
 */
package com.torvenix.sdk.http.bean;

import java.io.Serializable;
import java.util.List;

public class VouchersBean implements Serializable {

    public int id;
    public String name;
    public int faceAmount;
    public String faceAmountStr;
    public String icon;
    public int type;
    public int validWay;
    public String validityStr;
    public String validStartTime;
    public String validEndTime;
    public int relationId;
    public String source;
    public int suitScene;
    public int suitScope;
    public int amount;
    public String requirementAmountStr;
    public int used;
    public String expireStr;
    public List<RefAppListBean> refAppList;

    public static class RefAppListBean {

        public int id;
        public int voucherId;
        public int appId;
        public String remark;
    }
}
