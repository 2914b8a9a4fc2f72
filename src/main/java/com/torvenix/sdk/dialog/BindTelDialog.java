/*
 * A dialog that binds a phone number to the signed-in account in two server steps. Pressing the
 * code button checks the number with checkPhoneRegistered; on status 1 it requests an SMS code
 * while the handler runs a countdown on the button. Pressing next sends the number, the code and
 * the stored token to bindPhone, which saves the number and closes the dialog on success. The
 * active flag, set in the constructor and cleared in onCancel, is read by every request callback,
 * so results arriving after cancellation change nothing. Pending handler messages are dropped on
 * both dismiss and cancel.
 */
package com.torvenix.sdk.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torvenix.sdk.CallbackListener;
import com.torvenix.sdk.dialog.base.BaseDialog;
import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.http.api.bmSdkApi.SdkApiClient;
import com.torvenix.sdk.http.params.RequestParams;
import com.torvenix.sdk.utils.ChannelConfig;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.utils.TokenUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BindTelDialog extends BaseDialog implements DialogInterface.OnCancelListener {
    /**
     * Read by all request callbacks; once false, they skip every UI update and toast.
     */
    private boolean active = false;
    private TextView titleView;
    private EditText phoneInput;
    private EditText codeInput;
    private Button getCodeButton;
    private Button nextButton;
    private TextView laterView;
    private View statusView;
    private View formView;
    /**
     * Seconds left before the code button is enabled again. The handler decrements it and resets
     * it to 60 when it reaches zero.
     */
    private int countdown = 60;

    /**
     * The layout named here must contain every id looked up in findViews, or those fields stay
     * null.
     */
    public BindTelDialog(Context mContext, CallbackListener mCallbackListener) {
        super(mContext, mCallbackListener);
        active = true;
        setContentView(ResourceUtils.getLayout("bm_dialog_bind_tel"));
    }

    /**
     * 显示进度条
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which
            // allow
            // for very easy animations. If available, use these APIs to fade-in
            // the progress spinner.
            final int shortAnimTime = getContext().getResources().getInteger(
                    android.R.integer.config_shortAnimTime);

            // Both views are made visible before fading so the fading one can be seen, and the end
            // listeners then set the final state. For example, show true leaves statusView visible
            // at alpha 1 and formView gone at alpha 0.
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
                            formView.setVisibility(show ? View.GONE : View.VISIBLE);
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
    protected void initData() {
        titleView.setText("绑定手机号");

    }

    @Override
    protected void initListeners() {

        // 监听取消按钮
        setOnCancelListener(this);

        // An empty field stops here with an inline error and no request. Otherwise the code is
        // only requested after checkPhone succeeds.
        getCodeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 判断手机号码是否为空
                String telephone = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(telephone)) {
                    phoneInput.setError("手机不能为空");
                } else {
                    // 校验手机号，通过后发送验证码
                    checkPhone(telephone);
                }
            }
        });
        // Both fields are checked in order, phone first, so with both empty only the phone error
        // appears. The bind request runs only with two non-empty trimmed values.
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 判断手机号码是否为空
                String tel = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(tel)) {
                    phoneInput.setError("手机不能为空");
                } else {
                    String verificationCode = codeInput.getText().toString().trim();
                    if (TextUtils.isEmpty(verificationCode)) {
                        codeInput.setError("验证码不能为空");
                    } else {
                        bindPhone(tel, verificationCode);
                    }
                }
            }
        });

        // Closes through dismiss, which drops pending countdown messages. The cancel listener is
        // only reached by cancelling, such as with the back key.
        laterView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                BindTelDialog.this.dismiss();
            }
        });

    }

    @Override
    protected void findViews() {
        // Each id is resolved by name at run time through ResourceUtils. These fields must be set
        // before initListeners and showProgress use them.
        titleView = (TextView) findViewById(ResourceUtils.getId("bm_dialog_bind_tel_title"));
        phoneInput = (EditText) findViewById(ResourceUtils.getId("et_dialogBindTel_inputTel"));
        codeInput = (EditText) findViewById(ResourceUtils.getId("et_dialogBindTel_inputVerificationCode"));
        getCodeButton = (Button) findViewById(ResourceUtils.getId("btn_dialogBindTel_getVerificationCode"));
        nextButton = (Button) findViewById(ResourceUtils.getId("btn_dialogBindTel_nextStep"));
        laterView = (TextView) findViewById(ResourceUtils.getId("btn_dialogBindTel_nextTime"));
        statusView = findViewById(ResourceUtils.getId("bm_bindTelDialog_status"));
        formView = findViewById(ResourceUtils.getId("bm_bindTelDialog_form"));
    }

    private void sendVerificationCode(final String phone) {
        // The button is disabled and the countdown starts as soon as the request is made, before
        // any reply. Even a failed send therefore keeps the button locked until the countdown
        // ends.
        getCodeButton.setEnabled(false);
        // An empty message is enough, since the handler only counts arrivals; this first one shows
        // 59s at once.
        handler.sendMessage(handler.obtainMessage());

        SdkApiClient.sendVerifyCode(RequestParams.getBaseParams(context), phone, new com.torvenix.sdk.http.api.bmSdkApi.ResultCallback<String>() {

            @Override
            public void onAfter() {
                if (active) {
                    nextButton.setEnabled(true);
                }
            }

            @Override
            public void onBefore() {
                // nextButton stays off while the send request runs and is turned back on in
                // onAfter.
                if (active) {
                    nextButton.setEnabled(false);
                }
            }

            @Override
            public void onError(Throwable throwable, String msg) {
                if (active) {
                    Toast.makeText(context, context.getResources().getString(ResourceUtils.getString("networkerror")),
                            Toast.LENGTH_SHORT).show();

                }

            }

            // The response body arrives through onResult; only HTTP 200 is parsed, and status 1
            // in the JSON means the code was sent.
            @Override
            public void onResult(int code, String result) {
                if (active) {
                    if (code == 200) {
                        // A malformed body or a missing status field ends in the JSONException
                        // branch with a failure toast. A null body ends in the
                        // NullPointerException branch.
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                Toast.makeText(context, "验证码已发送至您的手机", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
                        } catch (NullPointerException e2) {
                            Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(context,
                                context.getResources().getString(ResourceUtils.getString("networkerror")), Toast.LENGTH_SHORT)
                                .show();
                    }

                }

            }

        });
    }

    /**
     * Runs each countdown tick on the thread that created the dialog, since the no-argument
     * Handler binds to that thread's Looper.
     */
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Trace: the first message shows 59s, and each later one arrives a second after the
            // last. The tick that reaches 0 restores the plain label, background and enabled
            // state, about 59 seconds after the start.
            countdown--;
            getCodeButton.setText(Html.fromHtml("<font color='#ff0000'>" + countdown + "s后</font><font color='#000000'>重新获取</font>"));
            getCodeButton.setBackgroundResource(ResourceUtils.getDrawable("bm_shape_btn_bg_gray"));
            // Only one delayed message is queued per tick, so the chain stops by itself at zero or
            // when removeCallbacksAndMessages clears it.
            if (countdown > 0) {
                Message message = handler.obtainMessage();
                handler.sendMessageDelayed(message, 1000);
            } else {
                countdown = 60;
                getCodeButton.setText("获取验证码");
                getCodeButton.setBackgroundResource(ResourceUtils.getDrawable("bm_shape_btn_bg"));
                getCodeButton.setEnabled(true);

            }
        }
    };


    /**
     * 校验手机号，通过后发送验证码
     */
    public void checkPhone(final String phone) {

        // onBefore and onAfter show the progress cross-fade and block nextButton for the length of
        // this request.
        SdkApiClient.checkPhoneRegistered(phone, new com.torvenix.sdk.http.api.bmSdkApi.ResultCallback<String>() {

            @Override
            public void onAfter() {
                if (active) {
                    showProgress(false);
                    nextButton.setEnabled(true);
                }
            }

            @Override
            public void onBefore() {
                if (active) {
                    showProgress(true);
                    nextButton.setEnabled(false);
                }

            }

            @Override
            public void onError(Throwable throwable, String msg) {
                if (active) {
                    Toast.makeText(context, context.getResources().getString(ResourceUtils.getString("networkerror")),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResult(int code, String result) {
                // Nothing is shown after cancellation; a non-200 response shows the network error
                // toast.
                if (active) {
                    if (code == 200) {

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int status = jsonObject.getInt("status");
                            // Only status 1 goes on to send a code. Any other status shows the
                            // server's msg and stops the flow.
                            if (status == 1) {
                                sendVerificationCode(phone);

                            } else {
                                Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context,
                                    context.getResources().getString(ResourceUtils.getString("networkerror")),
                                    Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(context,
                                context.getResources().getString(ResourceUtils.getString("networkerror")),
                                Toast.LENGTH_SHORT).show();
                    }
                }

            }

        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removes every pending countdown tick so none arrives after the dialog is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        active = false;
    }

    private void bindPhone(final String telephone, String verificationCode) {
        // The stored token is passed through TokenUtils.decode before sending. The request also
        // carries platform, product and statistics values from ChannelConfig and RequestParams.
        String token = TokenUtils.decode(UserPrefs.getToken(context));
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("phone", telephone);
        map.put("smsCaptcha", verificationCode);

        map.put("terminal", ChannelConfig.platform);
        map.put("platformId", ChannelConfig.productId);
        map.put("statisticsNo", RequestParams.getStatisticsNo(context));
        SdkApiClient.bindPhone(map, new com.torvenix.sdk.http.api.bmSdkApi.ResultCallback<String>() {

            // Uses the same progress and button handling as checkPhone: onBefore hides the form
            // and disables nextButton, and onAfter reverses both.
            @Override
            public void onBefore() {
                if (active) {
                    showProgress(true);
                    nextButton.setEnabled(false);

                }
            }

            @Override
            public void onError(Throwable throwable, String msg) {
                if (active) {
                    Toast.makeText(context, context.getResources().getString(ResourceUtils.getString("networkerror")),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResult(int code, String result) {
                if (active) {
                    if (code == 200) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int status = jsonObject.getInt("status");
                            // On status 1 the number is saved under the current user id and the
                            // dialog closes. Other statuses keep the dialog open and show the
                            // server's msg.
                            if (status == 1) {
                                Toast.makeText(context, "绑定成功", Toast.LENGTH_SHORT).show();
                                // 保存绑定手机号
                                UserPrefs.saveTel(context, telephone, UserPrefs.getUserId(context));
                                BindTelDialog.this.dismiss();
                            } else {
                                Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context,
                                    context.getResources().getString(ResourceUtils.getString("networkerror")),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context,
                                context.getResources().getString(ResourceUtils.getString("networkerror")),
                                Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onAfter() {
                if (active) {
                    showProgress(false);
                    nextButton.setEnabled(true);
                }

            }
        });

    }

}
