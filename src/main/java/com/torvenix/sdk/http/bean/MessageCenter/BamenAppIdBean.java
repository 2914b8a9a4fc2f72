/*
 * Wraps a single long app id; the no-arg constructor leaves it 0 until setBamenAppId is called.
 */
package com.torvenix.sdk.http.bean.MessageCenter;

public class BamenAppIdBean {
  private long bamenAppId;

    public BamenAppIdBean(long bamenAppId) {
        this.bamenAppId = bamenAppId;
    }
    public BamenAppIdBean() {
    }

    public long getBamenAppId() {
        return bamenAppId;
    }

    public void setBamenAppId(long bamenAppId) {
        this.bamenAppId = bamenAppId;
    }
}
