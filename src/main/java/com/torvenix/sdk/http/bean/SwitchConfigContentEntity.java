/*
 * Holds two SwitchConfigEntity values, bamen_switch and sdk_config, in private fields with plain
 * getters and setters. The accessor names keep the underscores of the field names.
 */
package com.torvenix.sdk.http.bean;

/**
 *
 * 内容的JavaBean.
 */
public class SwitchConfigContentEntity {

    /**
     * 邦盟开关
     */
    private SwitchConfigEntity bamen_switch;

    /**
     * 登录页面开关
     */
    private SwitchConfigEntity sdk_config;


    public SwitchConfigEntity getBamen_switch() {
        return bamen_switch;
    }

    public void setBamen_switch(SwitchConfigEntity bamen_switch) {
        this.bamen_switch = bamen_switch;
    }

    public SwitchConfigEntity getSdk_config() {
        return sdk_config;
    }

    public void setSdk_config(SwitchConfigEntity sdk_config) {
        this.sdk_config = sdk_config;
    }
}
