/*
 * Shown after a password reset. It offers two ways forward: back to LoginDialog2, or on to
 * BindTelDialog to bind a phone number. Each link opens the next dialog first, passes the same
 * callback listener along, and then closes this one if it is still showing.
 */
package com.torvenix.sdk.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torvenix.sdk.CallbackListener;
import com.torvenix.sdk.dialog.base.BaseDialog;
import com.torvenix.sdk.utils.ResourceUtils;

/**
 * 重置密码成功
 */
public class SetPasswordSuccessfulDialog extends BaseDialog {

    private TextView goBackText;
    private TextView goBindText;

    public SetPasswordSuccessfulDialog(Context context, CallbackListener callbackListener) {
        super(context, callbackListener);
        setContentView(ResourceUtils.getLayout("bm_dialog_update_pwd_success"));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // 返回登录
        goBackText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LoginDialog2(context, callbackListener).show();
                // The isShowing check keeps dismiss from running on a dialog that is already
                // closed.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        // 去绑定手机号
        goBindText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BindTelDialog(context, callbackListener).show();
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void findViews() {
        goBackText = (TextView) findViewById(ResourceUtils.getId("tv_dialogUpdatePwdSuccess_goBack"));
        goBindText = (TextView) findViewById(ResourceUtils.getId("tv_dialogUpdatePwdSuccess_goBind"));
    }

}
