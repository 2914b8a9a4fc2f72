/*
 * Tracks the logged-in user and links channel login and logout to the framework's notifiers. login
 * opens the channel's login dialog through SdkAdapter's bmApi and callbackListener. The listener's
 * callbacks then call loginSuccessed or loginFailed. loginSuccessed builds a UserInfo and hands it
 * to Connect.login along with the login notifier. logout hides the channel float view and reports
 * success locally, clearing userInfo. The switch-account methods mirror login but report to the
 * switch-account notifier, and userInfo is the state shared by these paths and getUserInfo.
 */
package com.quicksdk.apiadapter.bamen;

import android.app.Activity;
import android.util.Log;

import com.torvenix.sdk.BMApi;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;

public class UserAdapter implements IUserAdapter {
	/**
	 * Null until a login or account switch succeeds, and set back to null on logout success.
	 */
	private UserInfo userInfo = null;
	private String logTag = ActivityAdapter.logTag;
	/**
	 * Starts true and is set to true again on each login success; the first setGameRoleInfo call
	 * with isLogin false clears it.
	 */
	public boolean loggedIn = true;

	public static UserAdapter getInstance() {
		return AdapterHolder.INSTANCE;
	}

	/**
	 * get user information
	 *
	 * @param activity
	 *            current activity
	 * @return user information
	 */
	@Override
	public UserInfo getUserInfo(Activity activity) {
		return userInfo;
	}

	/**
	 * channel login
	 *
	 * @param activity
	 *            current activity
	 */
	@Override
	public void login(final Activity activity) {
		Log.d(logTag, "login");

		try {
			// Needs SdkAdapter.init to have run first; a NullPointerException from a null bmApi
			// falls into the catch and is reported as a login failure.
			SdkAdapter.getInstance().bmApi.openBmLoginDialog(SdkAdapter.getInstance().callbackListener, activity);
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.LOGIN);
			loginFailed(e);
		}

	}

	public void loginSuccessed(Activity activity, String uid,
							   String userName, String token) {
		Log.d(logTag, "login successed");
		loggedIn = true;
		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(userName);
		userInfo.setToken(token);

		// No notifier is called directly here; the user info and the login notifier are both
		// handed to Connect.login.
		Connect.getInstance().login(activity, userInfo,
				QuickSDK.getInstance().getLoginNotifier());

	}

	public void loginCanceled() {
		Log.d(logTag, "login canceled");
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier().onCancel();
		}
	}

	public void loginFailed(String error) {
		Log.e(logTag, "login failed content：" + error);
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier()
					.onFailed(error == null ? "" : error, "");
		}
	}

	public void loginFailed(Throwable e) {
		Log.e(logTag, "login failed");
		SdkAdapter.printThrowableInfo(e);
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier()
					.onFailed(e.getMessage(), "");
		}
	}

	/**
	 * channel logout
	 *
	 * @param activity
	 *            current activity
	 */
	@Override
	public void logout(final Activity activity) {
		Log.d(logTag, "logout");

		try {
			// Makes no channel logout call: it hides the float view and reports success locally,
			// so userInfo is cleared right away.
			BMApi.hideFloatView();
			logoutSuccessed();
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.LOGOUT);
			logoutFailed(e);
		}

	}

	public void logoutSuccessed() {
		Log.d(logTag, "logout successed");
		userInfo = null;
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
		}
	}

	public void logoutFailed(String error) {
		Log.e(logTag, "logout failed content：" + error);
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier()
					.onFailed(error == null ? "" : error, "");
		}

	}

	public void logoutFailed(Throwable e) {
		Log.e(logTag, "logout failed");
		SdkAdapter.printThrowableInfo(e);
		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier()
					.onFailed(e.getMessage(), "");
		}
	}

	/**
	 * adapter setGameRoleInfo method
	 *
	 * @param activity
	 *            当前Activity
	 * @param gameRoleInfo
	 *            游戏角色信息
	 * @param isLogin
	 *            是否是登录时发送角色信息
	 */
	@Override
	public void setGameRoleInfo(final Activity activity,
			final GameRoleInfo gameRoleInfo, final boolean isLogin) {

		Log.d(logTag, "setGameRoleInfo");
		// Only a call with isLogin false changes loggedIn, from true to false; calls made at login
		// leave it as it is.
		if (!isLogin && loggedIn) {
			loggedIn = false;
		}
	}

	/**
	 * Unlike loginSuccessed, it leaves loggedIn alone and passes the switch-account notifier to
	 * Connect.login.
	 */
	public void switchAccountSuccessed(Activity activity, String uid,
									   String userName, String token) {
		Log.d(logTag, "switchAccount successed");
		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(userName);
		userInfo.setToken(token);

		Connect.getInstance().login(activity, userInfo,
				QuickSDK.getInstance().getSwitchAccountNotifier());

	}

	public void switchAccountCanceled() {
		Log.d(logTag, "login canceled");
		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
			QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
		}
	}

	public void switchAccountFailed(String error) {
		Log.e(logTag, "login failed content：" + error);
		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
			QuickSDK.getInstance().getSwitchAccountNotifier()
					.onFailed(error == null ? "" : error, "");
		}
	}

	/**
	 * Holds the shared UserAdapter instance; created on the first getInstance call.
	 */
	private static class AdapterHolder {
		static final UserAdapter INSTANCE = new UserAdapter();
	}

}
