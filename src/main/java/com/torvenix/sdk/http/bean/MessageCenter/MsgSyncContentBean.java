/*
 * Groups one synchronization result: an id, a sync time string, an announcement sync section, a
 * list of terminal positions and a configuration section. With only the implicit default
 * constructor, every field starts null and is filled only through the setters. The list getter
 * returns the stored list itself, so a caller that changes that list changes the bean.
 */
package com.torvenix.sdk.http.bean.MessageCenter;

import java.util.List;

public class MsgSyncContentBean {

    private Long id;
    private String syncTime;
    private SyncAnnouncementBean syncAnnouncement;
    private List<TerminalPositionsBean> terminalPositions;
    private SyncConfigurationBean syncConfiguration;

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(String syncTime) {
        this.syncTime = syncTime;
    }

    public SyncAnnouncementBean getSyncAnnouncement() {
        return syncAnnouncement;
    }

    public void setSyncAnnouncement(SyncAnnouncementBean syncAnnouncement) {
        this.syncAnnouncement = syncAnnouncement;
    }

    public List<TerminalPositionsBean> getTerminalPositions() {
        return terminalPositions;
    }

    public void setTerminalPositions(List<TerminalPositionsBean> terminalPositions) {
        this.terminalPositions = terminalPositions;
    }

    public SyncConfigurationBean getSyncConfiguration() {
        return syncConfiguration;
    }

    public void setSyncConfiguration(SyncConfigurationBean syncConfiguration) {
        this.syncConfiguration = syncConfiguration;
    }
}
