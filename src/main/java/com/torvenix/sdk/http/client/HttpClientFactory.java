/*
 * Lazily builds one OkHttpClient with 15-second connect, read and write timeouts and the signing
 * interceptor, then returns that instance on each later call; synchronized so concurrent first
 * calls build only one.
 */
package com.torvenix.sdk.http.client;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 所有 Retrofit 客户端共用的 OkHttpClient；证书和主机名按系统默认规则校验
 */
public class HttpClientFactory {
    private static OkHttpClient client;

    public static synchronized OkHttpClient createClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new HeaderSignInterceptor())
                    .build();
        }
        return client;
    }
}
