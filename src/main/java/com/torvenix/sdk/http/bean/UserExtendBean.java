/*
 * Data holder with status, msg and a ContentBean of account figures. Besides the fields it shares
 * with AllVipBean's UserExtendBean, it adds money, points, vipLevel, vipName and continuedSign,
 * and it uses id where that class uses userId.
 */
package com.torvenix.sdk.http.bean;

import java.io.Serializable;

public class UserExtendBean implements Serializable {

    public ContentBean content;
    public String msg;
    public int status;

    public static class ContentBean {

        public int money;
        public int totalRecharge;
        public String totalRechargeStr;
        public int bmbCardNum;
        public int voucherNum;
        public int points;
        public int bmbAmount;
        public String bmbAmountStr;
        public int freeze;
        public int vipLevel;
        public String vipName;
        public int id;
        public int continuedSign;
    }
}
