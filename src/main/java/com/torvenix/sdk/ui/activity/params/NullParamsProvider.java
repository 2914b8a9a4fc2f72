/*
 * ParamsProvider returning null for every context, the same result as DefaultParamsProvider.
 */
package com.torvenix.sdk.ui.activity.params;

import android.content.Context;

import java.util.HashMap;

public class NullParamsProvider implements ParamsProvider {

	@Override
	public HashMap<String, String> getParams(Context context) {
		return null;
	}

}
