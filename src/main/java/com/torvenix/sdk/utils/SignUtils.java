/*
 * Builds a sorted query string from the parameters and returns its MD5 hex.
 */
package com.torvenix.sdk.utils;

import android.text.TextUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数签名
 */
public class SignUtils {

	/**
	 * 参数按key排序，去掉sign和空值，拼成 k=v&k=v 后取MD5
	 */
	public static String sign(Map<String, ?> params) {
		StringBuilder builder = new StringBuilder();
		// Example: {b=2, a=1, sign=x, c=""} gives "a=1&b=2"; keys sort case-sensitively, so "B"
		// comes before "a".
		for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(params).entrySet()) {
			String value = entry.getValue() == null ? "" : String.valueOf(entry.getValue());
			if ("sign".equals(entry.getKey()) || TextUtils.isEmpty(value)) {
				continue;
			}
			if (builder.length() > 0) {
				builder.append("&");
			}
			builder.append(entry.getKey()).append("=").append(value);
		}
		return Md5Utils.md5Hex(builder.toString());
	}
}
