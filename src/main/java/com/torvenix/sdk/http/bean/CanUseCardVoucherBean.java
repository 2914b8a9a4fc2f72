/*
 * Nested data holder: the top object has status, msg and a ContentBean, whose vouchers and bmbCard
 * lists hold VouchersBean and BmbCardBean items next to a bmbAmount and two switch strings. Unlike
 * the other fields, each list item carries a private isChecked flag behind a getter and setter, so
 * selection state lives on the item itself. No code here ties the flags of different items
 * together, so a rule such as only one checked item at a time must be kept by whoever calls
 * setChecked.
 */
package com.torvenix.sdk.http.bean;

import java.io.Serializable;
import java.util.List;

public class CanUseCardVoucherBean implements Serializable {

    public ContentBean content;
    public String      msg;
    public int         status;

    public static class ContentBean {

        public int                bmbAmount;
        public String             cardSwitch;
        public String             voucherSwitch;
        public List<VouchersBean> vouchers;
        public List<BmbCardBean>  bmbCard;

        public static class VouchersBean {

            public int id;
            public String name;
            public int faceAmount;
            public int amount;
            public String faceAmountStr;
            public String icon;
            public int    type;
            public int requirementAmount;
            public String requirementAmountStr;
            public int    validWay;
            public String expireStr;
            public String validityStr;
            public String validStartTime;
            public String validEndTime;
            public int    relationId;
            public String source;
            public int    suitScene;
            public int    suitScope;
            public int    useCondition;
            public List<RefAppListBean> refAppList;

            /**
             * Starts false for every new item, and setChecked is the only way to change it.
             */
            private boolean isChecked = false;


            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public static class RefAppListBean {

                public int id;
                public int voucherId;
                public int appId;
                public String remark;
            }
        }

        public static class BmbCardBean {

            public int     id;
            public int     sourceGroupType;
            public String  sourceGroupName;
            public int     faceValue;
            public String  faceValueStr;
            public String  icon;
            public int     balance;
            public String  balanceStr;
            public int     suitScope;
            public String  suitScopeStr;
            public int     buttonClickableFlag;
            public String  validityDes;
            public int     relationId;
            public int     suitScene;
            /**
             * Same default-false selection flag as on VouchersBean, kept separately for each card
             * item.
             */
            private boolean isChecked = false;


            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }
        }
    }
}
