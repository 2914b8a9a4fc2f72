/*
 * Plain data holder with public fields and no logic: the top-level object carries an int status, a
 * msg string and a ContentBean, which groups one UserExtendBean with the two lists userVipLevels
 * and userVipPrivilegeVo. Nothing here sets or checks any value, so every field keeps the Java
 * default of 0 or null until outside code fills it.
 */
package com.torvenix.sdk.http.bean;

import java.io.Serializable;
import java.util.List;

public class AllVipBean implements Serializable {

    public ContentBean content;
    public String msg;
    public int status;

    public static class ContentBean {

        public UserExtendBean userExtend;
        /**
         * Both lists stay null until assigned, so code that loops over them needs a null check
         * first.
         */
        public List<UserVipLevelsBean> userVipLevels;
        public List<UserVipPrivilegeVoBean> userVipPrivilegeVo;

        public static class UserExtendBean {

            public int userId;
            public int bmbAmount;
            public int bmbCardNum;
            public int voucherNum;
            public int totalRecharge;
            public String totalRechargeStr;
            public int freeze;
            public String createTime;
            public String bmbAmountStr;
        }

        public static class UserVipLevelsBean {

            public int id;
            public String name;
            public int level;
            public int neededAmount;
            public String neededAmountStr;
            public String remark;
        }

        public static class UserVipPrivilegeVoBean {

            public int id;
            public String privilegeName;
            public String desc;
            public int permissionMark;
            public String icon;
            public String code;
            public int order;
            public int functionFlag;
            public int level;
            public String createTime;
            public String lastModifiedTime;
        }
    }
}
