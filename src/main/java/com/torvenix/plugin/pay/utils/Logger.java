/*
 * Static logging front end over android.util.Log. Every method returns at once unless enabled is
 * true; enabled starts false, and the class offers only a getter for it. The overloads differ in
 * the tag: the simple class name of a target object, the fixed tag Logger, or a tag the caller
 * gives. The Object-message forms log a null message as an empty string.
 */
package com.torvenix.plugin.pay.utils;

import android.util.Log;

public class Logger {

    public static final String TAG_PREFIX = "acme";

    private static final String TAG = "Logger";

    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * The tag comes from the target's runtime class, so an instance of JokePayImpl logs under
     * JokePayImpl. A null target throws NullPointerException, but only while logging is enabled.
     */
    public static void error(Object target, String message) {
        if (!enabled) {
            return;
        }
        String name = target.getClass().getSimpleName();
        Log.e(name, message);
    }

    public static void info(Object target, String message) {
        if (!enabled) {
            return;
        }
        String name = target.getClass().getSimpleName();
        Log.i(name, message);
    }

    public static void verbose(Object target, String message) {
        if (!enabled) {
            return;
        }
        String name = target.getClass().getSimpleName();
        Log.v(name, message);
    }

    public static void debug(Object target, String message) {
        if (!enabled) {
            return;
        }
        String name = target.getClass().getSimpleName();
        Log.d(name, message);
    }

    public static void error(String message) {
        if (!enabled) {
            return;
        }
        Log.e(TAG, message);
    }

    public static void info(String message) {
        if (!enabled) {
            return;
        }
        Log.i(TAG, message);
    }

    public static void verbose(String message) {
        if (!enabled) {
            return;
        }
        Log.v(TAG, message);
    }

    public static void debug(String message) {
        if (!enabled) {
            return;
        }
        Log.d(TAG, message);
    }

    /**
     * A call with two String arguments resolves here rather than to the Object-target form, so the
     * first string becomes the tag itself, not the class name String.
     */
    public static void error(String tag, String message) {
        if (!enabled) {
            return;
        }
        Log.e(tag, message);
    }

    public static void info(String tag, String message) {
        if (!enabled) {
            return;
        }
        Log.i(tag, message);
    }

    public static void verbose(String tag, String message) {
        if (!enabled) {
            return;
        }
        Log.v(tag, message);
    }

    public static void debug(String tag, String message) {
        if (!enabled) {
            return;
        }
        Log.d(tag, message);
    }

    /**
     * A call with a String tag and a non-String message, such as an Integer, lands here, and the
     * message's toString is logged.
     */
    public static void error(String tag, Object message) {
        if (!enabled) {
            return;
        }

        String what = null;

        if (message == null) {
            what = "";
        } else {
            what = message.toString();
        }

        Log.e(tag, what);
    }

    public static void info(String tag, Object message) {
        if (!enabled) {
            return;
        }

        String what = null;

        if (message == null) {
            what = "";
        } else {
            what = message.toString();
        }

        Log.i(tag, what);
    }

    public static void verbose(String tag, Object message) {
        if (!enabled) {
            return;
        }

        String what = null;

        if (message == null) {
            what = "";
        } else {
            what = message.toString();
        }

        Log.v(tag, what);
    }

    public static void debug(String tag, Object message) {
        if (!enabled) {
            return;
        }

        String what = null;

        if (message == null) {
            what = "";
        } else {
            what = message.toString();
        }

        Log.d(tag, what);
    }

}
