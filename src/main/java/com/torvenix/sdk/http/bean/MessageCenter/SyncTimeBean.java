/*
 * Carries one sync time as a String; the no-arg constructor leaves it null until setSyncTime runs.
 */
package com.torvenix.sdk.http.bean.MessageCenter;

public class SyncTimeBean {

    private String syncTime;


    public SyncTimeBean(String syncTime) {
        this.syncTime = syncTime;
    }

    public SyncTimeBean() {
    }

    public String getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(String syncTime) {
        this.syncTime = syncTime;
    }
}
