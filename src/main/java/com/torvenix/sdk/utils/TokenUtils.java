package com.torvenix.sdk.utils;

import android.text.TextUtils;

/**
 * 本地保存的账号、密码、token等数据的加密解密（使用AesUtils默认密钥）
 */
public class TokenUtils {

	/**
	 * 加密后保存
	 * @param src 源字符串
	 * @return 加密后的字符串，空值返回""
	 */
	public static String encode(String src){
		if(TextUtils.isEmpty(src)){
			return "";
		}
		String result = AesUtils.encrypt(src);
		// A failed encryption stores "" rather than the plain text.
		return result == null ? "" : result;
	}

	/**
	 * 读取时解密
	 * @param src 保存的字符串
	 * @return 解密后的字符串，空值返回""，不能解密时原样返回
	 */
	public static String decode(String src){
		if(TextUtils.isEmpty(src)){
			return "";
		}
		String result = AesUtils.decrypt(src);
		// Plain text saved before encryption is read back unchanged.
		return result == null ? src : result;
	}
}
