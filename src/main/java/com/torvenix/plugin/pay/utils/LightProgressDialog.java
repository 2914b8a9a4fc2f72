/*
 * Creates an indeterminate spinner dialog that shows a message, chosen by API level. Above API 8
 * it is a ProgressDialog with the joke_spinner drawable, using this Holo Light subclass from API
 * 14. On API 8 and below it is a CompatAlertDialog holding the joke_progress_dialog layout. The
 * dialog is returned unshown.
 */
package com.torvenix.plugin.pay.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class LightProgressDialog extends ProgressDialog {

    public static AlertDialog create(Context context, int messageResId) {
        return create(context, context.getResources().getString(messageResId));
    }

    public static AlertDialog create(Context context, CharSequence message) {
        AlertDialog dialog = null;

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                dialog = new LightProgressDialog(context, message);
            } else {
                dialog = new ProgressDialog(context);
            }

            // Both branches above create a ProgressDialog, so this cast holds.
            ProgressDialog progressDialog = (ProgressDialog)dialog;
            progressDialog.setMessage(message);
            progressDialog.setIndeterminate(true);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminateDrawable(context.getResources().getDrawable(PluginResources.getDrawableResId("joke_spinner")));
        } else {
            dialog = CompatAlertDialog.create(context);
            View view = LayoutInflater.from(context).inflate(PluginResources.getLayoutResId("joke_progress_dialog"), null);
            TextView messageText = (TextView) view.findViewById(PluginResources.getIdResId("tv_loading"));
            messageText.setText(message);
            dialog.setView(view);
        }

        return dialog;
    }

    /**
     * The message reaches the dialog through the setMessage call in create after construction.
     */
    private LightProgressDialog(Context context, CharSequence message) {
        super(context, THEME_HOLO_LIGHT);
    }

}
