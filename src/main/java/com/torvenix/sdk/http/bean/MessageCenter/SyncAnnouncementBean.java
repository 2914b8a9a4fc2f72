/*
 * Read-only holder for the announcement part of a sync: announcements, announcement types and
 * position links, each in its own list and exposed through getters only.
 */
package com.torvenix.sdk.http.bean.MessageCenter;

import java.util.List;

/**
 * Announcement part of a sync payload.
 */
public class SyncAnnouncementBean {

    private List<AnnouncementBean> announcements;
    private List<AnnouncementTypeBean> announcementTypes;
    private List<AnnouncementRefPosiBean> announcementRefPositions;

    public List<AnnouncementBean> getAnnouncements() {
        return announcements;
    }

    public List<AnnouncementTypeBean> getAnnouncementTypes() {
        return announcementTypes;
    }

    public List<AnnouncementRefPosiBean> getAnnouncementRefPositions() {
        return announcementRefPositions;
    }
}
