/*
 * Holds the key names of a users-info preference file and reads or clears the robot account stored
 * in it. getRobotUser reads the robot user name, and clearRobotLogin uses it so that the robot
 * user and token are removed only when the caller's name matches.
 */
package com.torvenix.sdk.device;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvenix.sdk.utils.PrefsUtils;

public class RobotPrefs {
	public final static String usersInfoPrefsName = "com.torvenix.sdk.qpsdk_users_info";
	public final static String loginPrefsName = "com.torvenix.sdk.qpsdk_login";
	/**
	 * 用户token
	 */
	public final static String loginTokenKey = "COM.BAMEN.SDK.SHARE.KEY_USER_TOKEN";
	/**
	 * 用户名
	 */
	public final static String loginUserNameKey = "COM.BAMEN.SDK.SHARE.KEY_USER_NAME";
	public final static String loginTimeKey = "COM.BAMEN.SDK.SHARE.KEY_LOGIN_TIME";
	public final static String robotUserKey = "COM.BAMEN.SDK.SHARE.KEY_ROBOT_USER";
	public final static String robotTokenKey = "COM.BAMEN.SDK.SHARE.KEY_ROBOT_TOKEN";

	/**
	 * Returns null when PrefsUtils.isContextValid rejects the context, and an empty string when no
	 * robot user has been stored.
	 */
	public static String getRobotUser(Context activity){
		String userName = null;
		if(!PrefsUtils.isContextValid(activity)){
			return userName;
		}
		SharedPreferences prefs = activity.getSharedPreferences(usersInfoPrefsName, Context.MODE_PRIVATE);
		userName = prefs.getString(robotUserKey,"");
		return userName;
	}
	
	public static void clearRobotLogin(Context activity, String userName){
		if(!PrefsUtils.isContextValid(activity)){
			return;
		}
		SharedPreferences prefs = activity.getSharedPreferences(usersInfoPrefsName, Context.MODE_PRIVATE);
		// When the names differ nothing is removed. The two removals are committed separately, and
		// each commit() writes synchronously.
		if(userName.equals(getRobotUser(activity))){
			prefs.edit().remove(robotUserKey).commit();
			prefs.edit().remove(robotTokenKey).commit();
		}
		
	}
}
