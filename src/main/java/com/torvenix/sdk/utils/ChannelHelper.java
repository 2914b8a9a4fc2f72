/*
 * Resolves the app's channel string by trying, in turn, a static in-memory cache, a value saved in
 * the "paysdk" preferences for the current versionCode, and a marker entry name under META-INF in
 * the installed APK. A value found in the APK is saved to preferences together with the
 * versionCode, so a change of versionCode forces a fresh read from the APK. When every source
 * fails the default is returned without being cached, so the next call tries again.
 */
package com.torvenix.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelHelper {
    private static String cachedChannel;
    private static final String CHANNEL_KEY = "channel";
    private static final String CHANNEL_VERSION_KEY = "channel_version";

    public static String getChannel(Context context) {
        return getChannelOrDefault(context, "1_SM1");
    }

    public static String getChannelOrDefault(Context context, String defaultChannel) {
        if(!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        } else {
            cachedChannel = readChannelFromPrefs(context);
            if(!TextUtils.isEmpty(cachedChannel)) {
                return cachedChannel;
            } else {
                cachedChannel = readChannelFromApk(context, "channel");
                if(!TextUtils.isEmpty(cachedChannel)) {
                    saveChannel(context, cachedChannel);
                    return cachedChannel;
                } else {
                    return defaultChannel;
                }
            }
        }
    }

    /**
     * Scans the APK entries for the first name starting with "META-INF/" plus the prefix and keeps
     * parts 1 and 2 of that name split on "_"; e.g. "META-INF/channel_1_SM1" splits into
     * "META-INF/channel", "1", "SM1" and yields "1_SM1". Parts after the third are dropped, and
     * fewer than three parts, or no matching entry, gives "".
     */
    private static String readChannelFromApk(Context context, String channelPrefix) {
        String apkPath = context.getApplicationInfo().sourceDir;
        String startWith = "META-INF/" + channelPrefix;
        ZipFile apkZip = null;
        String data = "";

        try {
            apkZip = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> entries = apkZip.entries();

            while(entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                data = entry.getName();
                if(data.startsWith(startWith)) {
                    break;
                }

                // Cleared on each non-matching entry so that data ends as "" when nothing matches.
                data = "";
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(apkZip != null) {
                try {
                    apkZip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        String[] split = data.split("_");
        String channelTail = "";
        if(split != null && split.length >= 3) {
            channelTail = split[1] + "_";
            channelTail = channelTail + split[2];
        }

        return channelTail;
    }

    private static void saveChannel(Context context, String channel) {
        SharedPreferences sharedPrefs = PrefsUtils.getSharedPreferences(context, "paysdk", false);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(CHANNEL_KEY, channel);
        editor.putInt(CHANNEL_VERSION_KEY, getVersionCode(context));
        editor.commit();
    }

    private static String readChannelFromPrefs(Context context) {
        SharedPreferences sharedPrefs = PrefsUtils.getSharedPreferences(context, "paysdk", false);
        int currentVersionCode = getVersionCode(context);
        if(currentVersionCode == -1) {
            return "";
        } else {
            int savedVersionCode = sharedPrefs.getInt(CHANNEL_VERSION_KEY, -1);
            // Returns "" unless a saved versionCode exists and equals the current one, so a stored
            // channel is ignored once the app's versionCode changes.
            return savedVersionCode == -1?"":(currentVersionCode != savedVersionCode?"":sharedPrefs.getString(CHANNEL_KEY, ""));
        }
    }

    private static int getVersionCode(Context context) {
        int versionCode;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // -1 marks an unknown version, which makes readChannelFromPrefs return "" and is the
            // value saveChannel would store.
            versionCode = -1;
        }

        return versionCode;
    }
}
