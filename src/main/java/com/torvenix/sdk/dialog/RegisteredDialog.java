/*
 * Shown when the phone number being registered already has an account, with two ways out: the
 * login dialog, or a new phone registration dialog. Each handler opens the next dialog first and
 * then dismisses this one if it is still showing.
 */
package com.torvenix.sdk.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torvenix.sdk.CallbackListener;
import com.torvenix.sdk.dialog.base.BaseDialog;
import com.torvenix.sdk.utils.ResourceUtils;

/**
 * 已注册
 */
public class RegisteredDialog extends BaseDialog {

    private TextView changeAccountText;
    private TextView goLoginText;

    /**
     * The constructor is protected, so the dialog is built from inside this package, as
     * RegisterByPhoneDialog does when the server says the number is taken.
     */
    protected RegisteredDialog(Context context, CallbackListener callbackListener) {
        super(context, callbackListener);
        setContentView(ResourceUtils.getLayout("bm_layout_dialog_registered"));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // 去登录
        goLoginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LoginDialog2(context, callbackListener).show();
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        // 重新填写信息
        changeAccountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new RegisterByPhoneDialog instance starts with its own countdown at 60.
                new RegisterByPhoneDialog(context, callbackListener).show();
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void findViews() {
        changeAccountText = (TextView) findViewById(ResourceUtils.getId("tv_dialogRegistered_change"));
        goLoginText = (TextView) findViewById(ResourceUtils.getId("tv_dialogRegistered_goLogin"));
    }

}
