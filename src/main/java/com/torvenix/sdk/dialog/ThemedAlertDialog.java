/*
 * Creates AlertDialogs and builders with the Holo light theme from API 14 and the default theme
 * below that. The private constructors leave the static factories as the only way to get an
 * instance.
 */
package com.torvenix.sdk.dialog;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;

public class ThemedAlertDialog extends AlertDialog {
    private ThemedAlertDialog(Context context) {
        super(context);
    }

    private ThemedAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class ThemedAlertDialogBuilder extends AlertDialog.Builder {

        /**
         * The two-argument Builder constructor exists from API 11; createBuilder calls it only
         * from API 14.
         */
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        private ThemedAlertDialogBuilder(Context context, int theme) {
            super(context, theme);
        }

        private ThemedAlertDialogBuilder(Context context) {
            super(context);
        }

        public static ThemedAlertDialogBuilder createBuilder(Context context) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? new ThemedAlertDialogBuilder(context, AlertDialog.THEME_HOLO_LIGHT) : new ThemedAlertDialogBuilder(context);
        }

    }

    public static AlertDialog createDialog(Context context) {
        return  Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? new ThemedAlertDialog(context, AlertDialog.THEME_HOLO_LIGHT) : new ThemedAlertDialog(context);
    }
}
