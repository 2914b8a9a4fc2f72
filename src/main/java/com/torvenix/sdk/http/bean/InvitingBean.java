/*
 * Reply holding the invite link in content.linkUrl, next to status and msg.
 */
package com.torvenix.sdk.http.bean;

/**
 * The user's invite link.
 */
public class InvitingBean {

    public int status;
    public String msg;
    public ContentEntity content;

    public static class ContentEntity {

        public String linkUrl;
    }
}
