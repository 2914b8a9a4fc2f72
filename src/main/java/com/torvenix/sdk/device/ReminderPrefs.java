/*
 * Stores and reads named boolean flags in one preferences file; both methods open
 * FLOATING_WINDOW_PREFS, so every key passed in shares that file.
 */
package com.torvenix.sdk.device;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvenix.sdk.utils.PrefsUtils;

public class ReminderPrefs {
    public static final String FLOATING_WINDOW_PREFS = "bmsdk_floating_window";
    public static final String FLOATING_HINT_PREFS = "bmsdk_floating_hint";
    private static final String KEY_FIRST = "first";

    public static void setFlag(Context context, boolean flag, String key) {
        SharedPreferences sharedPrefs = PrefsUtils.getSharedPreferences(context,
                FLOATING_WINDOW_PREFS, false);
        SharedPreferences.Editor edit = sharedPrefs.edit();
        edit.putBoolean(key, flag);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getFlag right after already sees the new value.
        edit.apply();
    }

    public static boolean getFlag(Context context, String key) {
        SharedPreferences sharedPrefs = PrefsUtils.getSharedPreferences(context,
                FLOATING_WINDOW_PREFS, false);

        // A key that was never set reads as false.
        return sharedPrefs.getBoolean(key, false);
    }
}
