/*
 * Read-only wrapper for a pay-channel reply: status and msg, then content with a recharge switch
 * string and a list of code and flag pairs. Nothing in the class assigns a field, so values stay
 * at Java defaults (0 or null) unless filled from outside.
 */
package com.torvenix.sdk.http.bean;

import java.util.List;

/**
 * Which pay paths the game may show: the recharge switch ("off" closes it) and one switch per
 * channel code.
 */
public class PayAisleInfoBean {

    private int status;
    private String msg;
    private ContentBean content;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private String appRechargeSwitch;
        /**
         * Null when the reply omits the list, so check before iterating.
         */
        private List<ChannelSwitches> channelSwitches;

        public String getAppRechargeSwitch() {
            return appRechargeSwitch;
        }

        public List<ChannelSwitches> getChannelSwitches() {
            return channelSwitches;
        }

        public static class ChannelSwitches {

            private String code;
            private int switchFlag;

            public String getCode() {
                return code;
            }

            public int getSwitchFlag() {
                return switchFlag;
            }
        }
    }
}
