/*
 * A message dialog with a confirm button and an optional cancel button. It attaches no click
 * handlers itself, so callers get the buttons through the getters and set their own. It starts
 * with one button, and setMode(1) adds the cancel button and its divider.
 */
package com.torvenix.sdk.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvenix.sdk.dialog.base.BaseDialog;
import com.torvenix.sdk.utils.ResourceUtils;

/**
 * 提示弹窗，按钮文字和点击事件由调用方设置
 */
public class ReminderDialog extends BaseDialog {

	/**提示文本*/
	private TextView messageText;
	/**确定按钮、取消按钮*/
	private Button confirmButton,cancelButton;
	/**按钮分割线*/
	private View dividerView;

	public ReminderDialog(Context context,boolean cancelable,String message) {
		super(context,cancelable);
		setContentView(ResourceUtils.getLayout("bm_layout_dialog_check_bind_tel"));
		messageText.setText(message);
		// The default is the single confirm button; callers call setMode(1) after construction to
		// add cancel.
		setMode(0);
	}

	/**
	 * @param mode 1：确定和取消两个按钮，其他：只有确定按钮
	 */
	public void setMode(int mode) {
		// Only 1 shows two buttons; 0, 2 or any other value hides the cancel button and the
		// divider together.
		if(mode == 1){
			cancelButton.setVisibility(View.VISIBLE);
			dividerView.setVisibility(View.VISIBLE);
		}else{
			cancelButton.setVisibility(View.GONE);
			dividerView.setVisibility(View.GONE);
		}
	}

	public Button getCancelButton() {
		return cancelButton;
	}

	public Button getConfirmButton() {
		return confirmButton;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void findViews() {
		messageText = (TextView) findViewById(ResourceUtils.getId("bm_check_bin_tel_tv"));
		confirmButton = (Button) findViewById(ResourceUtils.getId("bm_check_bind_tel_bt"));
		cancelButton = (Button) findViewById(ResourceUtils.getId("bm_check_bind_tel_cancel_bt"));
		dividerView = findViewById(ResourceUtils.getId("bm_check_bin_tel_view"));
	}

}
