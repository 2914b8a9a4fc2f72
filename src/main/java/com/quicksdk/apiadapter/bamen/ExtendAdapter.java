package com.quicksdk.apiadapter.bamen;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.apiadapter.IExtendAdapter;

public class ExtendAdapter implements IExtendAdapter {
	private String logTag = ActivityAdapter.logTag;

	/**
	 * Returns the same shared instance on every call.
	 */
	public static ExtendAdapter getInstance() {
		return AdapterHolder.INSTANCE;
	}

	/**
	 * call an extended function
	 * 
	 * @param activity
	 *            current activity
	 * @param fun
	 *            function id
	 * @return always an empty string
	 */
	@Override
	public String callFunction(Activity activity, int fun) {
		Log.d(logTag, "callFunction");
		return "";
	}

	/**
	 * return some function is supported or not
	 * @param fun function id
	 * @return always false
	 */
	@Override
	public boolean isFunctionSupported(int fun) {
		Log.d(logTag, "isSupportedFunc");
		return false;
	}

	/**
	 * Holds the shared ExtendAdapter instance; created on the first getInstance call.
	 */
	private static class AdapterHolder {
		static final ExtendAdapter INSTANCE = new ExtendAdapter();
	}

}
