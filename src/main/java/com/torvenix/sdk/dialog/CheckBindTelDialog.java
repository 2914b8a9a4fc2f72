/*
 * Shows the phone-binding prompt with a supplied number. Its bind button replaces this dialog with
 * a BindTelDialog, and callers reach both buttons through the getters to attach their own
 * handling.
 */
package com.torvenix.sdk.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvenix.sdk.dialog.base.BaseDialog;
import com.torvenix.sdk.utils.ResourceUtils;

public class CheckBindTelDialog extends BaseDialog {

	/**绑定手机号文本提示*/
	private TextView telText;
	/**绑定手机号按钮、取消按钮*/
	private Button bindButton,cancelButton;
	/**提示分割线*/
	private View telView;
	public CheckBindTelDialog(Context context,boolean isShow,String tel) {
		super(context,true);
		setContentView(ResourceUtils.getLayout("bm_layout_dialog_check_bind_tel"));
		
		// Uses telText right after setContentView, so the lookups in findViews must already have
		// run by this point or this line throws a NullPointerException.
		telText.setText(tel);
		
		// isShow switches the cancel button and its divider together: true shows both, and false
		// removes both from the layout with GONE.
		if(isShow){
			cancelButton.setVisibility(View.VISIBLE);
			telView.setVisibility(View.VISIBLE);
		}else{
			cancelButton.setVisibility(View.GONE);
			telView.setVisibility(View.GONE);
		}
	}
	
	public Button getCancelButton() {
		return cancelButton;
	}
	public Button getBindButton(){
		return bindButton;
	}
	@Override
	protected void initData() {
		
	}
	@Override
	protected void initListeners() {
	
		bindButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the binding dialog first, passing the inherited context and
				// callbackListener along, then dismisses this one only if it is still showing.
				new BindTelDialog(context,callbackListener).show();
				if(isShowing()){
					dismiss();
				}
			}
		});
	}
	@Override
	protected void findViews() {
		telText = (TextView) findViewById(ResourceUtils.getId("bm_check_bin_tel_tv"));
		bindButton = (Button) findViewById(ResourceUtils.getId("bm_check_bind_tel_bt"));
		cancelButton = (Button) findViewById(ResourceUtils.getId("bm_check_bind_tel_cancel_bt"));
		telView = findViewById(ResourceUtils.getId("bm_check_bin_tel_view"));
	}

}
