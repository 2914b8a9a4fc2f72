/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, carrying ciphertext as
 * uppercase hex. The constructor turns the key string into a 16-byte AES key and readies one
 * encrypt cipher and one decrypt cipher. encrypt and decrypt then use them, converting through
 * toHexString and hexToBytes. Both catch their own exceptions and return null when conversion or
 * the cipher fails.
 */
package com.torvenix.plugin.pay.utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
  public static final String KEY_SUFFIX = "@#$";

  private Cipher encryptCipher = null;
  private Cipher decryptCipher = null;

  /**
   * Throws when the key can't be built or AES is unavailable; once it returns, both ciphers are
   * initialised.
   */
  public AesCipher(String securityKey) throws Exception {
    SecretKey key = buildKey(securityKey);
    initEncryptCipher(key);
    initDecryptCipher(key);
  }

  // Key bytes are truncated or zero-padded to 16 bytes (AES-128).
  private SecretKey buildKey(String key) throws UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeySpecException {
    // Example: "abc" gives the bytes 61 62 63 followed by thirteen zero bytes. Non-ASCII
    // characters take several UTF-8 bytes each, so they fill the 16 sooner.
    byte[] keyBytes = key.getBytes("UTF-8");
    byte[] rawData = new byte[16];

    for (int i = 0; i < rawData.length; i++) {
      if (keyBytes.length > i) {
        rawData[i] = keyBytes[i];
      } else {
        rawData[i] = 0x0;
      }
    }

    SecretKey derivedKey = new SecretKeySpec(rawData, "AES");

    return derivedKey;
  }

  /**
   * 初始化解密使用的cipher。
   */
  private void initDecryptCipher(SecretKey key) throws NoSuchAlgorithmException, NoSuchPaddingException,
      InvalidKeyException, UnsupportedEncodingException {
    byte[] enCodeFormat = key.getEncoded();
    SecretKeySpec secretKeySpec = new SecretKeySpec(enCodeFormat, "AES");
    decryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
    decryptCipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
  }

  /**
   * 初始化加密使用的cihper。
   */
  private void initEncryptCipher(SecretKey key) throws NoSuchAlgorithmException, NoSuchPaddingException,
      InvalidKeyException, UnsupportedEncodingException {
    byte[] enCodeFormat = key.getEncoded();
    SecretKeySpec secretKeySpec = new SecretKeySpec(enCodeFormat, "AES");
    encryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
    encryptCipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
  }

  /**
   * 加密。
   *
   * @param plainText
   *          被加密的内容
   * @return 加密后的内容
   */
  public String encrypt(String plainText) throws Exception {
    String result = null;
    // A null plainText yields null. Otherwise the padded ciphertext is returned as hex, so a
    // 5-character ASCII text fills one 16-byte block and becomes 32 hex characters.
    if (plainText != null) {
      try {
        byte[] plainBytes = plainText.getBytes("utf-8");
        encryptCipher.doFinal(plainBytes);
        result = toHexString(encryptCipher.doFinal(plainBytes));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return result;
  }

  /**
   * 解密。
   *
   * @param cipherContent
   *          待解密的内容
   * @return 解密后的内容
   */
  public String decrypt(String cipherContent) throws Exception {
    String result = null;

    try {
      // Null, empty or non-hex input ends in a null result: hexToBytes returns null for the first
      // two, and a NumberFormatException from a bad digit is caught below. A wrong key or bad
      // padding also comes back as null.
      byte[] resultBytes = hexToBytes(cipherContent);

      if (resultBytes != null && resultBytes.length >= 1) {
        // 解密
        byte[] decryptBytes = decryptCipher.doFinal(resultBytes);
        result = new String(decryptBytes, "UTF-8");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return result;
  }

  private String toHexString(byte[] binary) {
    StringBuffer buffer = new StringBuffer();
    String tmp = "";
    for (int i = 0; i < binary.length; i++) {
      // Masking with 0xFF maps a negative byte into 0 to 255, so -5 becomes 251, written FB; a
      // single digit such as a gets a leading 0.
      tmp = Integer.toHexString(0xFF & binary[i]);
      if (tmp.length() == 1) {
        tmp = "0" + tmp;
      }
      buffer.append(tmp.toUpperCase());
    }
    return buffer.toString();
  }

  private byte[] hexToBytes(String hexString) {
    byte outBytes[] = null;

    if (hexString != null && hexString.length() >= 1) {
      // Reads two characters per byte, so an odd trailing character is dropped; "FB" gives
      // 15*16+11 = 251, which casts back to the byte -5.
      outBytes = new byte[hexString.length() / 2];

      for (int i = 0; i < hexString.length() / 2; i++) {
        outBytes[i] =
            (byte) (Integer.parseInt(hexString.substring(i * 2, i * 2 + 1), 16) * 16 + Integer.parseInt(
                hexString.substring(i * 2 + 1, i * 2 + 2), 16));
      }
    }

    return outBytes;
  }
}
