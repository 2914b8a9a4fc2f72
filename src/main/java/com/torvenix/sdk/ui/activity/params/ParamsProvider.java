/*
 * Contract for building a string-to-string parameter map from a Context; callers must accept a
 * null map, since implementations may return one.
 */
package com.torvenix.sdk.ui.activity.params;

import android.content.Context;

import java.util.HashMap;

/**
 * 参数提供器
 */

public interface ParamsProvider {
	public HashMap<String, String> getParams(Context context);
}
