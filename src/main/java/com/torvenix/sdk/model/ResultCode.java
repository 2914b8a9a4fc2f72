package com.torvenix.sdk.model;

/**
 * 请求结果
 */
public class ResultCode {
}
