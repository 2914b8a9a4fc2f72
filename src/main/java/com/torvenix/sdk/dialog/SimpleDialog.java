/*
 * Non-cancelable message dialog with a brand logo and optional positive and negative buttons. The
 * constructor sets the layout, which makes BaseDialog run findViews and initData, so the setters
 * below work only after construction. Setting a button makes it visible and attaches its click
 * listener.
 */
package com.torvenix.sdk.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenix.sdk.CallbackListener;
import com.torvenix.sdk.dialog.base.BaseDialog;
import com.torvenix.sdk.utils.BrandResources;
import com.torvenix.sdk.utils.ResourceUtils;

public class SimpleDialog extends BaseDialog {

    private TextView messageView;
    private Button negativeButton;
    private Button positiveButton;
    private ImageView logoView;
    private Context dialogContext;

    /**
     * Returning false for back skips Dialog's own back handling, so pressing back never reaches
     * onBackPressed. Other keys keep the default behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }else {
           return  super.onKeyDown(keyCode,event);
        }

    }

    public SimpleDialog(Context context, CallbackListener callbackListener) {
        // A non-null callbackListener replaces the static one shared through BaseDialog.
        super(context, callbackListener);
        this.dialogContext = context;
        setContentView(ResourceUtils.getLayout("bm_layout_simple_dialog"));
    }

    public void setMessage(String string) {
        messageView.setText(string);
    }

    public void setMessage(int resId) {
        messageView.setText(resId);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // Starts empty, so only text given through setMessage is shown.
        messageView.setText("");
    }

    public void setPositiveButton(int resId, View.OnClickListener listener) {
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(resId);
        positiveButton.setOnClickListener(listener);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(text);
        positiveButton.setOnClickListener(listener);
    }

    public void setNegativeButton(int resId, View.OnClickListener listener) {
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(resId);
        negativeButton.setOnClickListener(listener);
    }

    public void setNegativeButton(String string, View.OnClickListener listener) {
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(string);
        negativeButton.setOnClickListener(listener);
    }

    @Override
    protected void findViews() {
        messageView = (TextView) findViewById(ResourceUtils.getId("bm_simple_dialog_message_textView"));
        negativeButton = (Button) findViewById(ResourceUtils.getId("bm_simple_dialog_nagtive_button"));
        positiveButton = (Button) findViewById(ResourceUtils.getId("bm_simple_dialog_positive_button"));
        logoView = (ImageView) findViewById(ResourceUtils.getId("bm_image_title_logo"));
        // The logo comes from BrandResources each time the layout is set, because findViews runs
        // right after setContentView.
        logoView.setImageResource(BrandResources.getTitleLogoResId());

    }
}
