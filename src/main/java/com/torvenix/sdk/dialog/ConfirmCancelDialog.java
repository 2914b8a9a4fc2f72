/*
 * Shows a message with an optional title and up to two action labels, using a layout looked up by
 * name through ResourceUtils. findViews binds the four text views, and every setter writes
 * straight into them, so setMessage, setTitle and the button setters only work once findViews has
 * filled those fields. Each button setter makes its view visible and replaces its click listener,
 * so calling a setter twice keeps only the last label and listener. Back key presses are not
 * passed on to the superclass handler.
 */
package com.torvenix.sdk.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.torvenix.sdk.CallbackListener;
import com.torvenix.sdk.dialog.base.BaseDialog;
import com.torvenix.sdk.utils.ResourceUtils;

/**
 *  简单的对话框（标题可选，提示内容，以及两个可选按钮，
 *  可用setPositiveButton,setNegativeButton 来定制）
 */
public class ConfirmCancelDialog extends BaseDialog {
    private TextView messageText;
    private TextView negativeButton;
    private TextView positiveButton;
    private TextView titleText;
    private Context dialogContext;


    /**
     * For KEYCODE_BACK this returns false without calling super, so Dialog's own back-key handling
     * is never started from this key-down. All other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public ConfirmCancelDialog(Context context, CallbackListener callbackListener) {
        super(context, callbackListener);
        this.dialogContext = context;
        setContentView(ResourceUtils.getLayout("bm_layout_confirmcacel_dialog"));
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    /**
     * This overload takes a string resource id instead of literal text.
     */
    public void setMessage(int messageRes) {
        messageText.setText(messageRes);
    }

    @Override
    protected void initData() {
        // Clears any text the layout gives the message view, so the message stays blank until
        // setMessage is called.
        messageText.setText("");
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Forcing VISIBLE means a button appears as soon as it gets a label and a listener. The int
     * overloads treat message as a string resource id.
     */
    public void setPositiveButton(int message, View.OnClickListener positiveListener) {
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(message);
        positiveButton.setOnClickListener(positiveListener);
    }

    public void setPositiveButton(String message, View.OnClickListener positiveListener) {
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(message);
        positiveButton.setOnClickListener(positiveListener);
    }

    public void setNegativeButton(int message, View.OnClickListener negativeListener) {
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(message);
        negativeButton.setOnClickListener(negativeListener);
    }

    public void setNegativeButton(String message, View.OnClickListener negativeListener) {
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(message);
        negativeButton.setOnClickListener(negativeListener);
    }

    /**
     * The title view is found by the id "title" and is made visible only when a title is set.
     */
    public void setTitle(String title) {
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(title);
    }

    @Override
    protected void findViews() {
        messageText = (TextView) findViewById(ResourceUtils.getId("bm_simple_dialog_message_textView"));
        negativeButton = (TextView) findViewById(ResourceUtils.getId("bm_simple_dialog_nagtive_button"));
        positiveButton = (TextView) findViewById(ResourceUtils.getId("bm_simple_dialog_positive_button"));
        titleText = (TextView) findViewById(ResourceUtils.getId("title"));
    }


}
