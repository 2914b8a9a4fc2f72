/*
 * Final step of a password reset: it takes the phone number and SMS code gathered earlier and lets
 * the user enter and confirm a new password. The confirm handler checks that both fields are
 * non-empty and equal, then submitReset sends phone, code and password along with platform and
 * statistics fields. Success opens SetPasswordSuccessfulDialog and dismisses this dialog. Any
 * failure opens a SimpleDialog showing the server message or a network-error text. Responses are
 * ignored once isActive is false, and the dismiss override sets it false on every dismissal.
 */
package com.torvenix.sdk.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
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
import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.dialog.base.BaseDialog;
import com.torvenix.sdk.http.api.bmSdkApi.ResultCallback;
import com.torvenix.sdk.http.api.bmSdkApi.SdkApiClient;
import com.torvenix.sdk.http.params.RequestParams;
import com.torvenix.sdk.utils.ChannelConfig;
import com.torvenix.sdk.utils.ResourceUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 重置密码
 */
public class ResetPwdDialog extends BaseDialog {

	private EditText pwdInput;
	private EditText confirmPwdInput;
	private TextView goLoginText;
	Button confirmButton;
	private View statusView;// 重置密码状态显示布局
	private View formView;
	String phone; // 手机号
	private String smsCaptcha;// 短信验证码
	private ToggleButton showPwdToggle;// 设置密码是否显示或隐藏开关
	/**
	 * Starts false, which matches the hidden state the toggle handler expects on its first change.
	 */
	private boolean passwordVisible; // 设置密码是否显示或隐藏
	private String userId;
	boolean isActive = false;

	public ResetPwdDialog(Context context, String phone, String smsCaptcha, CallbackListener callbackListener) {
		super(context, callbackListener);
		this.phone = phone;
		this.smsCaptcha = smsCaptcha;
		// Concatenating with an empty string turns the stored user id into text.
		userId = UserPrefs.getUserId(context) + "";
		setContentView(ResourceUtils.getLayout("bm_dialog_reset_pwd"));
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
				// The login dialog is shown before this one is dismissed. dismiss also clears
				// isActive, so any reset request still in flight is ignored.
				new LoginDialog2(context, callbackListener).show();
				dismiss();
			}
		});
		// 确认
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both values are trimmed, so surrounding spaces neither affect the comparison nor
				// reach the server. No strength rule is applied here, only non-empty and matching.
				String pwd = pwdInput.getText().toString().trim();
				String confirmPwd = confirmPwdInput.getText().toString().trim();
				// Checking stops at the first problem. An empty password marks only the first
				// field, and the confirm field is checked only after the first one is filled.
				if (TextUtils.isEmpty(pwd)) {
					pwdInput.setError("输入的密码不能为空");
				} else {
					if (TextUtils.isEmpty(confirmPwd)) {
						confirmPwdInput.setError("输入的密码不能为空");
					} else {
						if (TextUtils.equals(pwd, confirmPwd)) {
							// The phone and code from the constructor are sent with the trimmed
							// password.
							submitReset(context, pwd, phone, smsCaptcha);
						} else {
							Toast.makeText(context, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		});
		// 设置密码是否显示或隐藏
		showPwdToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// As in the register dialog, the new state comes from the flag and not from
				// isChecked, starting from hidden.
				if (!passwordVisible) {
					// 显示密码
					pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					// 不显示密码
					pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				pwdInput.postInvalidate();
				// 切换后将EditText光标置于末尾
				CharSequence charSequence = pwdInput.getText().toString();
				if (charSequence != null) {
					pwdInput.setSelection(charSequence.length());
				}
				passwordVisible = !passwordVisible;
			}
		});
	}

	@Override
	protected void findViews() {
		pwdInput = (EditText) findViewById(ResourceUtils.getId("et_resetDialogPwd_inputPwd"));
		confirmPwdInput = (EditText) findViewById(ResourceUtils.getId("et_resetDialogPwd_confirmPwd"));
		confirmButton = (Button) findViewById(ResourceUtils.getId("btn_resetDialogPwd_confirm"));
		goLoginText = (TextView) findViewById(ResourceUtils.getId("tv_resetDialogPwd_goLogin"));
		statusView = findViewById(ResourceUtils.getId("bm_resetPwdDialog_status"));
		formView = findViewById(ResourceUtils.getId("bm_resetPwdDialog_form"));
		showPwdToggle = (ToggleButton) findViewById(ResourceUtils.getId("tb_resetDialogPwd_showOrHidePwd"));
	}

	/**
	 * 提交获取的手机号，验证码，重置密码信息
	 */
	protected void submitReset(final Context context, String pwd, String phone, String smsCaptcha) {
		// These keys and values are what resetPasswordByPhone receives. Platform id and terminal
		// come from ChannelConfig, and the statistics number is read with the dialog's own context
		// field rather than the parameter.
		final HashMap<String, String> params = new HashMap<String, String>();
		params.put("platformId", ChannelConfig.productId);
		params.put("statisticsNo", "" + RequestParams.getStatisticsNo(this.context));
		params.put("terminal", ChannelConfig.platform);
		params.put("phone", phone);
		params.put("smsCaptcha", smsCaptcha);
		params.put("password", pwd);

		SdkApiClient.resetPasswordByPhone(params, new ResultCallback<String>() {
			@Override
			public void onBefore() {

			}

			@Override
			public void onAfter() {
				// Hides the progress view and brings back the form whether the call succeeded or
				// failed.
				if (isActive) {
					showStatus(false);
				}
			}

			@Override
			public void onResult(int statusCode, String response) {
				try {
					if (isActive) {
						if (statusCode == 200) { // 返回 200是正常
							JSONObject jsonObject = new JSONObject(response);

							int status = jsonObject.getInt("status");
							// A status other than 1 shows the server's msg, or the network-error
							// text when msg is empty. A missing msg throws and is handled by the
							// catch below.
							if (status != 1) {
								String msg = jsonObject.getString("msg");
								if (TextUtils.isEmpty(msg)) {
									showUnsuccessfulDialog(context, context.getResources().getString(ResourceUtils.getString
											("networkerror")));
								} else {
									showUnsuccessfulDialog(context, msg);
								}
							} else {
								// The success dialog opens before dismiss, and dismiss clears
								// isActive so no later callback acts.
								new SetPasswordSuccessfulDialog(context, callbackListener).show();
								dismiss();
							}
						} else {
							showUnsuccessfulDialog(context, context.getResources().getString(ResourceUtils.getString
									("networkerror")));
						}
					}
				} catch (Exception e) {
					// Parse failures, including a missing status field, show the network-error
					// dialog without checking isActive.
					showUnsuccessfulDialog(context, context.getResources().getString(ResourceUtils.getString("networkerror")));
				}
			}

			@Override
			public void onError(Throwable error, String content) {
				if (isActive) {
					showUnsuccessfulDialog(context, context.getResources().getString(ResourceUtils.getString("networkerror")));
				}
			}
		});
	}



	//修改失败的提示弹窗
	private void showUnsuccessfulDialog(Context context, String message) {
		// Each failure builds a new SimpleDialog whose only button closes it. This reset dialog
		// stays open so the user can try again.
		final SimpleDialog dialog = new SimpleDialog(context, callbackListener);
		dialog.setMessage(message);
		dialog.setPositiveButton(ResourceUtils.getString("bm_strings_i_get_it"), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	private void showStatus(final boolean show) {
		// On API 13 and above the status and form views cross-fade, and the one faded out ends as
		// GONE. Older versions switch instantly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			int shortAnimTime = getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);

			statusView.setVisibility(View.VISIBLE);
			statusView.animate().setDuration(shortAnimTime).alpha(
					show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					statusView.setVisibility(show ? View.VISIBLE : View.GONE);
				}
			});

			formView.setVisibility(View.VISIBLE);
			formView.animate().setDuration(shortAnimTime).alpha(
					show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					formView.setVisibility(show ? View.GONE : View.VISIBLE);
				}
			});
		} else {
			statusView.setVisibility(show ? View.VISIBLE : View.GONE);
			formView.setVisibility(show ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public void dismiss() {
		// isActive is cleared after super.dismiss, so every dismissal, including those made inside
		// callbacks, stops later responses from acting.
		super.dismiss();
		isActive = false;
	}

}
