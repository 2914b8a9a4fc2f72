/*
 * Stores the user's account, profile and sync data in Android SharedPreferences through static
 * methods. Most values live in a private file named prefsName followed by
 * ChannelConfig.channelVersion. The sync time, gameBmAppId, current time, phone time and interval
 * live in a "paysdk" file opened through PrefsUtils. Per-user fields use keys formed by putting
 * talkingDataUserId in front of the key name, while the token, password, user ID and a few other
 * fields use one fixed key. Names, tokens, passwords, head URLs and several time values pass
 * through TokenUtils.encode when written, and TokenUtils.decode is applied on some of the matching
 * reads.
 */
package com.torvenix.sdk.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.torvenix.sdk.bean.DeviceUtils;
import com.torvenix.sdk.utils.ChannelConfig;
import com.torvenix.sdk.utils.PrefsUtils;
import com.torvenix.sdk.utils.TokenUtils;

public class UserPrefs {

	/**
	 * Base file name. Every method that opens it appends ChannelConfig.channelVersion, so each
	 * channel version reads and writes a separate file.
	 */
	private static final String prefsName = "com.torvenix.sdk.bmsdk_user";
	/**
	 * 用户token
	 */
	private static final String tokenKey = "userToken";
	/**
	 * 用户名
	 */
	private static final String userNameKey = "userName";
	/**
	 * 密码
	 */
	private static final String passwordKey = "userPassword";
	
	/**
	 * Holds the encoded expiry string that only saveAllLoginInfo writes and getExpires decodes.
	 */
	private static final String expiresKey = "userExpires";
	/**
	 * Holds the encoded init time that saveAllLoginInfo writes only when it is non-empty, and that
	 * getInitTime decodes.
	 */
	private static final String initTimeKey = "userInitTime";
	
	/**
	 * 用户IMEI，登录时保存的设备IMEI
	 */
	private static final String userImeiKey = "userImie";
	
	/**
	 * 认证状态
	 */
	private static final String authKey = "userAuth";
	/**
	 * 用户昵称
	 */
	private static final String nickNameKey = "userNikeName";
	/**
	 * 用户头像key
	 */
	private static final String headPortraitKey = "userHeadPortrait";
	/**
	 * 用户头像url key
	 */
	private static final String headUrlKey = "userHeadUrl";
	/**
	 * 用户ID
	 */
	private static final String userIdKey = "userId";
	/**
	 * 能否更新用户名
	 */
	private final static String canUpdateUserNameKey = "userCanUpdateUserName";
	/**
	 * 绑定手机号
	 */
	private final static String telKey = "userTel";
	/**
	 * 同步：最后发布时间
	 */
	private final static String publicationTimeKey = "syncPublicationTime";
	/**
	 * 同步：同步时间
	 */
	private final static String syncTimeKey = "syncSyncTime";
	/**
	 * 游戏ID
	 */
	private final static String gameBmAppIdKey = "gameBmAppId";
	/**
	 * 加载更多类型
	 */
	private final static String loadMoreTypeKey = "gameLoadMoreType";
	/**
	 * 客服qq key
	 */
	private final static String kefuQqKey = "kefuqq";
	/**
	 * 玩家群qq key
	 */
	private final static String playerGroupQqKey = "playergroupqq";
	/**
	 * 玩家群Key key
	 */
	private final static String playerGroupKeyKey = "playergroupkey";
	
	/**
	 * 当前时间
	 */
	private static final String currentTimeKey = "currentTime";
	/**
	 * 手机端时间
	 */
	private static final String phoneTimeKey = "phoneTime";
	/**
	 * 同步调度间隔
	 */
	private static final String intervalKey = "interval";
	
	/**
	 * 客户端imei
	 */
	private static final String deviceImeiKey = "imei";
	/**
	 * 生日
	 */
	private static final String birthdayKey = "birthday";
	/**
	 * 身份证认证key
	 */
	private static final String idCardAuthKey = "idcardIsAuth";
	/**
	 * 身份证号码
	 */
	private final static String idCardNumberKey = "idCardNumber";
	/**
	 * 真实姓名
	 */
	private final static String realNameKey = "realName";
    /**
     * 保存用户的信息
     */
    public static void saveValue(Context activity, String key, Object value){
        // Each method that opens the user file checks PrefsUtils.isContextValid first and returns
        // its fallback (nothing, false, 0, "" or null) when the check fails.
        if(!PrefsUtils.isContextValid(activity)){
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        // Only String, Boolean, Integer, Long and Float values are written. A null or any other
        // type, such as a Double, matches no branch, so apply() sends an empty edit and the key
        // keeps its old value.
        if (value instanceof  String){
            editor.putString(key, value.toString());
        }else if(value instanceof  Boolean){
            editor.putBoolean(key,(Boolean)value);
        }else if(value instanceof Integer){
            editor.putInt(key,(int)value);
        }else if(value instanceof  Long){
            editor.putLong(key,(long)value);
        }else if(value instanceof  Float){
            editor.putFloat(key,(float)value);
        }
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // getter called right after already sees the new value.
        editor.apply();
    }

    public static boolean hasKey(Context activity, String key){
        if(!PrefsUtils.isContextValid(activity)){
            return false;
        }
        SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
        // True for a key of any stored type, including one holding an empty string.
        return prefs.contains(key);
    }

    public static void removeKey(Context activity, String key){
        if(!PrefsUtils.isContextValid(activity)){
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        // Removing an absent key leaves the file unchanged.
        editor.remove(key);
        editor.apply();
    }

    public static String getStringOrUnknown(Context activity, String key){
        String value = null;
        if(!PrefsUtils.isContextValid(activity)){
            return value;
        }
        SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
        // A missing key yields the literal "unknown", while an invalid context yields null instead
        // of that marker.
        value = prefs.getString(key,"unknown");
        return value;
    }

    public static String getStringOr(Context activity, String key,String val){
        String value = null;
        if(!PrefsUtils.isContextValid(activity)){
            return value;
        }
        SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
        // The caller's val comes back only when the key is absent. A stored empty string is
        // returned as it is.
        value = prefs.getString(key,val);
        return value;
    }

    public static boolean getBoolean(Context activity, String key){
        boolean value = false;
        if(!PrefsUtils.isContextValid(activity)){
            return value;
        }
        SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
        value = prefs.getBoolean(key,false);
        return value;
    }

    public static int getInt(Context activity, String key){
        int value = 0;
        if(!PrefsUtils.isContextValid(activity)){
            return value;
        }
        SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
        // A missing key reads as 0, so an absent key and a stored 0 look the same here; hasKey
        // tells them apart.
        value = prefs.getInt(key,0);
        return value;
    }

    public static long getLong(Context activity, String key){
        long value = 0;
        if(!PrefsUtils.isContextValid(activity)){
            return value;
        }
        SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
        value = prefs.getLong(key,0);
        return value;
    }

    /**
     * 无有效context时返回true
     */
    public static boolean hasNonEmptyValue(Context activity, String key){
        boolean bSuccess = false;
        if(!PrefsUtils.isContextValid(activity)){
            return true;
        }
        SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
        if(prefs.contains(key)){
            // A stored empty string counts as no value, so "" gives false and "a" gives true.
            // Android's getString throws ClassCastException when the key holds a non-String value.
            if(prefs.getString(key,"").length() !=0 ){
                bSuccess = true;
            }
        }
        return bSuccess;
    }

	/**
	 * 保存账号密码
	 * @param userName 用户名
	 * @param token 用户令牌
	 */
	public static void saveAccount(Context activity, String userName, String token, long talkingDataUserId){
		if(!PrefsUtils.isContextValid(activity)){
			return;
		}
		SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		// An empty or null name keeps the name already stored for this talkingDataUserId, but the
		// token is overwritten on every call.
		if(!TextUtils.isEmpty(userName)){
			// The key is the long followed by the name, so talkingDataUserId 42 gives "42userName"
			// and each ID keeps its own stored name.
			editor.putString(talkingDataUserId + userNameKey, TokenUtils.encode(userName));
		}
		editor.putString(tokenKey, TokenUtils.encode(token));
		editor.apply();
	}
	
	/**
	 * 保存用户昵称
	 */
	public static void saveNickName(Context context, String nickName, long talkingDataUserId){
		if(!PrefsUtils.isContextValid(context)){
			return;
		}
		SharedPreferences prefs = context.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		// The nickname is encoded before storing, under a key such as "42userNikeName" for ID 42.
		editor.putString(talkingDataUserId + nickNameKey, TokenUtils.encode(nickName));
		editor.apply();
	}
	
	public static String getNickName(Context context, long talkingDataUserId){
		String authValue = "";
		if(PrefsUtils.isContextValid(context)){
			SharedPreferences prefs = context.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
			// Reads the same prefixed key that saveNickName writes. Returns "" for an invalid
			// context or an ID with no saved nickname.
			authValue = prefs.getString(talkingDataUserId + nickNameKey, "");
		}
		return authValue;
	}
	/**
	 * 获取用户认证状态
	 */
	public static String getAuth(Context context){
		String authValue = "";
		if(PrefsUtils.isContextValid(context)){
			SharedPreferences prefs = context.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
			// Both an invalid context and an absent auth value give an empty string.
			authValue = prefs.getString(authKey, "");
		}
		return authValue;
	}

	/**
	 * 保存用户ID
	 */
	public static void saveUserId(Context activity,int userId){
		if(!PrefsUtils.isContextValid(activity)){
			return;
		}
		SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion,Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putInt(userIdKey,userId);
		// commit() writes synchronously, so the ID is on disk before this returns.
		// clearRealNameAndIdCard reads it back to build the keys it removes.
		editor.commit();
	}
	
	public static int getUserId(Context activity){
		int result = 0;
		if(!PrefsUtils.isContextValid(activity)){
			return result;
		}
		SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
		result = prefs.getInt(userIdKey,0);
		return result;
	}

	/**
	 * 保存登录信息
	 */
	public static void saveLogin(Context activity, String token, String userName, String password, long talkingDataUserId){
		if(!PrefsUtils.isContextValid(activity)){
			return;
		}
		SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		// Unlike saveAccount, the name is written here even when it is empty.
		editor.putString(talkingDataUserId + userNameKey, TokenUtils.encode(userName));
		editor.putString(tokenKey, TokenUtils.encode(token));
		// A null password leaves any previously saved password in place.
		if(password != null){
			editor.putString(passwordKey, TokenUtils.encode(password));
		}
		new DeviceUtils(activity);
		// The device IMEI taken at login goes under userImeiKey, which is separate from the
		// deviceImeiKey used by saveImei and getImei.
		editor.putString(userImeiKey, DeviceUtils.getImei(activity));
		editor.apply();
	}
	
	/**
	 * 保存用户名，清空token
	 */
	public static void saveUserNameAndClearToken(Context activity, String userName, long talkingDataUserId){
		if(!PrefsUtils.isContextValid(activity)){
			return;
		}
		SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putString(talkingDataUserId + userNameKey, TokenUtils.encode(userName));
		// The name write and the token removal share one edit, so they are applied together.
		editor.remove(tokenKey);
		editor.apply();
	}
	/**
	 * 保存用户名
	 */
	public static void saveUserName(Context activity, String userName, long talkingDataUserId){
		if(!PrefsUtils.isContextValid(activity)){
			return;
		}
		// An empty or null name writes nothing, so the stored name stays.
		if(!TextUtils.isEmpty(userName)){
			SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
			Editor editor = prefs.edit();
			editor.putString(talkingDataUserId + userNameKey, TokenUtils.encode(userName));
			editor.apply();
		}
	}

	public static String getUserName(Context activity, long talkingDataUserId){
		String userName = "";
		if(!PrefsUtils.isContextValid(activity)){
			return userName;
		}
		SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion,Context.MODE_PRIVATE);
		// Returns "" for an invalid context and for an ID with no saved name.
		userName = prefs.getString(talkingDataUserId + userNameKey,"");
		return userName;
	}
	public static String getPassword(Context activity){
		String password = null;
		if(!PrefsUtils.isContextValid(activity)){
			return password;
		}
		SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion,Context.MODE_PRIVATE);
		// Returns null for an invalid context but "" when no password has been saved. The stored
		// value is what saveLogin or saveAllLoginInfo wrote through TokenUtils.encode.
		password = prefs.getString(passwordKey,"");
		return password;
	}

	public static void clearTokenIfUserMatches(Context activity, String username, long talkingDataUserId){
		if(!PrefsUtils.isContextValid(activity)){
			return;
		}
		SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
		// The stored name is written through TokenUtils.encode, so it is decoded before it is
		// compared with the caller's plain username. A null username never matches.
		String name  = TokenUtils.decode(prefs.getString(talkingDataUserId + userNameKey,""));
		if(name.equals(username)){
			// Only the shared token is removed. The name and password stay stored.
			Editor editor = prefs.edit();
			editor.remove(tokenKey);
			editor.apply();
		}
	}
	
	/**
	 * 保存用户相关的配置信息
	 */
	public static void saveSession(Context activity,int canUpdateUserName,String tel, long talkingDataUserId){
		// Each delegate checks the context and applies its own edit, so the two values are written
		// in separate edits.
		saveCanUpdateUserName(activity, canUpdateUserName);
		saveTel(activity, tel, talkingDataUserId);
	}
	/**
	 * 能否更新用户名
	 */
	public static void saveCanUpdateUserName(Context activity,int canUpdateUserName) {
		if(!PrefsUtils.isContextValid(activity)){
			return;
		}
		SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putInt(canUpdateUserNameKey, canUpdateUserName);
		editor.apply();
	}
	/**
	 * 存储绑定手机号
	 */
	public static void saveTel(Context activity,String tel, long talkingDataUserId) {
		if(!PrefsUtils.isContextValid(activity)){
			return;
		}
		SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		// The phone number is stored as given, without encoding, under a key prefixed by
		// talkingDataUserId, for example "42userTel".
		editor.putString(talkingDataUserId + telKey, tel);
		editor.apply();
	}
	
	/**
	 * 获取是否能更新用户名
	 */
	public static int getCanUpdateUserName(Context activity) {
		int result = 0;
		if(!PrefsUtils.isContextValid(activity)){
			return result;
		}
		SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
		// Returns 0 both when nothing is stored and when the stored flag is 0.
		result = prefs.getInt(canUpdateUserNameKey, 0);
		return result;
	}
	
	/**
	 * 获取绑定的手机号
	 */
	public static String getTel(Context activity, long talkingDataUserId){
		String result = "";
		if(!PrefsUtils.isContextValid(activity)){
			return result;
		}
		SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
		// Reads the same prefixed key that saveTel writes. Returns "" when none is saved.
		result = prefs.getString(talkingDataUserId + telKey, "");
		return result;
	}
	/**
	 * 保存生日
	 */
	public static void saveBirthday(Context activity, String birthday, long talkingDataUserId){
		if(!PrefsUtils.isContextValid(activity)){
			return;
		}
		SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		// The birthday, the real name and the ID card number are stored as plain strings. The name
		// and the head URL, by contrast, are passed through TokenUtils.encode.
		editor.putString(talkingDataUserId + birthdayKey, birthday);
		editor.apply();
	}
	
	public static String getBirthday(Context activity, long talkingDataUserId){
		String result = "";
		if(!PrefsUtils.isContextValid(activity)){
			return result;
		}
		SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
		// Returns "" for an invalid context or when no birthday is saved under this ID's key.
		result = prefs.getString(talkingDataUserId + birthdayKey,"");
		return result;
	}
	
	public static void saveRealName(Context activity,String name, long talkingDataUserId){
		if(!PrefsUtils.isContextValid(activity)){
			return;
		}
		SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putString(talkingDataUserId + realNameKey, name);
		editor.apply();
	}
	/**
	 * 获取真实姓名
	 */
	public static String getRealName(Context activity, long talkingDataUserId){
		String result = "";
		if(!PrefsUtils.isContextValid(activity)){
			return result;
		}
		SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
		result = prefs.getString(talkingDataUserId + realNameKey, "");
		return result;
	}
	/**
	 * 存储身份证号码
	 */
	public static void saveIdCardNumber(Context activity, String idCardNumber, long talkingDataUserId){
		if(!PrefsUtils.isContextValid(activity)){
			return;
		}
		SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		// The number goes under a key such as "42idCardNumber". clearRealNameAndIdCard removes it
		// using the ID stored by saveUserId.
		editor.putString(talkingDataUserId + idCardNumberKey, idCardNumber);
		editor.apply();
	}
	/**
	 * 保存认证状态
	 */
	public static void saveIdCardAuthed(Context activity, boolean value, long talkingDataUserId) {
		if(!PrefsUtils.isContextValid(activity)){
			return;
		}
		SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		// Stored as a boolean under a key such as "42idcardIsAuth". isIdCardAuthed reads the same
		// key with false as its default.
		editor.putBoolean(talkingDataUserId + idCardAuthKey, value);
		editor.apply();
		
	}
	/**
	 * 获取认证状态
	 */
	public static boolean isIdCardAuthed(Context activity, long talkingDataUserId) {
		boolean result = false;
		if(!PrefsUtils.isContextValid(activity)){
			return result;
		}
		SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
		result = prefs.getBoolean(talkingDataUserId + idCardAuthKey, false);
		return result;
	}
	
	/**
	 * 获取身份证号码
	 */
	public static String getIdCardNumber(Context activity, long talkingDataUserId){
		String result = "";
		if(!PrefsUtils.isContextValid(activity)){
			return result;
		}
		SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
		result = prefs.getString(talkingDataUserId + idCardNumberKey, "");
		return result;
	}
	
	/**
	 * 获取用户 token
	 */
	public static String getToken(Context activity) {
		String token = "";
		if(PrefsUtils.isContextValid(activity)){
			SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion,Context.MODE_PRIVATE);
			// Returns the stored string, which is the TokenUtils.encode output written by
			// saveAccount, saveLogin or saveAllLoginInfo.
			token = prefs.getString(tokenKey,"");
		}
		return token;
	}
	
	/**
	 * 保存用户 imei
	 */
	public static void saveImei(Context context, String imei) {
		if(!PrefsUtils.isContextValid(context)){
			return;
		}
		SharedPreferences prefs = context.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		// Android's editor treats putString with a null value as a removal of the key.
		editor.putString(deviceImeiKey, imei);
		editor.apply();
	}
	
	public static String getImei(Context activity) {
		String imei = "";
		if(PrefsUtils.isContextValid(activity)){
			SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion,Context.MODE_PRIVATE);
			// Returns "" for an invalid context or when saveImei has not stored a value.
			imei = prefs.getString(deviceImeiKey,"");
		}
		return imei;
	}
	
	/**
	 * 获取用户 expires
	 */
	public static String getExpires(Context activity) {
		String expires = "";
		if(PrefsUtils.isContextValid(activity)){
			SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion,Context.MODE_PRIVATE);
			// Decodes the value that saveAllLoginInfo encoded. An absent key passes "" to
			// TokenUtils.decode.
			expires = TokenUtils.decode(prefs.getString(expiresKey,""));
		}
		return expires;
	}
	
	public static String getInitTime(Context activity) {
		String initTime = "";
		if(PrefsUtils.isContextValid(activity)){
			SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion,Context.MODE_PRIVATE);
			initTime = TokenUtils.decode(prefs.getString(initTimeKey,""));
		}
		return initTime;
	}
	
	public static void saveAllLoginInfo(Context activity, String userName, String password, String token, String expires, String initTime, long talkingDataUserId){
		if(!PrefsUtils.isContextValid(activity)){
			return;
		}
		SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		// The name and the password are written on every call, even when empty.
		editor.putString(talkingDataUserId + userNameKey, TokenUtils.encode(userName));
		editor.putString(passwordKey, TokenUtils.encode(password));
		// The token, expires and initTime are written only when non-empty, so a partial call keeps
		// their earlier values.
		if(!TextUtils.isEmpty(token)){
			editor.putString(tokenKey, TokenUtils.encode(token));
		}
		if(!TextUtils.isEmpty(expires)){
			editor.putString(expiresKey, TokenUtils.encode(expires));
		}
		if(!TextUtils.isEmpty(initTime)){
			editor.putString(initTimeKey, TokenUtils.encode(initTime));
		}
		editor.apply();
	}

	/**
	 * 清除真实姓名和身份证号
	 */
	public static void clearRealNameAndIdCard(Context activity) {
		if(!PrefsUtils.isContextValid(activity)){
			return;
		}
		SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		// The keys are built from the user ID stored by saveUserId (0 if none). With user ID 7,
		// this removes "7realName" and "7idCardNumber".
		int userId = getUserId(activity);
		editor.remove(userId + realNameKey);
		editor.remove(userId + idCardNumberKey);
		editor.apply();
	}
	
	/**
	 * 清除所有同步信息，包括：同步发布时间、同步时间、应用Id、加载更多类型
	 */
	public static void clearSyncInfo(Context activity){
		if(!PrefsUtils.isContextValid(activity)){
			return;
		}
		SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.remove(publicationTimeKey);
		// syncTime and gameBmAppId are read and written through the "paysdk" file, so they are
		// removed there as well.
		editor.remove(syncTimeKey);
		editor.remove(gameBmAppIdKey);
		editor.remove(loadMoreTypeKey);
		editor.apply();
		// The paysdk removal uses commit(), so it is on disk when this returns. The user-file
		// removals go through apply() and may still be pending at that point.
		PrefsUtils.getSharedPreferences(activity, "paysdk", false).edit().remove(syncTimeKey).remove(gameBmAppIdKey).commit();
	}

	public static void saveHeadUrl(Context activity, String headUrl, long talkingDataUserId) {
		if(!PrefsUtils.isContextValid(activity)){
			return;
		}
		SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		// The head URL is encoded on write, and getHeadUrl decodes the same prefixed key, for
		// example "42userHeadUrl".
		editor.putString(talkingDataUserId + headUrlKey, TokenUtils.encode(headUrl));
		editor.apply();
	}
	
	public static String getHeadUrl(Context activity, long talkingDataUserId){
		String result = "";
		if(PrefsUtils.isContextValid(activity)){
			SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
			result = TokenUtils.decode(prefs.getString(talkingDataUserId + headUrlKey, ""));
		}
		return result;
	}
	
	/**
	 * 获取同步最后发布时间
	 */
	public static String getSyncPublicationTime(Context activity, long talkingDataUserId){
		String result = "";
		if(PrefsUtils.isContextValid(activity)){
			SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
			// Uses one fixed key, so every talkingDataUserId shares the same publication time.
			result = TokenUtils.decode(prefs.getString(publicationTimeKey, ""));
		}
		return result;
	}
	/**
	 * 更新同步最后发布时间
	 */
	public static void saveSyncPublicationTime(Context activity, String value, long talkingDataUserId){
		if(!PrefsUtils.isContextValid(activity)){
			return;
		}
		SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putString(publicationTimeKey, TokenUtils.encode(value));
		// commit() makes this write synchronous, whereas most other setters in the user file use
		// apply().
		editor.commit();
	}

	/**
	 * 获取gameBmAppId
	 */
	public static long getGameBmAppId(Context activity){
		// Reads from the paysdk file rather than the user file, which is why clearSyncInfo also
		// removes the key there. Returns 0 when no ID is stored.
		SharedPreferences prefs = PrefsUtils.getSharedPreferences(activity, "paysdk", false);
		return prefs.getLong(gameBmAppIdKey, 0);
	}
	
	/**
	 * 更新gameBmAppId
	 */
	public static void saveGameBmAppId(Context activity, long value){
		SharedPreferences prefs = PrefsUtils.getSharedPreferences(activity, "paysdk", false);
		Editor editor = prefs.edit();
		editor.remove(gameBmAppIdKey);
		// The remove and the put are in the same edit, and the put replaces the removal, so the
		// new value ends up stored.
		editor.putLong(gameBmAppIdKey, value);
		editor.commit();
	}

	public static void saveLoadMoreType(Context activity, boolean value, long talkingDataUserId) {
		if(!PrefsUtils.isContextValid(activity)){
			return;
		}
		SharedPreferences prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		// Stored in the user file with one fixed key, and removed by clearSyncInfo.
		editor.putBoolean(loadMoreTypeKey, value);
		editor.commit();
	}
	/**
	 * 获取加载更多类型
	 */
	public static boolean getLoadMoreType(Context activity){
		SharedPreferences prefs;
		if(PrefsUtils.isContextValid(activity)){
			prefs = activity.getSharedPreferences(prefsName + ChannelConfig.channelVersion, Context.MODE_PRIVATE);
			return prefs.getBoolean(loadMoreTypeKey, false);
		}
		return false;
	}
	
	public static void saveCurrentTime(Context activity, long value){
		SharedPreferences prefs = PrefsUtils.getSharedPreferences(activity, "paysdk", false);
		Editor editor = prefs.edit();
		// currentTime and phoneTime are longs in the paysdk file, and each reads back 0 when
		// missing.
		editor.putLong(currentTimeKey, value);
		editor.commit();
	}

	
	public static void saveSyncTime(Context context, String value, long talkingDataUserId) {
		SharedPreferences prefs = PrefsUtils.getSharedPreferences(context, "paysdk", false);
		Editor editor = prefs.edit();
		// The sync time is encoded on write. getSyncTime decodes the same paysdk key, and
		// clearSyncInfo removes it there.
		editor.putString(syncTimeKey, TokenUtils.encode(value));
		editor.commit();
	}
	
	public static String getSyncTime(Context activity, long talkingDataUserId){
		SharedPreferences prefs = PrefsUtils.getSharedPreferences(activity, "paysdk", false);
		return TokenUtils.decode(prefs.getString(syncTimeKey, ""));
	}
    public static long getCurrentTime(Context activity){
        SharedPreferences prefs = PrefsUtils.getSharedPreferences(activity, "paysdk", false);
        // Returns 0 until saveCurrentTime has stored a value.
        return prefs.getLong(currentTimeKey, 0);
    }
	
	/**
	 * 保存手机端时间
	 */
	public static void savePhoneTime(Context context, long value){
		SharedPreferences prefs = PrefsUtils.getSharedPreferences(context, "paysdk", false);
		Editor editor = prefs.edit();
		// apply() here, while saveCurrentTime uses commit(), so this write may still be pending on
		// disk when the method returns.
		editor.putLong(phoneTimeKey, value);
		editor.apply();
	}

	/**
	 * 获取手机端时间
	 */
	public static long getPhoneTime(Context context){
		SharedPreferences prefs = PrefsUtils.getSharedPreferences(context, "paysdk", false);
		return prefs.getLong(phoneTimeKey, 0);
	}
	/**
	 * 存储同步调度间隔
	 */
	public static void saveInterval(Context context,int value){
		SharedPreferences prefs = PrefsUtils.getSharedPreferences(context, "paysdk", false);
		Editor editor = prefs.edit();
		// The interval is kept as an int in the paysdk file, and getInterval returns 0 when none
		// has been saved.
		editor.putInt(intervalKey, value);
		editor.apply();
	}
	
	/**
	 * 获取同步调度间隔
	 */
	public static int getInterval(Context context){
		SharedPreferences prefs = PrefsUtils.getSharedPreferences(context, "paysdk", false);
		return prefs.getInt(intervalKey, 0);
	}
}
