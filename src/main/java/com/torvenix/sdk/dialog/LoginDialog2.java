/*
 * Runs the login screen. initData fills the name and password fields from preset values or stored
 * ones and builds the saved-account drop-down, and initListeners wires each control. A valid login
 * passes the trimmed credentials to LoginDialog. Register, forgot-password and quick-register each
 * open their own dialog and then dismiss this one. Quick registration makes a name and password
 * locally, sends them through SdkApiClient.quickRegister and, when the response has status 1,
 * passes the same pair to QuickLoginDialog. The active flag, cleared on cancel, gates every UI
 * step in that request's callbacks, and a static timestamp throttles repeated clicks.
 */
package com.torvenix.sdk.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.torvenix.sdk.CallbackListener;
import com.torvenix.sdk.adapter.AccountAdapter;
import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.bean.DeviceUtils;
import com.torvenix.sdk.dialog.base.BaseDialog;
import com.torvenix.sdk.http.api.bmSdkApi.ResultCallback;
import com.torvenix.sdk.http.api.bmSdkApi.SdkApiClient;
import com.torvenix.sdk.http.params.RequestParams;
import com.torvenix.sdk.utils.AccountStore;
import com.torvenix.sdk.utils.ChannelConfig;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.utils.SimpleUserLocalRecord;
import com.torvenix.sdk.utils.TokenUtils;

import java.security.SecureRandom;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面，含快速注册入口
 */
public class LoginDialog2 extends BaseDialog implements DialogInterface.OnCancelListener, android.widget.AdapterView.OnItemClickListener {

	/**
	 * Time of the last click that isFastClick let through. It is static, so every LoginDialog2
	 * instance shares it, and a click in one instance can block a quick click in the next one
	 * opened.
	 */
	private static long lastClickTime;

	/**
	 * 区分对话框是否被取消，避免发出的请求成功后，执行对应完毕后，执行后续行为的操作
	 */
	private boolean active = false;

	// 用户名输入框
	private EditText etUserName;
	// 密码输入框
	private EditText etPassword;
	// 忘记密码
	private TextView tvForgetPwd;
	// 登陆按钮
	private Button btnLogin;
	// 请求状态视图
	private View statusView;
	// 登录表单视图
	private View formView;
	// 注册
	private TextView tvGoRegister;
	// 显示多用户图标
	private ImageView ivMultiUser;
	// 装用户名的容器
	private LinearLayout llUserName;

	// 完成注册成功后，变固定的用户名和密码
	private String generatedUsername;
	private String generatedPassword;

	// 装多账号的PopupWindow
	private PopupWindow accountPopup;
	// 多账号的listView
	private ListView accountList;
	// 多账号的adapter
	private AccountAdapter accountAdapter;
	// 显示或隐藏密码
	private ToggleButton togglePwd;
	// 密码是否可见的标识
	private boolean pwdVisible;
	
	private TextView tvQuickLogin;
	
	/**
	 * True only for the constructor that takes a user name and password; initData checks it first
	 * and then shows presetUsername and presetPassword instead of the UserPrefs account.
	 */
	private boolean hasPresetAccount;
	private String presetUsername;
	private String presetPassword;

	/**
	 * 获取控件
	 */
	@Override
	protected void findViews() {
		// Each view is looked up by resource name through ResourceUtils, so the layout set in the
		// constructor must define every one of these ids.
		etUserName = (EditText) findViewById(ResourceUtils
				.getId("et_dialogLogin_inputUserName"));
		etPassword = (EditText) findViewById(ResourceUtils
				.getId("et_dialogLogin_inputPwd"));
		tvForgetPwd = (TextView) findViewById(ResourceUtils
				.getId("tv_dialogLogin_forgetPwd"));
		btnLogin = (Button) findViewById(ResourceUtils
				.getId("btn_dialogLogin_login"));
		statusView = findViewById(ResourceUtils
				.getId("bm_loginDialog_status"));
		formView = findViewById(ResourceUtils
				.getId("bm_loginDialog_form"));
		tvGoRegister = (TextView) findViewById(ResourceUtils
				.getId("tv_dialogLogin_goRegister"));
		ivMultiUser = (ImageView) findViewById(ResourceUtils
				.getId("tb_dialogLogin_multiUser"));
		llUserName = (LinearLayout) findViewById(ResourceUtils
				.getId("ll_dialogLogin_inputUserName"));
		togglePwd = (ToggleButton) findViewById(ResourceUtils
				.getId("tb_dialogLogin_showOrHidePwd"));
		tvQuickLogin = (TextView)findViewById(
				ResourceUtils.getId("tv_dialogLogin_quickLogin"));
		// 快速注册
		tvGoRegister.setText(Html
				.fromHtml("<font color='#999999'>还没帐号？</font>"
						+ "<font color = '#00b6ec'>马上注册</font>"));
	}

	
	/**
	 * Leaves hasPresetAccount false, so initData falls back to the credentials kept in UserPrefs,
	 * if both are non-empty.
	 */
	public LoginDialog2(Context context, CallbackListener callbackListener) {
		super(context,callbackListener);
		setContentView(ResourceUtils.getLayout("bm_dialog_login"));

        active = true;
		hasPresetAccount = false;
	}
	
	public LoginDialog2(String username, String password, Context context, CallbackListener callbackListener) {
		super(context,callbackListener);
		
		presetUsername = username;
		presetPassword = password;
		hasPresetAccount = true;

		setContentView(ResourceUtils.getLayout("bm_dialog_login"));

        active = true;
	}


	@Override
	protected void initData() {
		// Preset credentials take priority. Stored ones are used only when both the user name and
		// the password in UserPrefs are non-empty. The stored values pass through
		// TokenUtils.decode before display.
		if(hasPresetAccount){
			// Preset values are shown exactly as given, with none of the TokenUtils.decode step
			// applied to stored values.
			etUserName.setText(presetUsername);
			etPassword.setText(presetPassword);
			
		}else if (!TextUtils.isEmpty(UserPrefs.getUserName(context,
					UserPrefs.getUserId(context)))
					&& !TextUtils.isEmpty(UserPrefs.getPassword(context))) {
	
				etUserName
						.setText(TokenUtils
								.decode(UserPrefs.getUserName(context,
										UserPrefs.getUserId(context))));
				etPassword.setText(TokenUtils.decode(UserPrefs
						.getPassword(context)));
	
			
		}
		// The adapter and ListView are built once and reused; each time the drop-down opens, a new
		// PopupWindow wraps this same accountList.
		accountAdapter = new AccountAdapter(context);

		accountList = new ListView(context);
		accountList.setDividerHeight(0);
		accountList.setBackgroundResource(ResourceUtils
				.getDrawable("bm_shape_dialog_bg2"));
		accountList.setAdapter(accountAdapter);

		accountList
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						String tempName = accountAdapter.getAccount(position)
								.getUsername();
						String tempPassword = accountAdapter
								.getAccount(position).getPassword();
						etUserName.setText(tempName);
						SimpleUserLocalRecord simpleUserLocalRecord = AccountStore
								.queryAccount();
						// The password source depends on the chosen name. The AccountStore record
						// wins if its name matches. Next comes the UserPrefs account, compared
						// after the same TokenUtils.decode used in initData. Otherwise the
						// adapter's own password is used.
						if (TextUtils.equals(tempName,
								simpleUserLocalRecord.getUsername())) {
							etPassword.setText(simpleUserLocalRecord
									.getPassword());
						} else if (tempName.equals(TokenUtils
								.decode(UserPrefs.getUserName(context,
										UserPrefs.getUserId(context))))) {
							etPassword.setText(TokenUtils.decode(UserPrefs
									.getPassword(context)));
						} else {
							etPassword.setText(tempPassword);
						}

						ivMultiUser
								.setImageResource(ResourceUtils
										.getDrawable("bm_image_icon_acount_choice"));
						// The setText on the user name above has already run the TextWatcher from
						// initListeners, which dismisses and clears a non-null popup, so the field
						// can be null by this point.
						if (accountPopup != null) {
							accountPopup.dismiss();
							accountPopup = null;
						}
					}

				});

	}

	/**
	 * 监听
	 */
	@Override
	protected void initListeners() {
		// Cancelling routes to onCancel, which clears active so a pending quick-register response
		// is ignored.
		setOnCancelListener(this);

		// 注册
		tvGoRegister.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 防止快速点击两次
				if (isFastClick())
					return;

				// The next dialog gets the same callbackListener and is shown before this one is
				// dismissed.
				RegisterByPhoneDialog dialog = new RegisterByPhoneDialog(
						context,callbackListener);

				dialog.show();

				if (LoginDialog2.this.isShowing()) {
					LoginDialog2.this.dismiss();
				}
			}
		});

		// 显示忘记密码dialog
		tvForgetPwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 防止快速点击两次
				if (isFastClick())
					return;

				ForgetPwdDialog dialog = new ForgetPwdDialog(context,callbackListener);
				if (!dialog.isShowing()) {
					dialog.show();
				}
				if (LoginDialog2.this.isShowing()) {
					LoginDialog2.this.dismiss();
				}
			}
		});

		// 显示或隐藏密码
		togglePwd
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Driven by pwdVisible rather than isChecked: the flag flips at the end of
						// every change, so the first change reveals the text and the next one
						// masks it again.
						if (!pwdVisible) {
							// 显示密码
							etPassword
									.setTransformationMethod(HideReturnsTransformationMethod
											.getInstance());
						} else {
							// 隐藏密码
							etPassword
									.setTransformationMethod(PasswordTransformationMethod
											.getInstance());

						}
						etPassword.postInvalidate();
						// 切换后将EditText光标置于末尾
						CharSequence charSequence = etPassword.getText()
								.toString();
						etPassword.setSelection(charSequence.length());
						pwdVisible = !pwdVisible;
					}
				});

		// 登陆
		btnLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 防止快速点击两次
				if (isFastClick())
					return;

				// Both values are trimmed, so input made only of spaces counts as empty and
				// surrounding spaces never reach LoginDialog.
				String username = etUserName.getText().toString().trim();
				String password = etPassword.getText().toString().trim();

				// 非空验证
				if (TextUtils.isEmpty(username)) {
					// Only the first empty field gets an error; the password is checked only once
					// a name is present.
					etUserName.setError("用户名不能为空");
				} else if (TextUtils.isEmpty(password)) {
					etPassword.setError("密码不能为空");
				} else {
					// LoginDialog receives the credentials and the callbackListener, and this
					// dialog is dismissed right after it is shown.
					LoginDialog dialog = new LoginDialog(context, username,
							password,callbackListener);
					dialog.show();
					LoginDialog2.this.dismiss();
				}
			}
		});

		// 显示多账号列表
		ivMultiUser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 如果popup为空，则执行创建过程
				if (accountPopup == null) {
					// The width is the user-name row minus 4 px and the height a fixed 200 px.
					// With the 2 px x offset, this leaves a 2 px margin on each side under the
					// row, and the -4 y offset pulls the list up over the row's bottom edge.
					accountPopup = new PopupWindow(accountList,
							llUserName.getWidth() - 4, 200);
					// 不获取焦点
					accountPopup.setFocusable(false);
					// The popup is not focusable, so the user-name field keeps focus, and any edit
					// to it closes the list through the TextWatcher below.
					accountPopup.showAsDropDown(llUserName, 2, -4);
					ivMultiUser.setImageResource(ResourceUtils
							.getDrawable("bm_image_icon_acount_choiced"));
				} else if (accountPopup != null) {
					// 先改变箭头的状态
					ivMultiUser.setImageResource(ResourceUtils
							.getDrawable("bm_image_icon_acount_choice"));
					// 如果popup不为空，则直接dismiss
					accountPopup.dismiss();
					// A null popup means the closed state; the next click builds a fresh
					// PopupWindow around the same accountList.
					accountPopup = null;
				}
			}
		});

		// 官网
		View view = findViewById(ResourceUtils.getId("loign_guan"));
		// Opens the portal page through ACTION_VIEW, in whichever app handles that address.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				String url = "https://m.portal.example/";
				intent.setData(Uri.parse(url));
				context.startActivity(intent);

			}
		});

		// 快速登录
		tvQuickLogin
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (isFastClick()) {
							return;
						}
						// quickRegister is called only from here and behind isFastClick, so two
						// quick-register requests always start more than 1000 ms apart.
						quickRegister(context);
					}
				});

		// 当EditText中的内容改变时，如果为null，则清空密码
		etUserName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s == null || s.length() == 0) {
					etPassword.setText("");
				}

				// 如果popup被显示，则消失
				if(accountPopup != null) {
					// Runs for every change, including the setText done by the account list's item
					// click, so picking an entry or typing closes the list and resets the arrow
					// icon.
					ivMultiUser
							.setImageResource(ResourceUtils
									.getDrawable("bm_image_icon_acount_choice"));
					accountPopup.dismiss();
					accountPopup = null;
				}
			}
		});
	}

	/*
	 * 判断点击是否执行过相应操作
	 */
	private boolean isFastClick() {

		// 防止快速点击两次
		boolean flag = false;
		// Strictly more than 1000 ms must pass, and a rejected click does not move lastClickTime.
		// Example: after a click accepted at 5000, clicks at 5600 and 6000 are rejected, and one
		// at 6001 is accepted and becomes the new reference.
		if (System.currentTimeMillis() - lastClickTime > 1000L) {
			// 执行操作
			lastClickTime = System.currentTimeMillis();
			flag = false;
		} else {
			// 本次点击已经处理过，不执行任何操作
			flag = true;
		}
		return flag;
	}
	
	
		/**
	   * Shows the progress UI and hides the login form.
	   */
	  @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	  private void showStatusAnimation(final boolean show) {
	    // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
	    // for very easy animations. If available, use these APIs to fade-in
	    // the progress spinner.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
	      int shortAnimTime = getContext().getResources().getInteger(
	          android.R.integer.config_shortAnimTime);

	      // Both views are made visible before fading so the fade can be seen. Each end listener
	      // then sets the final state, GONE for the view that faded out.
	      statusView.setVisibility(View.VISIBLE);
	      statusView.animate().setDuration(shortAnimTime)
	          .alpha(show ? 1 : 0)
	          .setListener(new AnimatorListenerAdapter() {
	            @Override
	            public void onAnimationEnd(Animator animation) {
	              statusView.setVisibility(show ? View.VISIBLE
	                  : View.GONE);
	            }
	          });

	      formView.setVisibility(View.VISIBLE);
	      formView.animate().setDuration(shortAnimTime)
	          .alpha(show ? 0 : 1)
	          .setListener(new AnimatorListenerAdapter() {
	            @Override
	            public void onAnimationEnd(Animator animation) {
	              formView.setVisibility(show ? View.GONE
	                  : View.VISIBLE);
	            }
	          });
	    } else {
	      // The ViewPropertyAnimator APIs are not available, so simply show
	      // and hide the relevant UI components.
	      statusView.setVisibility(show ? View.VISIBLE : View.GONE);
	      formView.setVisibility(show ? View.GONE : View.VISIBLE);
	    }
	  }
	

	/**
	 * Only cancellation clears the flag. The quickRegister callbacks check it, so a response that
	 * arrives after the user cancels shows no toast, runs no animation and opens no
	 * QuickLoginDialog.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		active = false;
	}

	@Override
	public void dismiss() {
		// 账号列表弹窗依附于本对话框，随之关闭
		if (accountPopup != null) {
			accountPopup.dismiss();
			accountPopup = null;
		}
		super.dismiss();
	}

	/**
	 * The account list uses its own anonymous listener set in initData, so this interface method
	 * has nothing to do.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	
	private void quickRegister(final Context context) {
		Log.i("quick_test", "onClick: doQuickRegister 1" );
		HashMap<String, String> mParams = RequestParams.getBaseParams(context);
        //生成用户名和密码
		generatedUsername = generateUsername();
		generatedPassword = generatePassword();
		mParams.put("username", generatedUsername);
		mParams.put("password", generatedPassword);
		mParams.put("imei", DeviceUtils.getImei(context));

		SdkApiClient.quickRegister(mParams,
				new ResultCallback<String>() {
					@Override
					public void onBefore() {
						// onBefore and onAfter bracket the request: the status view replaces the
						// form while it runs, and the form comes back afterwards.
						if (active)showStatusAnimation(true);
					}

					@Override
					public void onError(Throwable e,String errorMsg) {
						if (active)Toast.makeText(context, ResourceUtils.getString("networkerror"), Toast.LENGTH_SHORT)
								.show();
					}

					@Override
					public void onResult(int statusCode,String response) {
						if (!active)
							return;
						// Any code other than 200 ends with no message; only a 200 body is parsed.
						if (statusCode == 200) {

							try {
								JSONObject responseJson = new JSONObject(response);
								int status = responseJson.getInt("status");
								// Status 1 means success; any other status shows the server's msg
								// text. A body that is not JSON, or lacks status or msg, throws
								// JSONException and ends in the generic network-error toast.
								if (status == 1) {
									QuickLoginDialog quickLoginDialog = new QuickLoginDialog(context,generatedUsername,generatedPassword,callbackListener);
									if (!quickLoginDialog.isShowing()){
										quickLoginDialog.show();
									}
									
									// QuickLoginDialog is shown first. Then this dialog is
									// dismissed, which also closes the account popup.
									if (LoginDialog2.this.isShowing()) {
										LoginDialog2.this.dismiss();
									}

								} else {
									Toast.makeText(context, responseJson.getString("msg"), Toast.LENGTH_SHORT)
											.show();
								}
							} catch (JSONException e1) {
								Log.i("quick_test", "onClick: doQuickRegister 6" );
								e1.printStackTrace();
								Toast.makeText(context, ResourceUtils.getString("networkerror"), Toast.LENGTH_SHORT)
										.show();
							}
						}
					}

					@Override
					public void onAfter() {
						if (active)showStatusAnimation(false);
					}

				});

	}

	//生成用户名：bm + 渠道版本号 + 时间戳片段 + 随机数
    private String generateUsername(){
		// Keeps the 7 characters at indices 1 to 7 of the millisecond clock, dropping the first
		// digit; for example 1234567890123 gives 2345678. The random part is 0 to 99 without
		// padding, so it adds one or two digits.
		String timestamp = Long.toString(System.currentTimeMillis());
  		String timePart = timestamp.substring(1, 8);
		SecureRandom random = new SecureRandom();
		String randomPart = Integer.toString(random.nextInt(100));
		return "bm"+ChannelConfig.channelVersion+timePart + randomPart;
	}

	private String  generatePassword(){
		// The result is always 10 characters: bm plus 8 picked evenly from the 26 lowercase
		// letters and 10 digits.
		SecureRandom random = new SecureRandom();
		String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
		StringBuilder builder = new StringBuilder("bm");
		for (int i = 0; i < 8; i++) {
			builder.append(chars.charAt(random.nextInt(chars.length())));
		}
		return builder.toString();

	}
}
