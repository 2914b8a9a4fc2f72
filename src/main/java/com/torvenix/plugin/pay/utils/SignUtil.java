/*
 * Signs plugin request parameters by handing them to the SDK's SignUtils.
 */
package com.torvenix.plugin.pay.utils;

import com.torvenix.sdk.utils.SignUtils;

import java.util.HashMap;

/**
 * 插件请求签名，与SDK同一签名规则
 */
public class SignUtil {

    public static String sign(HashMap<String, String> params) {
        return SignUtils.sign(params);
    }
}
