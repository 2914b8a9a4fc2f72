/*
 * Registers a new account from a typed username and password, then opens LoginDialog with those
 * credentials on success. The next button validates both fields locally, and only then does
 * submitRegister send them with the base request params and the device IMEI through
 * SdkApiClient.registerAccount. While the call runs, the input view is swapped for a status view,
 * and a server message or network error is shown as a toast. isActive is set in the constructor
 * and cleared in dismiss, so every request callback does nothing once the dialog has closed. The
 * other links open the login dialog, the protocol dialog or phone registration.
 */
package com.torvenix.sdk.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.torvenix.sdk.CallbackListener;
import com.torvenix.sdk.bean.DeviceUtils;
import com.torvenix.sdk.dialog.base.BaseDialog;
import com.torvenix.sdk.http.api.bmSdkApi.ResultCallback;
import com.torvenix.sdk.http.api.bmSdkApi.SdkApiClient;
import com.torvenix.sdk.http.params.RequestParams;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 用户名类型注册
 */
public class RegisterByAccountDialog extends BaseDialog {

	private EditText nameInput;// 用户名输入框
	private EditText passwordInput;// 密码输入框
	private ToggleButton showPwdToggle;// 设置密码显示或隐藏
	private Button nextButton;// 下一步
	private TextView protocolText;// 用户使用协议查看
	private TextView switchPhoneText;// 切换到手机号注册
	private TextView goLoginText;// 去登录
	private View inputView;// 输入框布局
	private View statusView;// 状态显示布局
	/**
	 * Read by the network callbacks, which can arrive after the dialog has closed; false means the
	 * views must not be touched any more.
	 */
	private boolean isActive = false;// 对话框存活标识

	public RegisterByAccountDialog(Context context, CallbackListener callbackListener) {
		super(context, callbackListener);
		setContentView(ResourceUtils.getLayout("bm_layout_dialog_register_by_account"));
		isActive = true;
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
				dismiss();
			}
		});
		// 设置密码是否显示或隐藏
		showPwdToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				// Keeps the cursor at the end of the text after the display mode changes.
				passwordInput.setSelection(passwordInput.getText().length());
			}
		});
		// 提交注册信息
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A request is sent only when both fields pass the local checks.
				if (validateInput()) {
					submitRegister();
				}
			}
		});
		// 用户使用协议
		protocolText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new ProtocolDialog(context, callbackListener).show();
			}
		});
		// 切换到手机号注册
		switchPhoneText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new RegisterByPhoneDialog(context, callbackListener).show();
				if (isShowing()) {
					dismiss();
				}
			}
		});
	}

	@Override
	protected void findViews() {
		nameInput = (EditText) findViewById(ResourceUtils.getId("bm_layout_dialog_register_by_account_edittext_inputname"));
		passwordInput = (EditText) findViewById(ResourceUtils.getId("bm_layout_dialog_register_by_account_edittext_inputpwd"));
		showPwdToggle = (ToggleButton) findViewById(ResourceUtils.getId("bm_layout_dialog_register_by_account_iv_showpwd"));
		nextButton = (Button) findViewById(ResourceUtils.getId("bm_layout_dialog_register_by_account_btn_next"));
		protocolText = (TextView) findViewById(ResourceUtils.getId("bm_layout_dialog_register_by_account_textview_protocol"));
		switchPhoneText = (TextView) findViewById(ResourceUtils.getId("bm_layout_dialog_register_by_account_textview_switch_phone"));
		goLoginText = (TextView) findViewById(ResourceUtils.getId("bm_layout_dialog_register_by_account_textview_toLogin"));
		inputView = findViewById(ResourceUtils.getId("bm_layout_dialog_register_by_account_inputview"));
		statusView = findViewById(ResourceUtils.getId("bm_register_status"));
	}

	/**
	 * 校验输入框内容
	 */
	private boolean validateInput() {
		// Old errors are cleared first and both fields are always checked, so one click can flag
		// the name and the password together; cancel records whether any check failed.
		boolean cancel = false;
		nameInput.setError(null);
		passwordInput.setError(null);
		String nameStr = nameInput.getText().toString();
		String passwordStr = passwordInput.getText().toString();

		// An empty field and a badly formed one get different messages; the format test is
		// delegated to StringUtils.
		if (TextUtils.isEmpty(nameStr)) {
			nameInput.setError("用户名不能为空");
			cancel = true;
		} else if (!StringUtils.isValidUsername(nameStr)) {
			nameInput.setError("用户名必须是字母开头的6-20位字母、数字、下划线或减号组合");
			cancel = true;
		}
		if (TextUtils.isEmpty(passwordStr)) {
			passwordInput.setError("密码不能为空");
			cancel = true;
		} else if (!StringUtils.isValidPassword(passwordStr)) {
			passwordInput.setError("密码必须是8-16位英文字母（区分大小写）、数字、字符组合（不能是纯数字）");
			cancel = true;
		}
		return !cancel;
	}

	/**
	 * 提交注册信息，成功后用该账号登录
	 */
	private void submitRegister() {
		// The values are read again and made final, so the result callback opens LoginDialog with
		// exactly what was sent.
		final String nameStr = nameInput.getText().toString();
		final String passwordStr = passwordInput.getText().toString();
		// The three entries added below go on top of the base params and replace any base entry
		// with the same key.
		HashMap<String, String> params = RequestParams.getBaseParams(context);
		params.put("username", nameStr);
		params.put("password", passwordStr);
		params.put("imei", DeviceUtils.getImei(context));
		SdkApiClient.registerAccount(params, new ResultCallback<String>() {
			@Override
			public void onBefore() {
				// onBefore and onAfter swap the input and status views, but only while the dialog
				// is still alive.
				if (isActive) showStatus(true);
			}

			@Override
			public void onAfter() {
				if (isActive) showStatus(false);
			}

			@Override
			public void onResult(int statusCode, String response) {
				if (!isActive) {
					return;
				}
				try {
					// Success needs both HTTP 200 and a JSON status of 1. Any other status shows
					// the server's msg, and any other HTTP code or a JSON failure shows the
					// network-error text.
					if (statusCode == 200) {
						JSONObject jsonObject = new JSONObject(response);
						if (jsonObject.getInt("status") == 1) {
							new LoginDialog(context, nameStr, passwordStr, callbackListener).show();
							if (isShowing()) {
								dismiss();
							}
						} else {
							Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(context, context.getResources().getString(ResourceUtils.getString("networkerror")), Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					Toast.makeText(context, context.getResources().getString(ResourceUtils.getString("networkerror")), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError(Throwable error, String content) {
				if (isActive) {
					Toast.makeText(context, context.getResources().getString(ResourceUtils.getString("networkerror")), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Exactly one layout is visible: true shows the status view and hides the inputs, false does
	 * the reverse.
	 */
	private void showStatus(boolean show) {
		statusView.setVisibility(show ? View.VISIBLE : View.GONE);
		inputView.setVisibility(show ? View.GONE : View.VISIBLE);
	}

	@Override
	public void dismiss() {
		// Clearing the flag here covers every close, including those from the links and from a
		// successful result, so late callbacks stop at their isActive check.
		super.dismiss();
		isActive = false;
	}

}
