/*
 * Mutable holder linking an announcement id to a position string, with an id of its own and plain
 * getters and setters.
 */
package com.torvenix.sdk.http.bean.MessageCenter;

/**
 * Where an announcement is shown; stored as received.
 */
public class AnnouncementRefPosiBean {

    /**
     * Boxed, so it can be null, unlike announcementId.
     */
    private Long id;
    private long announcementId;
    private String position;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getAnnouncementId() {
        return announcementId;
    }

    public void setAnnouncementId(long announcementId) {
        this.announcementId = announcementId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
