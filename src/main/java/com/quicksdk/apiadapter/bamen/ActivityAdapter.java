package com.quicksdk.apiadapter.bamen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

/**
 * Channel lifecycle adapter; it only logs, except onDestroy, which releases the channel API.
 */
public class ActivityAdapter implements IActivityAdapter {
	/**
	 * Other adapters copy this tag into their own fields when they are created, so they keep
	 * whatever value it had at that moment.
	 */
	public static String logTag = "";
	private static Context context;

	/**
	 * adapter init when application create.
	 * @param applicationContext Application context
	 */
	@Override
	public void onApplicationInit(Context applicationContext) {
		// Holds the application context for getResId, so getResId must not be called before this
		// method or after onDestroy.
		context = applicationContext;
		// Builds the log tag from the configured channel name, for example "channel.xyz".
		logTag = "channel." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
		Log.d(logTag, "onApplicationInit");
	}

	/**
	 * Returns 0 when no resource of that name and type exists in this package.
	 */
	public static int getResId(String resName, String type) {
		return context.getResources().getIdentifier(resName,
				type, context.getPackageName());
	}

	public static ActivityAdapter getInstance() {
		return AdapterHolder.INSTANCE;
	}

	/**
	 * adapter activity's onCreate
	 * @param activity current activity
	 */
	@Override
	public void onCreate(Activity activity) {
		Log.d(logTag, "onCreate");
	}

	/**
	 * adapter activity's onStart
	 * @param activity current activity
	 */
	@Override
	public void onStart(Activity activity) {
		Log.d(logTag, "onStart");
	}

	/**
	 * adapter activity's onResume
	 * @param activity current activity
	 */
	@Override
	public void onResume(Activity activity) {
		Log.d(logTag, "onResume");
	}

	/**
	 * adapter activity's onPause
	 * @param activity current activity
	 */
	@Override
	public void onPause(Activity activity) {
		Log.d(logTag, "onPause");
	}

	/**
	 * adapter activity's onStop
	 * @param activity current activity
	 */
	@Override
	public void onStop(Activity activity) {
		Log.d(logTag, "onStop");
	}

	/**
	 * adapter activity's onRestart
	 * @param activity current activity
	 */
	@Override
	public void onRestart(Activity activity) {
		Log.d(logTag, "onRestart");
	}

	/**
	 * adapter activity's onDestroy
	 * @param activity current activity
	 */
	@Override
	public void onDestroy(Activity activity) {
		Log.d(logTag, "onDestroy");
		// Clears the stored context before the channel API is released; later getResId calls will
		// fail.
		context = null;

		// Releases the channel API once and clears the reference, so a second onDestroy does
		// nothing.
		if(SdkAdapter.getInstance().bmApi != null){

			SdkAdapter.getInstance().bmApi.onDestroy();
			SdkAdapter.getInstance().bmApi = null;
		}
	}

	/**
	 * adapter activity's onNewIntent
	 * @param intent new intent
	 */
	@Override
	public void onNewIntent(Intent intent) {
		Log.d(logTag, "onNewIntent");
	}

	/**
	 * adapter activity's onActivityResult
	 * @param activity current activity
	 */
	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		Log.d(logTag, "onActivityResult");
	}

	/**
	 * Holds the shared ActivityAdapter instance; created on the first getInstance call.
	 */
	private static class AdapterHolder {
		static final ActivityAdapter INSTANCE = new ActivityAdapter();
	}

}
