/*
 * Mutable holder for an announcement type: an id, a code string and an icon string, with plain
 * getters and setters.
 */
package com.torvenix.sdk.http.bean.MessageCenter;

/**
 * An announcement type: its code (e.g. "recommend_game") and default icon.
 */
public class AnnouncementTypeBean {

    /**
     * Boxed Long, so an unset id is null rather than 0.
     */
    private Long id;
    private String code;
    private String icon;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
