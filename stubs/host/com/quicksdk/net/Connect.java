// Stands in for the host SDK (com.quicksdk), which loads this channel plug-in; not part of the project.
package com.quicksdk.net;

import android.app.Activity;
import android.text.TextUtils;

import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

/**
 * The host checks the channel's login with its own server and then reports it to the game.
 * The stand-in accepts a user with a UID and a token and hands it to the notifier.
 */
public class Connect {
	private static final Connect INSTANCE = new Connect();

	public static Connect getInstance() {
		return INSTANCE;
	}

	public void login(Activity activity, UserInfo userInfo, LoginNotifier notifier) {
		if (notifier == null) {
			return;
		}
		if (isValid(userInfo)) {
			notifier.onSuccess(userInfo);
		} else {
			notifier.onFailed("user check failed", "");
		}
	}

	public void login(Activity activity, UserInfo userInfo, SwitchAccountNotifier notifier) {
		if (notifier == null) {
			return;
		}
		if (isValid(userInfo)) {
			notifier.onSuccess(userInfo);
		} else {
			notifier.onFailed("user check failed", "");
		}
	}

	private static boolean isValid(UserInfo userInfo) {
		return userInfo != null && !TextUtils.isEmpty(userInfo.getUID())
				&& !TextUtils.isEmpty(userInfo.getToken());
	}
}
