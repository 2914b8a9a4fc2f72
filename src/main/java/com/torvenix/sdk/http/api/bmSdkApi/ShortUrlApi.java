/*
 * Retrofit declaration of one GET that sends an app key and a long URL and returns the raw body.
 */
package com.torvenix.sdk.http.api.bmSdkApi;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ShortUrlApi {
    @GET("short_url/shorten.json")
    Call<String> shortenUrl(@Query("source") String appkey, @Query("url_long") String url);
}
