/*
 * Holds two shared string constants: a lookup key and a prefix.
 */
package com.torvenix.sdk.config;

/**
 * 配置键与前缀常量
 */
public class WebConfigKeys {
    public static final String webUrlKey = "bm_sdk_web_url";

    public static final String payPrefix = "pay-";
}
