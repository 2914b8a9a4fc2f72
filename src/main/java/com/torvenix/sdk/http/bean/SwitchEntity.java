/*
 * Wraps a single private string, bmbMall, with a getter and a setter.
 */
package com.torvenix.sdk.http.bean;

public class SwitchEntity {
    private String bmbMall;

    public String getBmbMall() {
        return bmbMall;
    }

    public void setBmbMall(String bmbMall) {
        this.bmbMall = bmbMall;
    }
}
