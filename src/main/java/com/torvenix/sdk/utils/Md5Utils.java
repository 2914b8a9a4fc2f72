/*
 * Computes MD5 digests of strings and renders them as 32-character hexadecimal text, upper case
 * from md5Uppercase and lower case from md5Hex and md5HexLogged. md5Uppercase encodes with the
 * platform default charset and returns null on any exception, including null input. md5Hex uses
 * UTF-8 and throws a RuntimeException if MD5 or UTF-8 is unavailable. md5HexLogged uses UTF-8,
 * prints the stack trace of any failure and returns null.
 */
package com.torvenix.sdk.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

	public static void main(String[] args) {
		
	}
	/**
	 * 十六进制字符表（大写）
	 */
	private static final char M[] = { '0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };


	public static String md5Uppercase(String source) {
		// 用来保存最后生成的16进制字符串
		String result = null;
		try {
			// 源字符串转为byte数组
			byte[] b = source.getBytes();
			// 获得MD5摘要实例
			MessageDigest md = MessageDigest.getInstance("MD5");
			// 传入待计算的数组
			md.update(b);
			// 计算摘要，并返回字节数组
			b = md.digest();
			// 一个字节等于两个16进制的位数
			int l = b.length * 2;
			// 创建出16进制的字符数组，
			char a[] = new char[l];
			int tt = 0;
			// 遍历字节数组
			for (byte ia : b) {
				// 右移四位获得高位字符
				a[tt++] = M[ia >> 4 & 0xf];
				// 获得低位字符
				a[tt++] = M[ia & 15];
			}
			// 用字符数组构造字符串
			result = new String(a);
		} catch (Exception e) {
		}
		return result;
	}


	public final static int HEX_LIMIT = 16; // '0..9a..f' - numeric hexadecimal

	public static String md5Hex(String txt) {


			byte[] unencodedBytes;
			try {
				MessageDigest digester = MessageDigest.getInstance("MD5");
				digester.reset();
				unencodedBytes = digester.digest(txt.getBytes("UTF-8"));
			} catch (NoSuchAlgorithmException e) {
				throw new RuntimeException("Huh, MD5 should be supported?", e);
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException("Huh, UTF-8 should be supported?", e);
			}

			StringBuilder builder = new StringBuilder(2*unencodedBytes.length);
			for (byte byteData : unencodedBytes) {
				int val = byteData & 0xFF;
				// Integer.toHexString drops leading zeros, so values below 16 get an explicit '0'
				// to keep two characters per byte: 0x07 becomes "07", not "7".
				if (val < HEX_LIMIT) builder.append("0");
				builder.append(Integer.toHexString(val));
			}
			return builder.toString();

	}

	public static String md5HexLogged(String txt){
		String result = null;
		try {
			// 1. 获取MessageDigest对象
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			// 2. 通过传入的字符串获取Byte数组
			byte[] bytes = txt.getBytes("UTF-8");
			// 3. 把字节数组传给messageDigest进行更新计算MD5值
			messageDigest.update(bytes);
			// 4. 通过调用digest()方法获取MD5的最终结果
			byte[] bytes1 = messageDigest.digest();
			// 5. 把结果逐字节转成两位十六进制写入StringBuffer
			StringBuffer MD5_HEX = new StringBuffer();
			for (int i = 0; i < bytes1.length; i++) {
				// Masking with 255 maps the signed byte into 0..255, so toHexString never sees a
				// negative int.
				int c = bytes1[i] & 255;
				if (c < HEX_LIMIT) {
					MD5_HEX.append("0");
				}
				MD5_HEX.append(Integer.toHexString(c));
			}
			result = MD5_HEX.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
