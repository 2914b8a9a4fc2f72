/*
 * Data holder with status, msg and a ContentBean describing one level entry. Unlike the level
 * items in AllVipBean it has no neededAmountStr, but it adds sysflag and the createTime and
 * lastModifiedTime strings.
 */
package com.torvenix.sdk.http.bean;

import java.io.Serializable;

public class MyVipBean implements Serializable {

    public ContentBean content;
    public String msg;
    public int status;

    public static class ContentBean {

        public int id;
        public String name;
        public int level;
        public int neededAmount;
        public String remark;
        public int sysflag;
        public String createTime;
        public String lastModifiedTime;
    }
}
