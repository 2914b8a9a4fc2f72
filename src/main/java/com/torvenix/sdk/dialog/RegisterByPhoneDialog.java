/*
 * Runs phone-number registration: the user enters a phone number, asks for an SMS code, then
 * submits phone, code and password. Getting a code is a two-step chain. requestCaptcha asks the
 * server whether the number is already registered, and only a status of 1 leads on to sendSmsCode,
 * which starts countdownHandler and keeps the code button disabled while it runs. Submitting runs
 * validateInput and then submitRegister, whose success opens LoginDialog with the typed
 * credentials and dismisses this dialog. Network callbacks check isActive before touching views;
 * it is set in the constructor and cleared in onCancel.
 */
package com.torvenix.sdk.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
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
import com.torvenix.sdk.dialog.base.BaseDialog;
import com.torvenix.sdk.http.api.bmSdkApi.ResultCallback;
import com.torvenix.sdk.http.api.bmSdkApi.SdkApiClient;
import com.torvenix.sdk.http.params.RequestParams;
import com.torvenix.sdk.utils.ResourceUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号注册类型注册
 */
public class RegisterByPhoneDialog extends BaseDialog implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

	private EditText phoneInput;// 手机号输入框
	private EditText passwordInput;// 密码输入框
	private ToggleButton showPwdToggle;// 设置密码显示或隐藏
	private EditText captchaInput;// 验证码输入框
	private Button getCaptchaButton;// 获取验证码按钮
	private TextView protocolText;// 用户使用协议查看
	private Button nextButton;// 下一步
	private TextView switchAccountText;// 切换到账号注册按钮
	private View inputView;// 输入框布局
    private View statusView;// 状态显示布局
	private TextView goLoginText;// 去登录
	/**
	 * Seconds left before a new code can be requested. countdownHandler decrements it and sets it
	 * back to 60 when it reaches 0.
	 */
	private int countdownSeconds = 60;
	private boolean passwordVisible = false;// 设置密码显示或隐藏标识（false:不显示,true:显示）
	private boolean isActive = false;// 对话框存活标识

	public RegisterByPhoneDialog(Context context, CallbackListener callbackListener) {
		super(context, callbackListener);
		setContentView(ResourceUtils.getLayout("bm_layout_dialog_register_by_phone"));
		// 监听此dialog消除事件
		setOnCancelListener(this);
		// Both listeners stop pending countdown messages, but only the cancel listener also clears
		// isActive.
		setOnDismissListener(this);
		isActive = true;
	}

	@Override
	protected void initData() {

	}

	/**
	 * 监听器
	 */
	@Override
	protected void initListeners() {
		// 去登录
		goLoginText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The login dialog is shown before this one is dismissed, so the user goes
				// straight into the login flow.
				new LoginDialog2(context, callbackListener).show();
				dismiss();
			}
		});
		// 设置密码是否显示或隐藏
		showPwdToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The new state comes from passwordVisible, not from isChecked. The flag starts
				// false, so the first change shows the password as plain text, and every later
				// change flips it back and forth.
				if (!passwordVisible) {
					// 显示密码
					passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					// 不显示密码
					passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				// Asks for a redraw so the new transformation is shown at once.
				passwordInput.postInvalidate();
				// 切换后将EditText光标置于末尾
				CharSequence charSequence = passwordInput.getText().toString();
				if (charSequence != null) {
					passwordInput.setSelection(charSequence.length());
				}
				passwordVisible = !passwordVisible;
			}
		});
		// 获取验证码
		getCaptchaButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The raw text is passed without trimming. requestCaptcha only checks that it is
				// not empty.
				final String phone = phoneInput.getText().toString();
				requestCaptcha(phone);
			}
		});
		// 提交注册信息
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// validateInput marks every bad field before it returns, so submitRegister runs
				// only when all checks pass.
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
		// 切换到账号注册
		switchAccountText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The account-registration dialog is shown first, and this one is dismissed only
				// if it is still showing.
				new RegisterByAccountDialog(context, callbackListener).show();
				if (isShowing()) {
					dismiss();
				}
			}
		});
	}

	@Override
	protected void findViews() {
		// Every id is resolved by name at runtime. If an id is not in the inflated layout,
		// findViewById returns null for that field.
		phoneInput = (EditText) findViewById(ResourceUtils.getId("bm_layout_dialog_register_by_phone_edittext_inputnum"));
		passwordInput = (EditText) findViewById(ResourceUtils.getId("bm_layout_dialog_register_by_phone_edittext_inputpwd"));
		showPwdToggle = (ToggleButton) findViewById(ResourceUtils.getId("bm_layout_dialog_register_by_phone_iv_showpwd"));
		captchaInput = (EditText) findViewById(ResourceUtils.getId("bm_layout_dialog_register_by_phone_edittext_inputid"));
		getCaptchaButton = (Button) findViewById(ResourceUtils.getId("bm_layout_dialog_register_by_phone_btn_getid"));
		protocolText = (TextView) findViewById(ResourceUtils.getId("bm_layout_dialog_register_by_phone_textview_protocol"));
		nextButton = (Button) findViewById(ResourceUtils.getId("bm_layout_dialog_register_by_phone_btn_next"));
		switchAccountText = (TextView) findViewById(ResourceUtils.getId("bm_layout_dialog_register_by_phone_textview_switch_usernaem"));
		inputView = findViewById(ResourceUtils.getId("bm_layout_dialog_register_by_phone_inputview"));
		statusView = findViewById(ResourceUtils.getId("bm_register_status"));
		goLoginText = (TextView) findViewById(ResourceUtils.getId("bm_layout_dialog_register_by_phone_textview_switch_goLogin"));
	}

	/**
	 * 校验输入框内容
	 */
	public boolean validateInput() {
		// Failures are collected instead of returning early, so each bad field gets its own error
		// mark in one pass.
		boolean cancel = false;
		// Reset errors.
		phoneInput.setError(null);
		passwordInput.setError(null);
		captchaInput.setError(null);

		// Store values at the time of the register attempt.
		String phoneStr = phoneInput.getText().toString();
		String passwordStr = passwordInput.getText().toString();
		String captchaStr = captchaInput.getText().toString();

		if (TextUtils.isEmpty(phoneStr)) {
			phoneInput.setError("手机号不能为空");
			cancel = true;
		}
		if (TextUtils.isEmpty(passwordStr)) {
			passwordInput.setError("密码不能为空");
			cancel = true;
		}
		if (TextUtils.isEmpty(captchaStr)) {
			captchaInput.setError("验证码不能为空");
			cancel = true;
		}

		// Check for a valid password.
		if (!isPasswordValid(passwordStr)) {
			passwordInput.setError("密码必须是8-16位英文字母（区分大小写）、数字、字符组合（不能是纯数字）");
			cancel = true;
		}
		return !cancel;
	}

	/**
	 * 请求验证码
	 */
	public void requestCaptcha(final String phone) {
		// validatePhone rejects only an empty string, so any non-empty text is sent to
		// checkPhoneRegistered.
		if (validatePhone(phone)) {
			SdkApiClient.checkPhoneRegistered(phone, new ResultCallback<String>
                    () {

				@Override
				public void onBefore() {
					// onBefore and onAfter swap the input form for the progress view while the
					// lookup runs, then swap back when it ends.
					if (isActive) {
						showStatus(true);
					}
				}

				@Override
				public void onAfter() {
					if (isActive) {
						showStatus(false);
					}
				}

				@Override
				public void onResult(int statusCode, String response) {
					if (isActive) {
						// The API reports its result through onResult; statusCode 200 carries a
						// JSON body whose status field decides the outcome: 1 starts the SMS send,
						// 0 means the number is already registered, anything else shows msg.
						if (statusCode == 200) {
							try {
								JSONObject jsonObject = new JSONObject(response); // 返回 200是正常
								if (jsonObject.getInt("status") == 1) {
                                   sendSmsCode(phone);
								} else if (jsonObject.getInt("status") == 0) {
									//用户已经注册过，重复注册就弹出注册过的dialog
									new RegisteredDialog(context, callbackListener).show();
									dismiss();
								} else {
									// getString throws JSONException when msg is missing, and the
									// catch below turns that into the network-error toast.
									String msg = jsonObject.getString("msg");
									if (TextUtils.isEmpty(msg)) {
										Toast.makeText(context, context.getResources().getString(ResourceUtils.getString("networkerror")), Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
                                Toast.makeText(context, context.getResources().getString(ResourceUtils.getString("networkerror")), Toast.LENGTH_SHORT).show();
							} catch (NullPointerException ns) {
                                Toast.makeText(context, context.getResources().getString(ResourceUtils.getString("networkerror")), Toast.LENGTH_SHORT).show();
							}
						}
					}
				}

				@Override
				public void onError(Throwable error, String content) {
					// This toast is shown whether or not isActive is set.
					Toast.makeText(context, context.getResources().getString(ResourceUtils.getString("networkerror")), Toast.LENGTH_SHORT).show();
				}

			});
		}
	}

    /**
     * 发送验证码
     *
     * @param phoneNum 手机号
     */
    public void sendSmsCode(final String phoneNum) {
        // A disabled button means a countdown is already running, so nothing is sent.
        if (!getCaptchaButton.isEnabled()) {
            return;
        }
        getCaptchaButton.setBackgroundResource(ResourceUtils.getDrawable("bm_shape_btn_bg_gray"));
        // Posts the first tick at once. countdownSeconds goes from 60 to 59 and the button reads
        // "59s后重新获取" right away; later ticks come one second apart.
        countdownHandler.sendMessage(countdownHandler.obtainMessage());
        // Disabled before the request is sent; a second accepted phone check returns above while
        // the countdown runs, so repeated taps cannot start a second countdown chain.
        getCaptchaButton.setEnabled(false);
        // Base request parameters built from the context are sent together with the phone number.
        SdkApiClient.sendVerifyCode(RequestParams.getBaseParams(context), phoneNum,
                new ResultCallback<String>
                        () {

                    @Override
                    public void onBefore() {
                    }

                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onResult(int statusCode, String response) {
                        // Only HTTP 200 with status 1 counts as sent; otherwise the server's msg
                        // is shown, or "发送失败" when there is none.
                        if (isActive) {
                            String tip = "发送失败";
                            // A reply that is not valid JSON, or a status that is not an int,
                            // throws into the empty catch below, which leaves the default failure
                            // tip.
                            try {
                                JSONObject sendJO = new JSONObject(response);
                                if (statusCode == 200 && sendJO.getInt("status") == 1) {
                                    tip = "验证码已成功发送至您的手机";
                                } else if (!TextUtils.isEmpty(sendJO.optString("msg"))) {
                                    tip = sendJO.getString("msg");
                                }
                            } catch (Exception e) {
                            }
                            Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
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
	 * 提交注册信息
	 */
	public void submitRegister() {
		// Only the code is trimmed. Phone and password are sent exactly as typed, and the same
		// untrimmed pair is later handed to LoginDialog.
		final String captchaStr = captchaInput.getText().toString().trim();
		final String phoneStr = phoneInput.getText().toString();
		final String passwordStr = passwordInput.getText().toString();
		SdkApiClient.register(phoneStr, captchaStr, passwordStr, new ResultCallback<String>() {
			@Override
			public void onBefore() {
			}

			@Override
			public void onAfter() {
			}

			@Override
			public void onResult(int statusCode, String response) {
				// The outer catch covers JSON parsing and a missing msg field and turns either
				// into the network-error toast, without checking isActive.
				try {
					if (isActive) {
						if (statusCode == 200) { // 返回 200是正常
							JSONObject jsonObject = new JSONObject(response);

							int status = jsonObject.getInt("status");
							// Any status other than 1 is a failure, and the server's msg is shown.
							// getString throws if msg is missing, which lands in the catch below.
							if (status != 1) {
								Toast.makeText(getContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
							} else {

								// On success the typed phone and password go to LoginDialog, so
								// the new account can sign in without retyping them.
								new LoginDialog(context, phoneStr, passwordStr, callbackListener).show();
								if (isShowing()) {
									dismiss();
								}
							}
						} else {
                            Toast.makeText(context, context.getResources().getString(ResourceUtils.getString("networkerror")), Toast.LENGTH_SHORT).show();
						}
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



	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	private void showStatus(final boolean show) {
		// On API 13 and above the two views cross-fade using the system short animation time.
		// Older versions switch visibility instantly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			int shortAnimTime = getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);

			// Both views are made visible before animating so the fade can be seen. The end
			// listeners then set whichever view faded out to GONE, rather than leaving it
			// transparent.
			statusView.setVisibility(View.VISIBLE);
			statusView.animate().setDuration(shortAnimTime).alpha(
					show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					statusView.setVisibility(show ? View.VISIBLE : View.GONE);
				}
			});

			inputView.setVisibility(View.VISIBLE);
			inputView.animate().setDuration(shortAnimTime).alpha(
					show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					inputView.setVisibility(show ? View.GONE : View.VISIBLE);
				}
			});
		} else {
			statusView.setVisibility(show ? View.VISIBLE : View.GONE);
			inputView.setVisibility(show ? View.GONE : View.VISIBLE);
		}
	}

    /**
     * 账号密码验证（8-16位英文字母（区分大小写）、数字、字符组合（不能是纯数字））
     *
     * @param passwordStr
     * @return
     */
	public boolean isPasswordValid(String passwordStr) {
        // Example: "12345678" fails (?!\d+$) because it is all digits, "abcdefgh" fails (?=.*\d)
        // because it has no digit, and "abc12345" passes. Anything shorter than 8 or longer than
        // 16 characters fails .{8,16}. The required digit already satisfies (?=.*\w).
        String regex = "^(?!\\d+$)(?=.*\\d)(?=.*\\w).{8,16}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(passwordStr);
        return matcher.matches();
    }

    /**
     * 手机号验证
     *
     * @param phoneStr 输入的手机号
     * @return
     */
	public boolean validatePhone(String phoneStr) {
		// Only emptiness is checked, so any non-empty text counts as valid whatever its format.
		boolean cancel = false;
		// Reset errors.
		phoneInput.setError(null);

		if (TextUtils.isEmpty(phoneStr)) {
			phoneInput.setError("手机号不能为空");
			cancel = true;
		}
		return !cancel;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Drops queued countdown ticks, so the handler stops changing the button once the dialog
		// is cancelled.
		if (countdownHandler != null) {
			countdownHandler.removeCallbacksAndMessages(null);
		}
		isActive = false;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The countdown also stops on dismiss, but isActive is left as it was.
		if (countdownHandler != null) {
			countdownHandler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * 验证码倒计时Handler
	 */
	final Handler countdownHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// Example: starting from 60, the immediate first tick shows 59. Ticks then repeat
			// every 1000 ms until the value reaches 0, about 59 seconds later.
			countdownSeconds--;
			getCaptchaButton.setText(Html.fromHtml("<font color='#ff0000'>" + countdownSeconds + "s后</font>" + "<font color='#000000'>重新获取</font>"));
			getCaptchaButton.setBackgroundResource(ResourceUtils.getDrawable("bm_shape_btn_bg_gray"));
			if (countdownSeconds > 0) {
				Message message = countdownHandler.obtainMessage();
				countdownHandler.sendMessageDelayed(message, 1000);
			} else {
				// At 0 the counter goes back to 60 and the button is restored and re-enabled,
				// which lets sendSmsCode run again.
				countdownSeconds = 60;
				getCaptchaButton.setText("获取验证码");
				getCaptchaButton.setBackgroundResource(ResourceUtils.getDrawable("bm_shape_btn_bg"));
				getCaptchaButton.setEnabled(true);
			}
		}
	};
}
