/*
 * Process-wide string store in a private preferences file, reached through a lazily created
 * synchronized singleton.
 */
package com.torvenix.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地键值缓存
 */
public class CacheUtils {

	private static final String CACHE_PREFS_NAME = "bmsdk_cache";

	private static CacheUtils instance;

	private final SharedPreferences prefs;

	private CacheUtils(Context context) {
		// The application context keeps the singleton from holding on to an activity.
		prefs = PrefsUtils.getSharedPreferences(context.getApplicationContext(), CACHE_PREFS_NAME, false);
	}

	public static synchronized CacheUtils getInstance(Context context) {
		if (instance == null) {
			instance = new CacheUtils(context);
		}
		return instance;
	}

	public void setParams(String key, String value) {
		// commit writes synchronously on the calling thread.
		prefs.edit().putString(key, value).commit();
	}

	/**
	 * @return 没有保存时返回""
	 */
	public String getParams(String key) {
		return prefs.getString(key, "");
	}
}
