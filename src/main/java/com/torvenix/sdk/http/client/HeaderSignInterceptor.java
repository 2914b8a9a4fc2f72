/*
 * Adds four signing headers to each request that passes through OkHttp. accessId and accessSecret
 * are static and must be set before any request runs. The Authorization value comes from
 * cachedAuthToken, else from the stored token decoded by TokenUtils, else an empty string.
 */
package com.torvenix.sdk.http.client;

import android.text.TextUtils;

import com.torvenix.sdk.BMApi;
import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.utils.Md5Utils;
import com.torvenix.sdk.utils.TokenUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个请求加上签名头：AccessId、Access-Sign、Access-Timestamp、Authorization
 */
public class HeaderSignInterceptor implements Interceptor {
    public static String accessId = "";
    public static String accessSecret = "";
    //登录后缓存的 token，为空时读取本地保存的 token
    public static String cachedAuthToken;
    //登录返回的 token 有效期
    public static long tokenExpiresIn;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Seconds, not milliseconds; the same value feeds the sign and the Access-Timestamp
        // header, so both must use one unit.
        long timestamp = System.currentTimeMillis() / 1000;
        //双重MD5签名："bamen" + accessId + ":" + 请求路径 + ":" + 时间戳
        String access = "bamen" + accessId + ":" + request.url().encodedPath() + ":" + timestamp;
        // The hex digest of the access string is joined with the secret and hashed again; changing
        // any part, or their order, changes the sign.
        String accessSign = Md5Utils.md5Hex(Md5Utils.md5Hex(access) + accessSecret);
        String authorization = cachedAuthToken;
        if (TextUtils.isEmpty(authorization) && BMApi.mContext != null) {
            authorization = UserPrefs.getToken(BMApi.mContext) == null ? "" : TokenUtils.decode(UserPrefs.getToken(BMApi.mContext));
        }
        // Still null when no context is set; OkHttp's header() rejects a null value, so it falls
        // back to empty.
        if (authorization == null) {
            authorization = "";
        }
        Request signed = request.newBuilder()
                .header("AccessId", accessId)
                .header("Access-Sign", accessSign)
                .header("Access-Timestamp", String.valueOf(timestamp))
                .header("Authorization", authorization)
                .build();
        return chain.proceed(signed);
    }
}
