/*
 * Holds one message-center announcement: identity, owning app, text, display and validity times,
 * and a read flag, all reached through plain getters and setters. It is Serializable, so a list of
 * these can travel inside an Intent extra. AnnouncementActivity reads one such list under
 * "popMsgs" and writes the same objects back through the announcement DAO. No accessor checks or
 * derives anything: each setter stores its argument as given, and the full constructor copies all
 * nineteen values in parameter order.
 */
package com.torvenix.sdk.http.bean.MessageCenter;

import java.io.Serializable;

public class AnnouncementBean implements Serializable {
    /**
     * Fixed serialization version; changing it makes forms serialized with the old value fail to
     * load, so keep it while the field set stays compatible.
     */
    private static final long serialVersionUID = 6489718254993435089L;
    /**
     * Boxed, unlike the other numeric fields, so it can be null; the no-arg constructor leaves it
     * null while appId, typeId, sysFlag and validEndTimeNum start at 0.
     */
    private Long id;//id
    private long appId;//appId
    private String classification;//公告类型
    private String content;//内容
    private String displayWay;//展示方式
    private String publicationTime;//发布时间
    /**
     * Stored apart from publicationTime; no setter copies or converts one into the other, so
     * callers must keep both in step themselves.
     */
    private String publicationTimeStr;//发布时间
    private String lastModifiedTime;// 上次修改时间
    private int sysFlag;//更新标识
    private String tag;//标签
    private String title;//标题
    private String icon;//图标
    private long typeId;//类型id
    private String url;//链接地址
    private String validEndTime;//有效时间  终止时间
    /**
     * Numeric twin of validEndTime with no link in code: setting validEndTime leaves this
     * unchanged, and a bean built with the no-arg constructor holds 0 here.
     */
    private long validEndTimeNum;//有效时间  终止时间
    private String validStartTime;//有效开始
    private String validTimeStr;//有效时间
    /**
     * Starts false; AnnouncementActivity sets it to false on every shown announcement when its
     * confirm button is pressed.
     */
    private boolean isRead;//已读标识
    /**
     * Arguments are positional; appId, typeId and validEndTimeNum are all long, so passing them in
     * the wrong order compiles and silently stores, for example, a type id as appId.
     */
    public AnnouncementBean(Long id, long appId, String classification,
            String content, String displayWay, String publicationTime,
            String publicationTimeStr, String lastModifiedTime, int sysFlag,
            String tag, String title, String icon, long typeId, String url,
            String validEndTime, long validEndTimeNum, String validStartTime,
            String validTimeStr, boolean isRead) {
        this.id = id;
        this.appId = appId;
        this.classification = classification;
        this.content = content;
        this.displayWay = displayWay;
        this.publicationTime = publicationTime;
        this.publicationTimeStr = publicationTimeStr;
        this.lastModifiedTime = lastModifiedTime;
        this.sysFlag = sysFlag;
        this.tag = tag;
        this.title = title;
        this.icon = icon;
        this.typeId = typeId;
        this.url = url;
        this.validEndTime = validEndTime;
        this.validEndTimeNum = validEndTimeNum;
        this.validStartTime = validStartTime;
        this.validTimeStr = validTimeStr;
        this.isRead = isRead;
    }
    /**
     * Leaves every String field null and the primitives at 0 or false, so the bean must be filled
     * through the setters.
     */
    public AnnouncementBean() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public long getAppId() {
        return this.appId;
    }
    public void setAppId(long appId) {
        this.appId = appId;
    }
    public String getClassification() {
        return this.classification;
    }
    public void setClassification(String classification) {
        this.classification = classification;
    }
    public String getContent() {
        return this.content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getDisplayWay() {
        return this.displayWay;
    }
    public void setDisplayWay(String displayWay) {
        this.displayWay = displayWay;
    }
    public String getPublicationTime() {
        return this.publicationTime;
    }
    public void setPublicationTime(String publicationTime) {
        this.publicationTime = publicationTime;
    }
    public String getPublicationTimeStr() {
        return this.publicationTimeStr;
    }
    public void setPublicationTimeStr(String publicationTimeStr) {
        this.publicationTimeStr = publicationTimeStr;
    }
    public String getLastModifiedTime() {
        return this.lastModifiedTime;
    }
    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }
    public int getSysFlag() {
        return this.sysFlag;
    }
    public void setSysFlag(int sysFlag) {
        this.sysFlag = sysFlag;
    }
    public String getTag() {
        return this.tag;
    }
    public void setTag(String tag) {
        this.tag = tag;
    }
    public String getTitle() {
        return this.title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getIcon() {
        return this.icon;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }
    public long getTypeId() {
        return this.typeId;
    }
    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }
    public String getUrl() {
        return this.url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public String getValidEndTime() {
        return this.validEndTime;
    }
    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }
    public long getValidEndTimeNum() {
        return this.validEndTimeNum;
    }
    public void setValidEndTimeNum(long validEndTimeNum) {
        this.validEndTimeNum = validEndTimeNum;
    }
    public String getValidStartTime() {
        return this.validStartTime;
    }
    public void setValidStartTime(String validStartTime) {
        this.validStartTime = validStartTime;
    }
    public String getValidTimeStr() {
        return this.validTimeStr;
    }
    public void setValidTimeStr(String validTimeStr) {
        this.validTimeStr = validTimeStr;
    }
    /**
     * Named getIsRead rather than isRead(), so bean tools see a property called isRead.
     */
    public boolean getIsRead() {
        return this.isRead;
    }
    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }
}
