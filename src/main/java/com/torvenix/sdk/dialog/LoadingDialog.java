/*
 * Builds an indeterminate loading dialog showing a message, choosing its form by API level, and
 * returns it unshown for the caller to show.
 */
package com.torvenix.sdk.dialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torvenix.sdk.utils.BrandResources;
import com.torvenix.sdk.utils.ResourceUtils;

public class LoadingDialog extends ProgressDialog{

    /**
     * message is not used here; createLoadingDialog sets it after construction.
     */
    private LoadingDialog(Context context, CharSequence message) {
        super(context, AlertDialog.THEME_HOLO_LIGHT);
    }

    public static AlertDialog createLoadingDialogByResId(Context context, int messageResId) {
        // Resolves the string resource first, so an unknown id throws before any dialog is built.
        return createLoadingDialog(context, context.getResources().getString(messageResId));
    }

    public static AlertDialog createLoadingDialog(Context context, CharSequence message) {
       AlertDialog dialog = null;
        // API 9 and up get a spinner ProgressDialog: from API 14 a LoadingDialog with the Holo
        // light theme, and from 9 to 13 a plain ProgressDialog. API 8 and below get a
        // ThemedAlertDialog built from the bm_progress_dialog layout, with the message in its
        // tv_loading text view.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
        	Log.i("janus_test", "create: create dialog");
            ProgressDialog progressDialog;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                progressDialog = new LoadingDialog(context, message);
                dialog =  progressDialog;
            } else {
                progressDialog = new ProgressDialog(context);
                dialog =  progressDialog;
            }
            progressDialog.setMessage(message);
            progressDialog.setIndeterminate(true);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Both ProgressDialog cases take their spinner drawable from BrandResources.
            progressDialog.setIndeterminateDrawable(context.getResources().getDrawable(BrandResources.getSpinnerResId()));
        } else {
            dialog = ThemedAlertDialog.createDialog(context);
            View view = LayoutInflater.from(context).inflate(ResourceUtils.getLayout("bm_progress_dialog"), null);
            TextView loadingText = (TextView) view.findViewById(ResourceUtils.getId("tv_loading"));

            loadingText.setText(message);
            dialog.setView(view);

        }

        return dialog;
    }


}
