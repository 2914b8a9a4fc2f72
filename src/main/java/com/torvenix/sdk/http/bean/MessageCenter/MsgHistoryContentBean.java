/*
 * Read-only holder for a history page, pairing a list of announcements with a list of position
 * links; it has getters only.
 */
package com.torvenix.sdk.http.bean.MessageCenter;

import java.util.List;

/**
 * One page of announcement history and the announcements' positions.
 */
public class MsgHistoryContentBean {

    private List<AnnouncementBean> announcements;
    private List<AnnouncementRefPosiBean> announcementRefPositions;

    public List<AnnouncementBean> getAnnouncements() {
        return announcements;
    }

    public List<AnnouncementRefPosiBean> getAnnouncementRefPositions() {
        return announcementRefPositions;
    }
}
