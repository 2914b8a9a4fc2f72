/*
 * Builds the common string maps attached to requests and supplies a stored device id.
 * getBaseParams and getParamsWithImei both fill terminal, gameId and platformId, then set
 * statisticsNo using the same channel rule that getStatisticsNo applies on its own.
 * getParamsWithImei also adds a platform key and the id from getImei, which calls randomString for
 * a three-character suffix when it has to create a new id.
 */
package com.torvenix.sdk.http.params;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.torvenix.sdk.BMApi;
import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.utils.AccountStore;
import com.torvenix.sdk.utils.ChannelConfig;
import com.torvenix.sdk.utils.Md5Utils;
import com.torvenix.sdk.utils.Utils;

import java.util.HashMap;
import java.util.Random;

public class RequestParams {
    private static final String STATISTICS_NO = "statisticsNo";
    public static final String TERMINAL = "terminal";
    public static final String GAME_ID = "gameId";
    private static final String PLATFORM_ID = "platformId";
    private static final String PLATFORM_KEY = "platform";
    private static final String CHANNEL_KEY = "BM_CP_CHANNEL";
    private static final String IMEI = "imei";

    public static HashMap<String, String> getBaseParams(Context context) {
        HashMap<String, String> params = new HashMap<>();
        params.put(TERMINAL, ChannelConfig.platform);
        // String concatenation turns getCpGameId's result into text, because the map holds only
        // strings.
        params.put(GAME_ID, BMApi.getCpGameId() + "");
        params.put(PLATFORM_ID, ChannelConfig.productId);
        String channel = Utils.getMetaDataOrDefault(context, CHANNEL_KEY);

        // Example: a channel of "0" or "default" falls back to
        // AccountStore.queryAccount().getPlatform(), while "abc" is sent as is. The same three
        // checks are repeated in getStatisticsNo and getParamsWithImei, so any change to the rule
        // has to be made in all three.
        if (TextUtils.isEmpty(channel)
                || TextUtils.equals("0", channel)
                || TextUtils.equals("default", channel)) {
            params.put(STATISTICS_NO, AccountStore.queryAccount().getPlatform());
        } else {
            params.put(STATISTICS_NO, channel);
        }
        return params;
    }
    public static String getStatisticsNo(Context context) {
        String channel = Utils.getMetaDataOrDefault(context, CHANNEL_KEY);

        String statisticsNo = "";
        if (TextUtils.isEmpty(channel)
                || TextUtils.equals("0", channel)
                || TextUtils.equals("default", channel)) {
            statisticsNo = AccountStore.queryAccount().getPlatform();
        } else {
            statisticsNo = channel;
        }

        return statisticsNo;
    }

    public static HashMap<String, String> getParamsWithImei(Context context) {
        HashMap<String, String> params = new HashMap<>();
        params.put(TERMINAL, ChannelConfig.platform);
        params.put(GAME_ID, BMApi.getCpGameId() + "");
        params.put(PLATFORM_KEY, ChannelConfig.productId);
        // Both platform and platformId carry ChannelConfig.productId.
        params.put(PLATFORM_ID, ChannelConfig.productId);
        params.put(IMEI, getImei(context));
        String channel = Utils.getMetaDataOrDefault(context, CHANNEL_KEY);

        if (TextUtils.isEmpty(channel)
                || TextUtils.equals("0", channel)
                || TextUtils.equals("default", channel)) {
            params.put(STATISTICS_NO, AccountStore.queryAccount().getPlatform());
        } else {
            params.put(STATISTICS_NO, channel);
        }
        return params;
    }

    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        String imei = "";
        // A stored id is reused; otherwise a new one is derived and stored
        if (!TextUtils.isEmpty(UserPrefs.getImei(context))){
            imei = UserPrefs.getImei(context);
        }else {

            // When READ_PHONE_STATE is granted, the device id is joined with the current time and
            // a random suffix before md5Hex, so only the hash is saved; without the permission,
            // only the time and suffix are hashed.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                imei = telephonyManager.getDeviceId();
                imei = Md5Utils.md5Hex(imei + System.currentTimeMillis() + randomString(3));
                UserPrefs.saveImei(context,imei);
            } else {
                imei = Md5Utils.md5Hex(System.currentTimeMillis() + randomString(3));
                UserPrefs.saveImei(context,imei);
            }
        }

        return imei;
    }

    /**
     * Each character is drawn independently from 62 letters and digits, so a length of 3 gives
     * 62^3 = 238328 possible suffixes, and a length of 0 yields an empty string.
     */
    public static String randomString(int length) {//length表示生成字符串的长度
        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }
}
