/*
 * Persists accounts in two places. Username and password pairs go into a SharedPreferences file
 * named by the base name plus ChannelConfig.channelVersion, with both key and value passed through
 * TokenUtils.encode. saveUser, getUsers and removeUser must use that same name and encoding to
 * reach the same entries. Game binding details go through CacheUtils under "gameUsers_" keys, and
 * the bind user id is also kept in a static field that getGameBindUserId prefers over the cache.
 */
package com.torvenix.sdk.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.torvenix.sdk.bean.AccountInfo;
import com.torvenix.sdk.utils.CacheUtils;
import com.torvenix.sdk.utils.ChannelConfig;
import com.torvenix.sdk.utils.PrefsUtils;
import com.torvenix.sdk.utils.StringUtils;
import com.torvenix.sdk.utils.TokenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AccountStore {
    private static final String USERS_PREFS_NAME = "com.torvenix.sdk.bmsdk_users";

    private static final String KEY_USER_TOKEN = "userToken";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_USER_PASSWORD = "userPassword";
    private static final String KEY_USER_EXPIRES = "userExpires";
    private static final String KEY_USER_INIT_TIME = "userInitTime";

    private static final String KEY_GAME_USERS = "gameUsers";


    // 内存中的 gameBindUserId，为 0 时从本地缓存读取
    private static int gameBindUserId = 0;


    /**
     * 保存用户名密码到本地
     */
    public static void saveUser(Context context, String username, String password) {
        SharedPreferences sp = PrefsUtils.getSharedPreferences(context,
                USERS_PREFS_NAME + ChannelConfig.channelVersion, true);
        // The encoded username is the key, so saving an existing username again replaces its
        // stored password instead of adding a second entry; commit writes synchronously.
        sp.edit().putString(TokenUtils.encode(username), TokenUtils.encode(password)).commit();
    }

    /**
     * 保存用户登录信息到本地
     */
    public static void saveGameUser(Context context, String gameName, int childUserId, int gameId,
                                    int gameBindUserId, int userBindId, int activationStatus) {
        // The in-memory copy is updated first so getGameBindUserId sees the new id without a cache
        // read. The literal keys below must match the names the getters build; for example,
        // KEY_GAME_USERS + "_" + "childUserId" gives "gameUsers_childUserId".
        AccountStore.gameBindUserId = gameBindUserId;
        CacheUtils cache = CacheUtils.getInstance(context);
        Log.i("TAGTAG", "GAMEBINDUSERID:" + AccountStore.gameBindUserId + "&&gameBindUserId:" + gameBindUserId);
        cache.setParams("gameUsers_name", gameName);
        cache.setParams("gameUsers_childUserId", String.valueOf(childUserId));
        cache.setParams("gameUsers_gameId", String.valueOf(gameId));
        cache.setParams("gameUsers_gameBindUserId", String.valueOf(gameBindUserId));
        cache.setParams("gameUsers_id", String.valueOf(userBindId));
        cache.setParams("gameUsers_activationStatus", String.valueOf(activationStatus));
    }

    /**
     * 读取本地保存的用户名密码，无效的记录会被删除
     */
    public static List<AccountInfo> getUsers(Context context) {
        SharedPreferences sp = PrefsUtils.getSharedPreferences(context,
                USERS_PREFS_NAME + ChannelConfig.channelVersion, true);
        List<AccountInfo> userInfoList = new ArrayList<>();
        // Any exception stops the loop, and the entries collected so far are still returned, so
        // the list may be partial or empty.
        try {
            Map<String, ?> map = sp.getAll();
            Set<String> keySet = map.keySet();
            for (String key : keySet) {
                AccountInfo userInfo = new AccountInfo();
                String decodeKey = TokenUtils.decode(key);
                // An entry whose decoded name has no letter or digit is deleted from the file and
                // skipped, so later calls no longer return it.
                if (!StringUtils.hasLetterOrDigit(decodeKey)) {
                    sp.edit().remove(key).commit();
                    continue;
                }
                userInfo.setUsername(decodeKey);
                userInfo.setPassword(TokenUtils.decode(map.get(key).toString()));
                userInfoList.add(userInfo);
            }
        } catch (Exception e) {
            // 忽略
        }
        return userInfoList;
    }

    public static int getGameChildUserId(Context context) {
        String childUserId = CacheUtils.getInstance(context).getParams(KEY_GAME_USERS
                + "_" + "childUserId");
        // 0 is passed as the fallback value for parseIntLenient.
        return StringUtils.parseIntLenient(childUserId, 0);
    }

    public static int getGameBindUserId(Context context) {
        String userId;
        if (gameBindUserId == 0) {
            userId = CacheUtils.getInstance(context).getParams(KEY_GAME_USERS
                    + "_" + "gameBindUserId");
            Log.i("TAGTAG", "String gameBindUserId:" + userId);
            // The cached value is parsed on each call and not copied into the static field, so
            // every call made while the field is 0 reads the cache again.
            return StringUtils.parseIntLenient(userId, 0);
        } else {
            return gameBindUserId;
        }

    }

    public static void removeUser(Context context, String username) {
        SharedPreferences sharedPrefs = PrefsUtils.getSharedPreferences(context,
                USERS_PREFS_NAME + ChannelConfig.channelVersion, true);
        // Encodes the name as saveUser does so the same key is hit; removing a name that was never
        // saved leaves the file unchanged.
        sharedPrefs.edit().remove(TokenUtils.encode(username)).commit();
    }
}
