/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as 32 lowercase hex characters.
 * The two methods give the same text and differ only on failure: MD5 throws a RuntimeException,
 * while digest prints the error and returns null.
 */
package com.torvenix.plugin.pay.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要工具类
 */
public class MD5Util {

	public static final int MD5_LEN = 16;

	/**
	 * 根据内容，算出MD5
	 */
	public static String MD5(String clearContent) {
		byte[] bytes;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.reset();
			bytes = md.digest(clearContent.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		}

		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// Pads bytes below 0x10, so 0x0a, which toHexString writes as a lone a, becomes 0a.
			if ((b & 0x0FF) < 0x10) {
				sb.append("0");
			}
			sb.append(Integer.toHexString(b & 0x0FF));
		}
		return sb.toString();
	}

	/**
	 * 根据内容，算出MD5
	 */
	public static String digest(String content) {
		// A null content throws NullPointerException inside the try, so digest returns null for
		// it, whereas MD5 lets that exception escape.
		String strDes = null;
		byte[] bt;
		try {
			bt = content.getBytes("UTF-8");
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(bt);
			byte[] bytes = md.digest();

			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < bytes.length; i++) {
				int n = bytes[i] & 0xff;
				if (n < 16) {
					buffer.append("0");
				}
				buffer.append(Integer.toHexString(n));
			}
			strDes = buffer.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strDes;
	}

	public static void main(String[] args) {

	}
}
