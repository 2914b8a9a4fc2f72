package com.torvenix.sdk.http.bean;

/**
 * 单个开关配置
 */
public class SwitchConfigEntity {
}
