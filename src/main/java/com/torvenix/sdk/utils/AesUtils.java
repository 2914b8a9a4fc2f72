package com.torvenix.sdk.utils;

import com.torvenix.sdk.utils.Transport.Sender;

/**
 * AES加密解密扩展类，保有默认密钥并提供快捷加密/解密方法
 * @see AesCipher
 */
public class AesUtils {

	//默认密钥
	private final static String defaultKey = "PLACEHOLDER_KEY";

	/**
	 * 使用默认密钥加密
	 * @param src 源字符串
	 * @return 加密后的HEX字符串
	 */
	public static String encrypt(String src){
		// Every call builds its own AesCipher, so no cipher state is shared between calls. Any
		// failure comes back as null.
		String result = null;
		try {
			AesCipher cipher = new AesCipher(defaultKey);
			result = cipher.encrypt(src);
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * 使用指定key加密
	 * @param src 源字符串
	 * @param   key 加密用密钥
	 * @return 加密后的HEX字符串
	 */
	public static String encryptWithKey(String src,String key){
		// This uses the same contract as encrypt, but only the first 16 UTF-8 bytes of key matter.
		String result = null;
		try {
			AesCipher cipher = new AesCipher(key);
			result = cipher.encrypt(src);
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * 使用默认密钥解密
	 * @param src 源字符串
	 * @return 解密后的字符串
	 */
	public static String decrypt(String src){
		String result = null;
		try {
			AesCipher cipher = new AesCipher(defaultKey);
			result = cipher.decrypt(src);
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * 使用指定密钥解密
	 * @param src 源字符串
	 * @param     key     密钥
	 * @return 解密后的字符串
	 */
	public static String decryptWithKey(String src,String key){
		String result = null;
		try {
			AesCipher cipher = new AesCipher(key);
			result = cipher.decrypt(src);
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		return result;
	}

	public static void main(String[] args) {
		String str=encrypt("http://api.sample-app.example");
		// The hex text is pure ASCII, so the default charset does not change its bytes.
		byte[] d= str.getBytes();
		Sender.send(d);
	}

}
