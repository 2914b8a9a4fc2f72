/*
 * Reads the server's configuration reply, which may be plain or AES-encrypted, and copies the
 * payment URLs it carries into the static ApiConfig fields. applyServerConfig calls decodeResponse
 * to get a JSON string, then picks the test keys or the release keys. The encrypt and decrypt
 * helpers wrap AesCipher with one fixed key and return null on failure.
 */
package com.torvenix.plugin.pay.utils;

import android.text.TextUtils;

import com.torvenix.plugin.pay.config.ApiConfig;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * 配置信息相关加密
 */
public class ConfigCrypto {
  private static final String EMPTY_STRING = "";

  // env 2 selects the test endpoints, anything else the release endpoints.
  public static void applyServerConfig(int env, String plainResponse) {
    // A key is applied only when it exists with a non-empty value, so missing fields keep
    // ApiConfig's previous values. Any exception, including malformed JSON, is swallowed, and
    // fields not yet assigned stay as they were.
    try {
      String response = decodeResponse(plainResponse);

      if (!TextUtils.isEmpty(response)) {
        JSONObject jsonObject = new JSONObject(response);

        if (env == 2) {
          if (jsonObject.has("h5PayUrlTest") && !TextUtils.isEmpty(jsonObject.getString("h5PayUrlTest"))) {
            ApiConfig.h5PayUrl = jsonObject.getString("h5PayUrlTest");
          }

          if (jsonObject.has("paymentDomainTest") && !TextUtils.isEmpty(jsonObject.getString("paymentDomainTest"))) {
            ApiConfig.paymentDomain = jsonObject.getString("paymentDomainTest");
          }
        } else {
          if (jsonObject.has("h5PayUrlRelease") && !TextUtils.isEmpty(jsonObject.getString("h5PayUrlRelease"))) {
            ApiConfig.h5PayUrl = jsonObject.getString("h5PayUrlRelease");
          }

          if (jsonObject.has("paymentDomainRelease") && !TextUtils.isEmpty(jsonObject.getString("paymentDomainRelease"))) {
            ApiConfig.paymentDomain = jsonObject.getString("paymentDomainRelease");
          }
        }
      }
    } catch (Exception e) {
    }
  }

  /**
   * Builds a new AesCipher on each call; returns uppercase hex, or null when value is null or the
   * cipher fails.
   */
  public static String encryptValue(String value){
    String encodeValue = null;
    try {
      encodeValue = new AesCipher("<config-aes-key>").encrypt(value);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return encodeValue;
  }
  public static String encryptValue(String value, String encryptKey){
    String encodeValue = null;
    try {
      encodeValue = new AesCipher("<config-aes-key>").encrypt(value);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return encodeValue;
  }

  /**
   * Expects the hex produced by encryptValue; returns null for empty, malformed or undecryptable
   * input.
   */
  public static String decryptValue(String encodedValue) {
    String value = null;

    try {
      value = new AesCipher("<config-aes-key>").decrypt(encodedValue);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return value;
  }

  public static String decryptValue(String encodedValue,String encryptKey) {
    String value = null;

    try {
      value = new AesCipher("<config-aes-key>").decrypt(encodedValue);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return value;
  }

  private static String decodeResponse(String encodedResponse) throws Exception {
    JSONObject jsonObject = new JSONObject(encodedResponse);
    String value = EMPTY_STRING;

    // The reply must hold both the encrypt and value keys, or an empty string is returned.
    // Example: {"encrypt":"no","value":"%7B%22a%22%3A1%7D"} URL-decodes to {"a":1}. When encrypt
    // is exactly "yes", the URL-decoded value is hex ciphertext and is AES-decrypted instead.
    if (!jsonObject.has("encrypt") || !jsonObject.has("value")) {
      return value;
    }

    if ("yes".equals(jsonObject.getString("encrypt"))) {
      String encryptedResponse = jsonObject.getString("value");

      if (!TextUtils.isEmpty(encryptedResponse)) {
        value = ConfigCrypto.decryptValue(URLDecoder.decode(encryptedResponse, "UTF-8"));
      }
    } else {
      String urlEncodedValue = jsonObject.getString("value");

      if (!TextUtils.isEmpty(urlEncodedValue)) {
        value = URLDecoder.decode(urlEncodedValue, "UTF-8");
      }
    }

    return value;
  }

}
