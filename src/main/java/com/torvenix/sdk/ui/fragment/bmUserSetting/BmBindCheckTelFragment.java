/*
 * Verifies the phone number already bound to the current user by sending it an SMS code, then
 * hands the phone and the typed code to a UserSettingCallback. Both the send-code and next buttons
 * use the phone stored in UserPrefs for the current user id, not the text in phoneInput, which
 * only shows a masked copy. Tapping send-code disables the button, starts a 60-tick countdown on
 * countdownHandler and calls SdkApiClient.sendVerifyCode; the countdown re-enables the button when
 * it ends, and the back button cancels it. Checking the code itself is left to whatever callback
 * was set through setBindListener.
 */
package com.torvenix.sdk.ui.fragment.bmUserSetting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenix.sdk.config.UrlConfig;
import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.http.api.bmSdkApi.ResultCallback;
import com.torvenix.sdk.http.api.bmSdkApi.SdkApiClient;
import com.torvenix.sdk.http.params.RequestParams;
import com.torvenix.sdk.ui.activity.CommonWebActivity;
import com.torvenix.sdk.ui.fragment.BaseFragment;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.utils.StringUtils;
import com.torvenix.sdk.utils.CustomToast;
import com.torvenix.sdk.utils.NetworkUtils;
import com.torvenix.sdk.widget.BmTopActionbar;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BmBindCheckTelFragment extends BaseFragment {

    private BmTopActionbar actionbar;
    private Button nextButton,getCodeButton;
    private EditText phoneInput,codeInput;
    /**
     * statusView and formView are shown alternately by showProgress, one fading in while the other
     * fades out.
     */
    private View statusView,formView;

    private TextView currentPhoneView;
    private ImageView serviceIcon;

    /**
     * Derived in initData from whether a phone is stored; within this class it only selects the
     * action bar title.
     */
    private boolean isBinding = false; // true，用户首次绑定手机号
    private boolean hasLoaded = false;

    /**
     * Seconds left on the resend countdown; the handler counts it down to 0 and then restores it
     * to 60.
     */
    private int countdown = 60;
    /**
     * Package-private and set through setBindListener; it receives the stored phone and the
     * entered code when Next is tapped.
     */
    BmUserSettingFragment.UserSettingCallback bindListener;

    @SuppressLint("HandlerLeak")
    final Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            countdown--;
            getCodeButton.setText(Html.fromHtml("<font color='#cccccc'>重新获取</font><font color='#ff0000'>(" + countdown + "s)</font>"));
            getCodeButton.setBackgroundResource(ResourceUtils.getDrawable("bm_shape_btn_bg4"));
            if (countdown > 0) {
                Message message = countdownHandler.obtainMessage();
                countdownHandler.sendMessageDelayed(message, 1000);
            } else {
                countdown = 60;
                getCodeButton.setText("获取验证码");
                getCodeButton.setBackgroundResource(ResourceUtils.getDrawable("bm_shape_btn_bg1"));
                getCodeButton.setEnabled(true);
            }
        }
    };

    @Override
    protected void initData() {
        hasLoaded = true;

        // An empty stored phone means nothing is bound yet and picks the bind title; otherwise the
        // change-phone title is used.
        isBinding = TextUtils.isEmpty(UserPrefs.getTel(context, UserPrefs.getUserId(context)));
        if (isBinding) {
            actionbar.setMiddleTitle("绑定手机号", ResourceUtils.getColor("bm_sdk_color_black_000000"));
        } else {
            actionbar.setMiddleTitle("更换手机号", ResourceUtils.getColor("bm_sdk_color_black_000000"));
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getContext().getResources().getInteger(
                    android.R.integer.config_shortAnimTime);

            // Both views are made visible before animating so that the one fading out is still
            // drawn; each end listener then sets the final GONE or VISIBLE state from show.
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

    @Override
    protected void initViews() {
        actionbar = (BmTopActionbar) rootView.findViewById(ResourceUtils.getId("bm_user_bind_tel_actionbar"));
        phoneInput = (EditText) rootView.findViewById(ResourceUtils.getId("et_dialogBindTel_inputTel"));
        codeInput = (EditText) rootView.findViewById(ResourceUtils.getId("et_dialogBindTel_inputVerificationCode"));
        getCodeButton = (Button) rootView.findViewById(ResourceUtils.getId("btn_dialogBindTel_getVerificationCode"));
        nextButton = (Button) rootView.findViewById(ResourceUtils.getId("btn_dialogBindTel_nextStep"));

        statusView = rootView.findViewById(ResourceUtils.getId("bm_bindTelDialog_status"));
        formView = rootView.findViewById(ResourceUtils.getId("bm_bindTelDialog_form"));

        currentPhoneView = (TextView) rootView.findViewById(ResourceUtils.getId("bm_user_bind_tel_check_phone"));
        serviceIcon = (ImageView) rootView.findViewById(ResourceUtils.getId("bm_user_bind_tel_qq1"));

        serviceIcon.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);

        // The prefilled text is the masked value, so phoneInput does not hold the full number; the
        // click handlers read the phone from UserPrefs instead.
        if (!TextUtils.isEmpty(UserPrefs.getTel(context, UserPrefs.getUserId(context)))) {
            // Replaces characters 3–6 with "****".
            String mask = StringUtils.maskPhone(UserPrefs.getTel(context, UserPrefs.getUserId(context)));
            currentPhoneView.setText("当前已绑定账号：" + mask);
            phoneInput.setText(mask);
        }

        setupActionBar();
    }

    private void setupActionBar() {
        actionbar.setMiddleTitle("验证手机号", ResourceUtils.getColor("bm_sdk_color_black_000000"));
        actionbar.setLeftBtnResource(ResourceUtils.getDrawable("back"));
        actionbar.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                Activity activity = (Activity) context;
                if (activity.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                }
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
                // Pending countdown messages are dropped so the handler stops updating
                // getCodeButton after leaving this screen.
                countdownHandler.removeCallbacksAndMessages(null);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return ResourceUtils.getLayout("bm_fragment_cashflow_bind_check_tel");
    }

    @Override
    public void onClick(View v) {
        if (v == getCodeButton) {
            // The check is on the stored phone, so the error on phoneInput appears only when no
            // phone is saved for this user, whatever the field shows.
            String tel = UserPrefs.getTel(context, UserPrefs.getUserId(context));
            if (TextUtils.isEmpty(tel)) {
                phoneInput.setError("手机不能为空");
            } else {
                String networkType = NetworkUtils.getNetworkType(context);
                if ("".equals(networkType)) {
                    // In this case only a toast is shown; neither the request nor the countdown
                    // starts.
                    CustomToast.showCenteredToast(context, "没有检测到网络或当前网络环境较差！");
                } else {
                    sendVerificationCode(tel);
                }
            }
        } else if (v == nextButton) {
            String tel = UserPrefs.getTel(context, UserPrefs.getUserId(context));
            if (TextUtils.isEmpty(tel)) {
                phoneInput.setError("手机不能为空");
            } else {
                // The code is trimmed, so input made only of spaces counts as empty.
                String code = codeInput.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    codeInput.setError("验证码不能为空");
                } else {
                    if (bindListener != null) {
                        // Nothing is checked against the server here; the stored phone and the
                        // code go straight to the listener, and if none was set the tap has no
                        // effect.
                        bindListener.onSuccess(UserPrefs.getTel(context, UserPrefs.getUserId(context)), code);
                    }
                }
            }
        } else if (serviceIcon == v) {
            Intent intent = new Intent(context, CommonWebActivity.class);
            intent.putExtra("title", "客服中心");
            // The URL is built from UrlConfig's h5Host and kefuPath and opened in
            // CommonWebActivity with a fixed title, started from the fragment's context.
            intent.putExtra("url", UrlConfig.h5Host + UrlConfig.kefuPath);
            context.startActivity(intent);
        }
    }

    private void sendVerificationCode(String tel) {
        // The button is disabled and the countdown started before the request is sent, so a failed
        // request still locks the button until the countdown ends.
        getCodeButton.setEnabled(false);
        Message m = countdownHandler.obtainMessage();
        countdownHandler.sendMessage(m);

        HashMap<String, String> params = RequestParams.getBaseParams(context);
        // Next is disabled by onBefore and re-enabled by onAfter, regardless of whether onResult
        // reports success.
        SdkApiClient.sendVerifyCode(params, tel, new ResultCallback<String>() {
            @Override
            public void onAfter() {
                nextButton.setEnabled(true);
            }

            @Override
            public void onBefore() {
                nextButton.setEnabled(false);
            }

            @Override
            public void onResult(int statusCode, String content) {
                // Server replies arrive through onResult. HTTP 200 with status 1 means the code
                // was sent, and any other status shows the server's msg.
                if (statusCode == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        if (jsonObject.getInt("status") == 1) {
                            showToast("验证码已发送至您的手机");
                        } else {
                            showToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // An unparseable body and a null content both end in the same send-failed
                        // toast.
                        e.printStackTrace();
                        showToast("发送失败");
                    } catch (NullPointerException e) {
                        showToast("发送失败");
                    }
                } else {
                    // Non-200 replies and transport errors share the network error message,
                    // resolved through the resource id from ResourceUtils.
                    showToast(context.getResources().getString(ResourceUtils.getString("networkerror")));
                }
            }

            @Override
            public void onError(Throwable e, String content) {
                showToast(context.getResources().getString(ResourceUtils.getString("networkerror")));
            }
        });
    }

    public void setBindListener(BmUserSettingFragment.UserSettingCallback bindListener) {
        // A null argument is ignored, so once a listener is set it cannot be cleared through this
        // method.
        if (bindListener != null) {
            this.bindListener = bindListener;
        }
    }
}
