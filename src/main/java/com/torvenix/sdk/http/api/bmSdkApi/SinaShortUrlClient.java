/*
 * Sends a long URL to a fixed short-URL service through ShortUrlApi and hands the raw reply to a
 * ResultCallback.
 */
package com.torvenix.sdk.http.api.bmSdkApi;

import com.torvenix.sdk.http.api.callback.ResultCallback;
import com.torvenix.sdk.http.client.HttpClientFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class SinaShortUrlClient {
    /**
     * Scalars is the only converter, so shortenUrl must return String; the instance is built once,
     * when the class loads.
     */
    static Retrofit sinaRetrofit = new Retrofit.Builder().baseUrl("http://api.t.sina.com.cn/")
            .addConverterFactory(ScalarsConverterFactory.create())
            .client(HttpClientFactory.createClient()).build();

    private static ShortUrlApi shortUrlApi = sinaRetrofit.create(ShortUrlApi.class);

    /**
     * Passes the raw response body, not a parsed short URL; a null body goes to onError.
     */
    public static void shortenViaSina(String url, final ResultCallback<String> callback) {
        // The source parameter gets the fixed key string exactly as written. Retrofit
        // query-encodes the long URL, so callers pass it unencoded.
        Call<String> call = shortUrlApi.shortenUrl("YOUR_SINA_APP_KEY", url);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String shortUrl = response.body();
                if (null != shortUrl) {
                    callback.onSuccess(shortUrl);
                } else {
                    // response.message() is the HTTP reason phrase, so a non-2xx reply reports
                    // text such as "Not Found", which may be empty.
                    callback.onError(response.message());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onError(t.toString());
            }
        });

    }

}
