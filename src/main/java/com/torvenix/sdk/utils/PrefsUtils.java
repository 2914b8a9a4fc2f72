package com.torvenix.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类
 */
public class PrefsUtils {

	/**
	 * context 是否可用
	 */
	public static boolean isContextValid(Context context) {
		// Only null is rejected, so a finished Activity still counts as valid.
		return context != null;
	}

	/**
	 * 获取 SharedPreferences
	 * @param name 文件名
	 * @param multiProcess 是否多进程共享
	 */
	public static SharedPreferences getSharedPreferences(Context context, String name, boolean multiProcess) {
		// false gives a file private to this app.
		return context.getSharedPreferences(name, multiProcess ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
	}
}
