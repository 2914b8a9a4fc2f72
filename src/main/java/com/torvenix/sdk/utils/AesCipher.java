/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, using a 16-byte key
 * derived from a text key. The constructor builds both Cipher objects once, and later encrypt and
 * decrypt calls reuse them. encrypt turns UTF-8 text into uppercase hex ciphertext, and decrypt
 * parses hex back and decodes it as UTF-8. Both catch their own exceptions and return null on
 * failure or null input.
 */
package com.torvenix.sdk.utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

	private Cipher encryptCipher = null;
	private Cipher decryptCipher = null;


	/**
	 * Constructor
	 * @param key 密钥
	 * @throws Exception
	 */
	public AesCipher(String key) throws Exception{
		// Both ciphers share this one key and must exist before encrypt or decrypt is called.
		SecretKey secretKey = createKey(key);
		initEncryptCipher(secretKey);// 生成加密模块
		initDecryptCipher(secretKey);// 生成解密模块
	}

	//由字符串密钥的UTF-8字节（补零或截断为16字节）创建密钥对象
	private SecretKey createKey(String key)
			throws UnsupportedEncodingException, NoSuchAlgorithmException,
			InvalidKeySpecException {
		// The key's UTF-8 bytes fill a 16-byte AES-128 key; longer keys are truncated and shorter
		// ones are padded with zero bytes. For example, a 20-byte key keeps its first 16 bytes,
		// and a 5-byte key gets 11 zero bytes appended.
		byte[] tmpKeys = key.getBytes("UTF-8");
		byte[] tmpKeys16 = new byte[16];
		for(int i = 0; i < tmpKeys16.length; i++) {
			if(tmpKeys.length > i)
				tmpKeys16[i] = tmpKeys[i];
			else
				tmpKeys16[i] = 0;
		}

		// Get the key material.
		byte[] keys = tmpKeys16;
		// Generate the secret key specs.
		SecretKeySpec scrtkey = new SecretKeySpec(keys, "AES");
		return scrtkey;
	}

	//生成解密模块
	private void initDecryptCipher(SecretKey secretKey)
			throws NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidKeyException, UnsupportedEncodingException {
		// Wraps the same 16 bytes in a fresh spec for the decrypting cipher.
		byte[] raw = secretKey.getEncoded();
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		this.decryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		//此处使用AES解密
		decryptCipher.init(Cipher.DECRYPT_MODE, skeySpec);
	}

	//生成加密模块
	private void initEncryptCipher(SecretKey secretKey)
			throws NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidKeyException, UnsupportedEncodingException {
		byte[] raw = secretKey.getEncoded();
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		this.encryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// doFinal returns the cipher to its initialized state, so this single init serves every
		// later encrypt call.
		encryptCipher.init(Cipher.ENCRYPT_MODE, skeySpec);	//Encryption

	}

	//加密密码
	public String encrypt(String pwd) throws Exception{
		String encryptStr = null;
		// Null input returns null without using the cipher; any exception is printed and also
		// yields null.
		if (pwd != null) {
			try{
				byte[] input = pwd.getBytes("utf-8");
				this.encryptCipher.doFinal(input);
				// PKCS5 padding rounds the ciphertext up to the next 16-byte block, so a 5-byte
				// input gives 16 bytes, or 32 hex characters, and a 16-byte input gives 32 bytes,
				// or 64 hex characters.
				encryptStr = this.toHexString(this.encryptCipher.doFinal(input));
			}
			catch(Exception ex){
				ex.printStackTrace();
			}
		}
		return encryptStr;
	}

	//解密密码
	public String decrypt(String encryptPwd) throws Exception{
		String pwd = null;
		byte[] input = null;
		try
		{
			// Null or empty hex produces no bytes and a null result; a wrong key, bad padding or
			// non-hex characters throw inside the try and also give null.
			input = this.hexToBytes(encryptPwd);
			if (input != null && input.length >= 1) {
				byte[] values = this.decryptCipher.doFinal(input);
				pwd = new String(values,"UTF-8");
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return pwd;
	}


	private String toHexString(byte[] buf)
	{
		StringBuffer strBuf = new StringBuffer();
		String tmp = null;
		for (int i = 0; i < buf.length; i++)
		{
			// Masking with 0xFF keeps negative bytes to two hex digits; for example, byte -1
			// becomes "ff", and 0x0A becomes "a", which is then padded to "0A".
			tmp = Integer.toHexString(0xFF & buf[i]);
			if (tmp.length() == 1)
				tmp = "0" + tmp;
			strBuf.append(tmp.toUpperCase());
		}
		return strBuf.toString();
	}

	private byte[] hexToBytes(String s)
	{
		byte[] bytes = null;
		if (s != null && s.length() >= 1) {
			// Each pair of characters becomes one byte, high digit times 16 plus low digit; for
			// example, "3F" gives 3*16+15 = 63. Both upper and lower case are accepted, and a
			// trailing odd character is ignored because the length is divided by 2.
			bytes = new byte[s.length() / 2];
			for (int i = 0; i < s.length() / 2; i++) {
				bytes[i] = (byte) ((Integer.parseInt(s.substring(i * 2, i * 2 + 1), 16)) * 16 + Integer
						.parseInt(s.substring(i * 2 + 1, i * 2 + 2), 16));
			}
		}
		return bytes;
	}

}
