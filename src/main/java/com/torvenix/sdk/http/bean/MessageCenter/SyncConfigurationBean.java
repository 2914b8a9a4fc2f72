/*
 * Mutable holder for message-centre settings: an id, an announcement top limit and a sync
 * interval, with plain getters and setters.
 */
package com.torvenix.sdk.http.bean.MessageCenter;

/**
 * Message-centre settings from a sync; a single stored row.
 */
public class SyncConfigurationBean {

    /**
     * Boxed Long, so an unset id is null rather than 0.
     */
    private Long id;
    private int announcementTopLimit;
    //同步间隔
    private int interval;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getAnnouncementTopLimit() {
        return announcementTopLimit;
    }

    public void setAnnouncementTopLimit(int announcementTopLimit) {
        this.announcementTopLimit = announcementTopLimit;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
