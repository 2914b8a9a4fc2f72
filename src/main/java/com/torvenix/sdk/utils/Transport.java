/*
 * Prints raw bytes to standard output as text in the default charset.
 */
package com.torvenix.sdk.utils;

/**
 * 调试用的数据输出
 */
public class Transport {

	public static class Sender {

		//把数据按字符串输出到控制台
		public static void send(byte[] data) {
			System.out.println(new String(data));
		}
	}
}
