/*
 * Asks the user whether to bind a phone number now. The bind button opens BindTelDialog with the
 * same callbackListener and then dismisses this prompt, while the next-time button only dismisses
 * it. initListeners uses both button fields, so findViews must have bound them first; initData has
 * nothing to load.
 */
package com.torvenix.sdk.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.torvenix.sdk.CallbackListener;
import com.torvenix.sdk.dialog.base.BaseDialog;
import com.torvenix.sdk.utils.ResourceUtils;

public class NotBindTelDialog extends BaseDialog {

	private Button btnNextTime;
	private Button btnToBind;

	public NotBindTelDialog(Context context,CallbackListener callbackListener) {
		super(context,callbackListener);
		setContentView(ResourceUtils.getLayout("bm_layout_dialog_not_bind_tel_yet"));
	}
	@Override
	protected void initData() {
		
	}

	@Override
	protected void initListeners() {
		btnToBind.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bind dialog is shown before this prompt closes, so one of the two is always
				// on screen.
				BindTelDialog bindTelDialog = new BindTelDialog(context,callbackListener);
				bindTelDialog.show();
				
				if (NotBindTelDialog.this.isShowing()){
					NotBindTelDialog.this.dismiss();
				}
			}
		});
		btnNextTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NotBindTelDialog.this.isShowing()){
					NotBindTelDialog.this.dismiss();
				}
			}
		});
	}

	@Override
	protected void findViews() {
		btnNextTime = (Button)super.findViewById(ResourceUtils.getId("bm_layout_dialog_not_bind_tel_yet_next_time"));
		btnToBind = (Button)super.findViewById(ResourceUtils.getId("bm_layout_dialog_not_bind_tel_yet_to_bind"));

	}

}
