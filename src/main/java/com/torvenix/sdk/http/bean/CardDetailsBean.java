/*
 * Data holder with status, msg and a ContentBean of public fields describing a single card, and
 * both classes are marked Serializable. Most amounts appear twice, as an int and as a String
 * (faceValue/faceValueStr, actualAmount/actualAmountStr, rebateAmount/rebateAmountStr,
 * balance/balanceStr), and no code keeps the two in step.
 */
package com.torvenix.sdk.http.bean;

import java.io.Serializable;

public class CardDetailsBean implements Serializable {

    public ContentBean content;
    public String msg;
    public int status;

    public static class ContentBean implements Serializable {

        public int id;
        /**
         * remainNum is the only long field here, while the other counts and amounts are int.
         */
        public long remainNum;
        public int suitScope;
        public String suitScopeStr;
        public String rebateStr;
        public String introduce;
        public String instructions;
        public String cardNo;
        public int faceValue;
        public String faceValueStr;
        public int    actualAmount;
        public String actualAmountStr;
        public int    rebateAmount;
        public String rebateAmountStr;
        public String validityDes;
        public String icon;
        public String vipName;
        public int    balance;
        public String balanceStr;
        public String source;
        public String purchaseTime;
        public int    buttonClickableFlag;
        public int    sourceGroupType;
        public String sourceGroupName;
        public int    relationId;
        public int    suitScene;
    }
}
