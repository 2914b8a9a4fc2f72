/*
 * Second step of password recovery. It shows the phone number it was given with middle digits
 * masked, lets the user request an SMS code, and checks the code the user types. A successful
 * check opens ResetPwdDialog with the number and the verified code, then closes this dialog.
 * Requesting a code starts a 60-second countdown driven by countdownHandler, which keeps that
 * button disabled until it ends. The dialog listens for its own dismissal: onDismiss drops pending
 * countdown messages and clears active, and every network callback checks active before touching
 * views or showing toasts.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torvenix.sdk.CallbackListener;
import com.torvenix.sdk.dialog.base.BaseDialog;
import com.torvenix.sdk.http.api.bmSdkApi.ResultCallback;
import com.torvenix.sdk.http.api.bmSdkApi.SdkApiClient;
import com.torvenix.sdk.http.params.RequestParams;
import com.torvenix.sdk.utils.ResourceUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VerificationTelDialog extends BaseDialog implements DialogInterface.OnDismissListener{

    private EditText codeInput;
    private TextView telText;
    private Button getCodeButton;
    private Button confirmButton;
    private TextView loginLink;
    private View formView;
    private View statusView;

    /**
     * Seconds left on the resend countdown. handleMessage lowers it before showing it and sets it
     * back to 60 when it reaches 0.
     */
    private int countdown = 60;
    /**
     * Cleared by onDismiss; once it is false, network callbacks do nothing, so replies that arrive
     * after the dialog closes are ignored.
     */
    private boolean active = true;
    private String tel;

    public VerificationTelDialog(Context context,String tel,CallbackListener callbackListener) {
        super(context, callbackListener);
        this.tel=tel;
        this.active = true;
        this.setContentView(ResourceUtils.getLayout("bm_dialog_verification_tel"));
        // Registers this object as its own dismiss listener, so onDismiss stops the countdown and
        // clears active when the dialog is dismissed.
        setOnDismissListener(this);
        // bindViews needs the layout set above and tel stored first, since it masks tel into
        // telText.
        bindViews();
    }

    private void bindViews() {
        telText = (TextView) findViewById(ResourceUtils.getId("tv_dialogVerificationTel_showTel"));
        // With a null or empty number, the text view keeps whatever the layout gives it.
        if(!TextUtils.isEmpty(tel)){
            telText.setText(maskTelNumber(tel));
        }
        codeInput = (EditText) findViewById(ResourceUtils.getId("et_dialogVerificationTel_inputCode"));
        getCodeButton = (Button) findViewById(ResourceUtils.getId("btn_dialogVerificationTel_getCode"));
        confirmButton = (Button) findViewById(ResourceUtils.getId("btn_dialogVerificationTel_confirm"));
        statusView = findViewById(ResourceUtils.getId("bm_verificationTelDialog_status"));
        formView = findViewById(ResourceUtils.getId("bm_verificationTelDialog_form"));
        loginLink = (TextView) findViewById(ResourceUtils.getId("tv_dialogVerificationTel_goLogin"));

        loginLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callbackListener is read as a static member of BaseDialog and passed to the
                // login dialog, which is shown before this one closes.
                new LoginDialog2(context, BaseDialog.callbackListener).show();
                dismiss();
            }
        });
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled and the first countdown message is sent at once, before
                // the request. The countdown runs whether or not the code is sent, and only its
                // end re-enables the button.
                getCodeButton.setEnabled(false);
                countdownHandler.sendMessage(countdownHandler.obtainMessage());
                requestCode(context, tel);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is trimmed, so whitespace alone gets the field error and no request is
                // made.
                String verificationCodeString = codeInput.getText().toString().trim();
                if(TextUtils.isEmpty(verificationCodeString)){
                    codeInput.setError("验证码不能为空");
                } else{
                    verifyCode(context, tel, verificationCodeString);
                }
            }
        });
    }

    /**
     * Replaces the characters at indices 3 to 6 with '*' and keeps the rest. For example,
     * 12345678901 becomes 123****8901, and the five-character 12345 becomes 123**. tel must not be
     * null.
     */
    private String maskTelNumber(String tel) {

        StringBuilder builder=new StringBuilder();
        for (int i=0;i<tel.length();i++){
            char value=tel.charAt(i);
            if(i >=3 && i<=6){
                builder.append('*');
            }else{
                builder.append(value);
            }

        }
        return builder.toString();
    }

    /**
     * Sends the typed code and the number as verifyCode and mobile on top of the base params.
     * While active, onBefore and onAfter toggle the progress view and the confirm button.
     */
    protected void verifyCode(Context context, String tel, final String verificationCode) {
        HashMap<String, String> params = RequestParams.getBaseParams(context);
        params.put("verifyCode", verificationCode);
        params.put("mobile", tel);
		SdkApiClient.checkVerifyCode(params, new ResultCallback<String>() {
            @Override
            public void onBefore() {
                if (active) {
                    showProgress(true);
                    confirmButton.setEnabled(false);
                }
            }

            @Override
            public void onError(Throwable throwable, String message) {
                if (active) {
                    Toast.makeText(VerificationTelDialog.this.context, VerificationTelDialog.this.context.getResources().getString(ResourceUtils.getString("networkerror")), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResult(int statusCode, String response) {
                if (active) {
                    if (statusCode == 200) {
                        //判断是否验证成功
                        try {
                            JSONObject jObject = new JSONObject(response);
                            // On status 1, ResetPwdDialog gets the number and this exact code,
                            // then this dialog closes if it is still showing. Other statuses show
                            // the wrong-code toast and keep the form.
                            if (jObject.getInt("status") == 1) {
                                new ResetPwdDialog(context, VerificationTelDialog.this.tel, verificationCode, callbackListener).show();
                                if (isShowing()) {
                                    dismiss();
                                }
                            } else {
                                Toast.makeText(context, "验证码输入不正确", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(VerificationTelDialog.this.context, VerificationTelDialog.this.context.getResources().getString(ResourceUtils.getString("networkerror")), Toast.LENGTH_SHORT).show();
                        } catch (NullPointerException e) {
                            Toast.makeText(VerificationTelDialog.this.context, VerificationTelDialog.this.context.getResources().getString(ResourceUtils.getString("networkerror")), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onAfter() {
                if (active) {
                    showProgress(false);
                    confirmButton.setEnabled(true);
                }
            }
        });
    }

    /**
     * The user's number is sent through sendVerifyCode to trigger the SMS. The base params carry the
     * other request fields.
     */
    protected void requestCode(Context context, String tel) {
        HashMap<String, String> params = RequestParams.getBaseParams(context);
        SdkApiClient.sendVerifyCode(params, tel, new ResultCallback<String>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onError(Throwable throwable, String message) {
                if (active) {
                    Toast.makeText(VerificationTelDialog.this.context, VerificationTelDialog.this.context.getResources().getString(ResourceUtils.getString("networkerror")), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResult(int statusCode, String response) {
                if (active) {
                    // On a 200 reply, any outcome other than status 1, including a parse error,
                    // shows the same send-failed toast; only onError uses the network-error text.
                    if (statusCode == 200) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("status") == 1) {
                                Toast.makeText(VerificationTelDialog.this.context, "验证码已成功发送至您的手机", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(VerificationTelDialog.this.context, "发送失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(VerificationTelDialog.this.context, "发送失败", Toast.LENGTH_SHORT).show();
                        } catch (NullPointerException e) {
                            Toast.makeText(VerificationTelDialog.this.context, "发送失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(VerificationTelDialog.this.context, "发送失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Built with the no-argument Handler constructor, so it posts to the Looper of the thread that
     * creates the dialog, which must have one. Each message lowers countdown and redraws the
     * button on a gray background with the seconds in red.
     */
    final Handler countdownHandler = new Handler() {
        public void handleMessage(Message m) {
            countdown--;
            getCodeButton.setText(Html.fromHtml("<font color='#ff0000'>" + countdown + "s后</font>" +
                    "<font color='#000000'>重新获取</font>"));
            getCodeButton.setBackgroundResource(ResourceUtils.getDrawable("bm_shape_btn_bg_gray"));
            // Starting from 60, the first message shows 59s and the 59th shows 1s. The 60th, about
            // 59 seconds after the click, reaches 0 and resets the counter, label and background,
            // then enables the button.
            if (countdown > 0) {
                Message message = countdownHandler.obtainMessage();
                countdownHandler.sendMessageDelayed(message, 1000);
            } else {
                countdown = 60;
                getCodeButton.setText("获取验证码");
                getCodeButton.setBackgroundResource(ResourceUtils.getDrawable("bm_shape_btn_bg"));
                getCodeButton.setEnabled(true);
            }
        }

        ;
    };

    /**
     * Cross-fades the status and form views over the system short animation time. Both start
     * VISIBLE so the fade can be seen, and whichever view fades out becomes GONE when its
     * animation ends.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getContext().getResources().getInteger(
                    android.R.integer.config_shortAnimTime);

            statusView.setVisibility(View.VISIBLE);
            statusView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    statusView.setVisibility(show ? View.VISIBLE
                            : View.GONE);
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
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            statusView.setVisibility(show ? View.VISIBLE : View.GONE);
            formView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Removes every pending message, which stops the countdown from updating a closed dialog's
     * button, and clears active so replies still in flight are ignored.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        active = false;
    }

    /**
     * Left empty; setup happens in bindViews from the constructor.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void initListeners() {

    }

}
