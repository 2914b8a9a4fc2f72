/*
 * Runs the first step of password recovery. The user enters a user name or phone number, and the
 * dialog asks the server through checkPhoneRegistered whether it is registered. On the expected
 * status it passes the number to VerificationTelDialog and closes itself. Views are bound and
 * listeners attached from the constructor through bindViews, so the BaseDialog hooks stay empty.
 * While the request runs, showProgress swaps the form for a status view and the confirm button is
 * disabled; onAfter restores both. Two links switch back to LoginDialog2 or open the
 * customer-service web page.
 */
package com.torvenix.sdk.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torvenix.sdk.CallbackListener;
import com.torvenix.sdk.config.UrlConfig;
import com.torvenix.sdk.dialog.base.BaseDialog;
import com.torvenix.sdk.http.api.bmSdkApi.ResultCallback;
import com.torvenix.sdk.http.api.bmSdkApi.SdkApiClient;
import com.torvenix.sdk.http.params.RequestParams;
import com.torvenix.sdk.ui.activity.CommonWebActivity;
import com.torvenix.sdk.utils.ResourceUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdDialog extends BaseDialog{

    private EditText phoneInput;
    private Button confirmButton;
    /**
     * Holds the input controls; showProgress fades it out while a request runs and back in
     * afterwards.
     */
    private View formView;
    /**
     * Holds the progress indicator; once its fade ends, only one of statusView and formView is
     * left visible.
     */
    private View statusView;
    private TextView toLoginLink;
    private TextView serviceLink;

    private boolean active = false;

    public ForgetPwdDialog(Context context,  CallbackListener callbackListener) {
        super(context, callbackListener);
        this.active = true;
        // The layout must be set before bindViews, because every findViewById call there looks up
        // views in this content.
        this.setContentView(ResourceUtils.getLayout("bm_dialog_forget_pwd"));
        bindViews();
    }

    private void bindViews() {
        phoneInput = (EditText) findViewById(ResourceUtils.getId("et_dialogForgetPwd_inputTel"));
        confirmButton = (Button) findViewById(ResourceUtils.getId("btn_dialogForgetPwd_confirm"));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed, so text that is only whitespace counts as empty and gets
                // the field error instead of a request.
                String tel = phoneInput.getText().toString().trim();
                if(TextUtils.isEmpty(tel)){
                    phoneInput.setError("用户名或者手机号不能为空");
                }else{
                    requestReset(tel,context);
                }
            }
        });
        statusView = findViewById(ResourceUtils.getId("bm_forgetPwdDialog_status"));
        formView = findViewById(ResourceUtils.getId("bm_forgetPwdDialog_form"));
        toLoginLink = (TextView) findViewById(ResourceUtils.getId("tv_dialogForgetPwd_toLogin"));
        toLoginLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login dialog is shown before this one is dismissed and receives the same
                // callbackListener, so the caller's callback carries over.
                new LoginDialog2(context, callbackListener).show();
                dismiss();
            }
        });
        serviceLink = (TextView) findViewById(ResourceUtils.getId("bm_forget_pwd_kefu"));
        serviceLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog is not dismissed, so it is still there when the user comes back from
                // the customer-service activity.
                Intent intent = new Intent(context, CommonWebActivity.class);
                intent.putExtra("title", "客服中心");
                intent.putExtra("url", UrlConfig.h5Host + UrlConfig.kefuPath);
                context.startActivity(intent);
            }

        });
    }

    /**
     * Left empty: all setup is done by bindViews from the constructor.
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

    /**
     * The request sends tel directly. The params map, including "nameOrTel", is built but never
     * passed to checkPhoneRegistered.
     */
    protected void requestReset(final String tel, final Context context) {
        HashMap<String, String> params = RequestParams.getBaseParams(context);
        params.put("nameOrTel", tel);
        // Each callback first checks isShowing, so a reply that arrives after the dialog has
        // closed changes no views and shows no toast.
        SdkApiClient.checkPhoneRegistered(tel, new ResultCallback<String>() {
            @Override
            public void onBefore() {
                if (isShowing()) {
                    // Disabling the button until onAfter runs keeps a second tap from starting a
                    // parallel request.
                    showProgress(true);
                    confirmButton.setEnabled(false);
                }
            }

            @Override
            public void onError(Throwable throwable, String message) {
                if (isShowing()) {
                    Toast.makeText(ForgetPwdDialog.this.context, ForgetPwdDialog.this.context.getResources().getString(ResourceUtils.getString("networkerror")), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResult(int statusCode, String response) {
                if (isShowing()) {
                    // A non-200 code, an unparseable body and a missing status field all end in
                    // the same network-error toast.
                    if (statusCode == 200) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only status 20902002 moves on: VerificationTelDialog gets the
                            // trimmed input and this dialog closes. Every other status shows the
                            // not-registered message and keeps the form for another try.
                            if (jsonObject.getInt("status") == 20902002) {
                                new VerificationTelDialog(ForgetPwdDialog.this.context, tel, callbackListener).show();
                                dismiss();
                            } else {
                                Toast.makeText(ForgetPwdDialog.this.context, "此手机未被注册", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(ForgetPwdDialog.this.context, ForgetPwdDialog.this.context.getResources().getString(ResourceUtils.getString("networkerror")), Toast.LENGTH_SHORT).show();
                        } catch (NullPointerException e) {
                            Toast.makeText(ForgetPwdDialog.this.context, ForgetPwdDialog.this.context.getResources().getString(ResourceUtils.getString("networkerror")), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ForgetPwdDialog.this.context, ForgetPwdDialog.this.context.getResources().getString(ResourceUtils.getString("networkerror")), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onAfter() {
                // Undoes onBefore. Because of the isShowing guard, a dialog dismissed mid-request
                // leaves its views as they were.
                if (isShowing()) {
                    showProgress(false);
                    confirmButton.setEnabled(true);
                }
            }
        });
    }

    /**
     * Cross-fades the form and status views over the system short animation time. Both start
     * VISIBLE so the fade can be seen, and each end listener sets the faded-out view to GONE. With
     * show=true the status view goes to alpha 1 and the form to 0; show=false reverses this.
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
     * Clears active after the base dismissal has run; the network callbacks in this class check
     * isShowing rather than this flag.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        active = false;
    }
}
