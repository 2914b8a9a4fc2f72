/*
 * Static copy of display width and height in pixels and density; all read 0 until init runs, and
 * change only when it runs again.
 */
package com.torvenix.sdk.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕信息
 */
public class ScreenUtils {

	public static int screenWidth;
	public static int screenHeight;
	public static float density;

	/**
	 * 读取当前屏幕的宽高和密度
	 */
	public static void init(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		density = metrics.density;
	}
}
