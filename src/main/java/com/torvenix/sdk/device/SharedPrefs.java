/*
 * Typed read and write helpers for the private preferences file CONF_NAME, plus containsIn for
 * checking any named file. Each method first checks PrefsUtils.isContextValid; when that check
 * fails, it does nothing or returns a default of false, 0 or null.
 */
package com.torvenix.sdk.device;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvenix.sdk.utils.PrefsUtils;

public class SharedPrefs {
    public static final String CONF_NAME = "com.torvenix.sdk.CONF";
    public static final String KEY_AUTO_LOGIN = "com.torvenix.sdk.share.KEY_AUTO_LOGIN";

    public static void putValue(Context context, String key, Object value) {
        if (PrefsUtils.isContextValid(context)) {
            SharedPreferences.Editor editor = context.getSharedPreferences(CONF_NAME,
                    Context.MODE_PRIVATE).edit();
            // Only String, Boolean, Integer, Long and Float values are written; any other type, or
            // null, matches no branch, and commit then runs with nothing written.
            if (value instanceof String) {
                editor.putString(key, value.toString());
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer)value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long)value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float)value);
            }
            // commit blocks until the write finishes.
            editor.commit();
        }
    }

    public static boolean contains(Context context, String key) {
        if (PrefsUtils.isContextValid(context)) {
            return context.getSharedPreferences(CONF_NAME, Context.MODE_PRIVATE).contains(key);
        }
        return false;
    }

    public static boolean containsIn(Context context, String name, String key) {
        if (PrefsUtils.isContextValid(context)) {
            return context.getSharedPreferences(name, Context.MODE_PRIVATE).contains(key);
        }
        return false;
    }

    public static void remove(Context context, String key) {
        if (PrefsUtils.isContextValid(context)) {
            context.getSharedPreferences(CONF_NAME, Context.MODE_PRIVATE).edit().remove(key).commit();
        }
    }


    public static String getString(Context context, String key) {
        if (PrefsUtils.isContextValid(context)) {
            // A missing key returns "unknown", while an invalid context returns null, so callers
            // must handle both values.
            return context.getSharedPreferences(CONF_NAME, Context.MODE_PRIVATE).getString(key, "unknown");
        }
        return null;
    }

    public static String getStringOr(Context context, String key, String defValue) {
        if (PrefsUtils.isContextValid(context)) {
            return context.getSharedPreferences(CONF_NAME, Context.MODE_PRIVATE).getString(key, defValue);
        }
        // Even when defValue is given, an invalid context returns null rather than defValue.
        return null;
    }

    public static boolean getBoolean(Context context, String key) {
        if (PrefsUtils.isContextValid(context)) {
            return context.getSharedPreferences(CONF_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
        }
        return false;
    }

    /**
     * A missing key reads as 0 here and in getLong, the same as with an invalid context, so a
     * result of 0 cannot tell absence apart.
     */
    public static int getInt(Context context, String key) {
        if (PrefsUtils.isContextValid(context)) {
            return context.getSharedPreferences(CONF_NAME, Context.MODE_PRIVATE).getInt(key, 0);
        }
        return 0;
    }

    public static long getLong(Context context, String key) {
        if (PrefsUtils.isContextValid(context)) {
            return context.getSharedPreferences(CONF_NAME, Context.MODE_PRIVATE).getLong(key, 0);
        }
        return 0;
    }

    public static boolean hasValue(Context context, String key) {
        if (PrefsUtils.isContextValid(context)) {
            SharedPreferences sp = context.getSharedPreferences(CONF_NAME, Context.MODE_PRIVATE);
            // Meant for String values: getString on a key holding another type throws
            // ClassCastException. An empty string counts as no value, so "" gives false and "a"
            // gives true.
            return sp.contains(key) && sp.getString(key, "").length() > 0;
        }
        return false;
    }
}
