/*
 * Lets the signed-in user attach a phone number when none is stored for them, or replace the
 * stored one, using an SMS code. Tapping the code button checks the input and network, asks the
 * server whether the number can be used, and only on status 1 requests the SMS code and starts a
 * once-per-second countdown on the button through the handler. Tapping next submits the phone,
 * code and decoded token; on status 1 it saves the number locally, notifies the callback given to
 * setCallback and pops the back stack. Around each request, onBefore disables next and onAfter
 * re-enables it, and the check and submit requests also swap the form for the status view.
 */
package com.torvenix.sdk.ui.fragment.bmUserSetting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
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

import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.http.api.bmSdkApi.ResultCallback;
import com.torvenix.sdk.http.api.bmSdkApi.SdkApiClient;
import com.torvenix.sdk.http.params.RequestParams;
import com.torvenix.sdk.ui.fragment.BaseFragment;
import com.torvenix.sdk.utils.ChannelConfig;
import com.torvenix.sdk.utils.CustomToast;
import com.torvenix.sdk.utils.NetworkUtils;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.utils.TokenUtils;
import com.torvenix.sdk.widget.BmTopActionbar;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机/修改手机页面
 */

public class BmBindTelFragment extends BaseFragment {

    private BmTopActionbar actionBar;
    private EditText phoneInput;
    private EditText codeInput;
    private Button getCodeButton;
    private Button nextButton;
    private View statusView, formView;
    private boolean isBinding = false; // 是否是绑定手机(区别于修改手机)（false-修改，true-绑定）
    private boolean initialized = false;
    /**
     * Seconds left before the code button can be used again; 60 means idle. The handler decrements
     * it on each tick and puts it back to 60 when it reaches 0.
     */
    private int countdown = 60;

    /**
     * Set only through setCallback and may stay null, so each use below is null-checked; onSuccess
     * receives the new phone as its first argument and null as its second.
     */
    BmUserSettingFragment.UserSettingCallback callback;

    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            countdown--;
            getCodeButton.setText(Html
                    .fromHtml("<font color='#cccccc'>重新获取</font><font color='#ff0000'>("
                            + countdown
                            + "s)</font>"));
            getCodeButton
                    .setBackgroundResource(ResourceUtils.getDrawable("bm_shape_btn_bg4"));
            // Schedules the next tick only while time remains, so the chain stops by itself after
            // the reset branch.
            if (countdown > 0) {
                Message m = handler.obtainMessage();
                handler.sendMessageDelayed(m, 1000);
            } else {
                // Restores the idle state so the next round of codes starts again from 60 seconds,
                // with the normal label, background and clickability.
                countdown = 60;
                getCodeButton.setText("获取验证码");
                getCodeButton
                        .setBackgroundResource(ResourceUtils.getDrawable("bm_shape_btn_bg1"));
                getCodeButton.setEnabled(true);

            }
        }
    };

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void toggleStatusView(final boolean showStatus) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
            // for very easy animations. If available, use these APIs to fade
            // between the status view and the form.
            int shortAnimTime = getContext().getResources()
                    .getInteger(android.R.integer.config_shortAnimTime);
            // Both views are made VISIBLE before animating, because a view left GONE by an earlier
            // call would otherwise stay invisible through its fade-in.
            statusView.setVisibility(View.VISIBLE);
            statusView.animate()
                    .setDuration(shortAnimTime)
                    .alpha(showStatus ? 1 : 0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            statusView
                                    .setVisibility(showStatus ? View.VISIBLE
                                            : View.GONE);
                        }
                    });
            formView.setVisibility(View.VISIBLE);
            formView.animate()
                    .setDuration(shortAnimTime)
                    .alpha(showStatus ? 0 : 1)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            formView.setVisibility(showStatus ? View.GONE
                                    : View.VISIBLE);
                        }
                    });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            statusView.setVisibility(showStatus ? View.VISIBLE : View.GONE);
            formView.setVisibility(showStatus ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        initialized = true;
        // 判断是绑定还是修改 手机号
        isBinding = TextUtils.isEmpty(UserPrefs.getTel(context,
                UserPrefs.getUserId(context)));
        if (isBinding) {
            // 是绑定
            actionBar.setMiddleTitle("绑定手机号", ResourceUtils.getColor("bm_sdk_color_black_000000"));
        } else {
            // 是修改
            actionBar.setMiddleTitle("修改手机号", ResourceUtils.getColor("bm_sdk_color_black_000000"));
        }
    }

    @Override
    protected void initViews() {
        actionBar = (BmTopActionbar) rootView.findViewById(ResourceUtils.getId("bm_user_bind_tel_actionbar"));
        phoneInput = (EditText) rootView
                .findViewById(ResourceUtils.getId("et_dialogBindTel_inputTel"));
        codeInput = (EditText) rootView
                .findViewById(ResourceUtils.getId("et_dialogBindTel_inputVerificationCode"));
        getCodeButton = (Button) rootView
                .findViewById(ResourceUtils.getId("btn_dialogBindTel_getVerificationCode"));
        getCodeButton.setOnClickListener(this);

        nextButton = (Button) rootView
                .findViewById(ResourceUtils.getId("btn_dialogBindTel_nextStep"));
        nextButton.setOnClickListener(this);
        statusView = (View) rootView
                .findViewById(ResourceUtils.getId("bm_bindTelDialog_status"));
        formView = (View) rootView
                .findViewById(ResourceUtils.getId("bm_bindTelDialog_form"));
        // 给返回键添加事件
        setupBackButton();
    }

    private void setupBackButton() {
        // actionBar初始化
        actionBar.setLeftBtnResource(ResourceUtils.getDrawable("back"));
        // The listener casts context to Activity, so the fragment must be hosted by an Activity
        // context. The keyboard is hidden only when a view has focus, because getCurrentFocus
        // returns null otherwise and its window token could not be read.
        actionBar.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                Activity activity = (Activity) context;
                if (activity.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    activity.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                }
                if (getFragmentManager() != null)
                    getFragmentManager().popBackStack();
                // Drops any pending countdown tick, so the handler stops updating the code button
                // once the fragment has been popped.
                handler.removeCallbacksAndMessages(null);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return ResourceUtils.getLayout("bm_fragment_cashflow_bind_tel");
    }

    @Override
    public void onClick(View v) {
        // (绑定页面)-1-点击获取验证码(发送短信验证码-检查手机号码是否被注册)

        if (v == getCodeButton) { // 获取验证码
            String phone = phoneInput.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                phoneInput.setError("手机不能为空");
            } else {
                String networkType = NetworkUtils.getNetworkType(context);
                // When NetworkUtils reports an empty network type, only the toast is shown and the
                // availability check is skipped.
                if ("".equals(networkType)) {
                    CustomToast.showCenteredToast(context,
                            "没有检测到网络或当前网络环境较差！");
                } else {
                    checkPhoneAvailable(phone);
                }
            }
        } else if (v == nextButton) {  // (绑定页面)-2-点击下一步(提交手机号和手机验证码)
            // The next step does no network check; it only requires both the trimmed phone and the
            // trimmed code to be non-empty.
            String phone = phoneInput.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                phoneInput.setError("手机不能为空");
            } else {
                String code = codeInput.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    codeInput.setError("验证码不能为空");
                } else {
                    bindPhone(phone, code);// 绑定手机
                }
            }
        }
    }

    /** 发送短信验证码-检查手机号码是否被注册 */
    public void checkPhoneAvailable(final String phone) {
        SdkApiClient.checkPhoneRegistered(phone,
                new ResultCallback<String>() {

                    @Override
                    public void onAfter() {
                        // onAfter and onBefore flip the form and the status view. onAfter shows
                        // the form and enables "next". onBefore shows the status view and disables
                        // "next".
                        nextButton.setEnabled(true);
                        toggleStatusView(false);
                    }

                    @Override
                    public void onBefore() {
                        nextButton.setEnabled(false);
                        toggleStatusView(true);
                    }

                    @Override
                    public void onResult(int statusCode, String json) {
                        if (statusCode == 200) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                int status = jsonObject.getInt("status");
                                if (status == 1) {
                                    // Because the countdown starts inside requestSmsCode, the code
                                    // button stays enabled when the availability check fails, so
                                    // the user can correct the number and try again.
                                    requestSmsCode(phone);
                                } else { // 提示报错
                                    String msg = jsonObject.getString("msg");
                                    showToast(msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showToast(context.getResources().getString(ResourceUtils.getString("networkerror")));
                            }
                        } else {
                            showToast(context.getResources().getString(ResourceUtils.getString("networkerror")));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, String errorMsg) {
                        showToast(context.getResources().getString(ResourceUtils.getString("networkerror")));
                    }
                });
    }

    /** 绑定手机 */
    private void bindPhone(final String phone, final String code) {
            submitBindPhone(phone, code);
    }

    /** 绑定/修改手机 */
    private void submitBindPhone(final String phone, String code) {

        // The token is passed through TokenUtils.decode before it is sent.
        String token = TokenUtils.decode(UserPrefs.getToken(context));// 获取token
        // The request carries the decoded token, the phone, the SMS code under smsCaptcha, and the
        // channel and statistics fields below.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("phone", phone);
        params.put("smsCaptcha", code);

        params.put("terminal", ChannelConfig.platform);
        params.put("platformId", ChannelConfig.productId);
        params.put("statisticsNo",
                RequestParams.getStatisticsNo(context));

        SdkApiClient.bindPhone(params,
                new ResultCallback<String>() {

                    @Override
                    public void onBefore() {
                        toggleStatusView(true);
                        nextButton.setEnabled(false);
                    }

                    @Override
                    public void onAfter() {
                        toggleStatusView(false);
                        nextButton.setEnabled(true);
                    }

                    @Override
                    public void onResult(int statusCode, String json) {
                        try {
                            if (statusCode == 200) {
                                JSONObject jsonObject = new JSONObject(json);
                                int status = jsonObject.getInt("status");
                                // On success the steps run in this order: toast, save the phone
                                // for the current user id so a later initData opens in change
                                // mode, notify the callback, then leave the screen.
                                if (status == 1) {
                                    if (isBinding) {
                                        showToast("绑定成功");
                                    } else {
                                        showToast("修改成功");
                                    }
                                    // 保存数据到本地
                                    UserPrefs.saveTel(context, phone,
                                            UserPrefs.getUserId(context));
                                    if (BmBindTelFragment.this.callback != null) {
                                        BmBindTelFragment.this.callback
                                                .onSuccess(phone, null);
                                    }
                                    if (getFragmentManager() != null)
                                        getFragmentManager().popBackStack();

                                } else {
                                    // The callback hears of the failure before the message is
                                    // read; if msg is missing, the JSONException branch then shows
                                    // the networkerror string after onFailure has already run.
                                    if (BmBindTelFragment.this.callback != null) {
                                        BmBindTelFragment.this.callback
                                                .onFailure();
                                    }
                                    String msg = jsonObject.getString("msg");
                                    showToast(msg);
                                }

                            } else {
                                showToast(context.getResources().getString(ResourceUtils.getString("networkerror")));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast(context.getResources().getString(ResourceUtils.getString("networkerror")));

                        }
                    }

                    @Override
                    public void onError(Throwable throwable, String errorMsg) {
                        showToast(context.getResources().getString(ResourceUtils.getString("networkerror")));

                    }
                });
    }

    /** 获取短信验证码 */
    private void requestSmsCode(final String phone) {
        // The button is locked and the countdown begins before the send request is made, so the
        // lock holds for the whole countdown even when sending fails. Pending ticks are removed
        // first so only one tick chain runs; two chains would take two seconds off each second.
        getCodeButton.setEnabled(false);
        handler.removeCallbacksAndMessages(null);
        handler.sendMessage(handler.obtainMessage());
        SdkApiClient.sendVerifyCode(
                RequestParams.getBaseParams(context),
                phone, new ResultCallback<String>() {

                    // Unlike the other two requests, this one leaves the status view alone and
                    // only toggles the next button.
                    @Override
                    public void onAfter() {
                        nextButton.setEnabled(true);
                    }

                    @Override
                    public void onBefore() {
                        nextButton.setEnabled(false);
                    }

                    @Override
                    public void onResult(int statusCode, String json) {
                        try {
                            if (statusCode == 200) {
                                JSONObject jsonObject = new JSONObject(json);
                                int status = jsonObject.getInt("status");
                                if (status == 1) {
                                    showToast("验证码已发送至您的手机");
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    showToast(msg);
                                }

                            } else {
                                showToast(context.getResources().getString(ResourceUtils.getString("networkerror")));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("发送失败");
                        } catch (NullPointerException e) {
                            showToast("发送失败");
                        }

                    }

                    @Override
                    public void onError(Throwable throwable, String errorMsg) {
                        showToast(context.getResources().getString(ResourceUtils.getString("networkerror")));
                    }
                });
    }

    /**
     * A null argument is ignored, so any callback set earlier is kept.
     */
    public void setCallback(BmUserSettingFragment.UserSettingCallback callback) {
        if (callback != null) {
            this.callback = callback;
        }
    }
}
