/*
 * Shows the usage-protocol layout as a dialog that closes on an outside tap, the back key or its
 * cancel view, and holds no data of its own.
 */
package com.torvenix.sdk.dialog;

import android.content.Context;
import android.view.View;

import com.torvenix.sdk.CallbackListener;
import com.torvenix.sdk.dialog.base.BaseDialog;
import com.torvenix.sdk.utils.ResourceUtils;

/**
 * 用户使用协议，协议文字写在布局的 id_protocol_container 中
 */
public class ProtocolDialog extends BaseDialog {

    private View cancelView;

    public ProtocolDialog(Context context, CallbackListener callbackListener) {
        super(context, callbackListener);
        setContentView(ResourceUtils.getLayout("bm_layout_dialog_protocol"));
        // 协议弹窗可以点击外部或返回键关闭
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        // Tapping cancel only dismisses this dialog: no callback is sent and no other dialog is
        // opened.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void findViews() {
        cancelView = findViewById(ResourceUtils.getId("id_protocol_cancel"));
    }

}
