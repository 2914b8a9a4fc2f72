/*
 * Lets the user choose a new user name. The next button checks that the field isn't empty, then
 * SdkApiClient.modifyUsername sends the name with the stored token and channel values, while
 * setLoading swaps the form for a progress view. On success the fragment tells the optional
 * callback, updates the saved account and the account preferences with the new name, writes 0 to
 * the can-update flag and pops itself. A failure status shows the server message and calls
 * onFailure; network and parse errors only show a toast.
 */
package com.torvenix.sdk.ui.fragment.bmUserSetting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.http.api.bmSdkApi.ResultCallback;
import com.torvenix.sdk.http.api.bmSdkApi.SdkApiClient;
import com.torvenix.sdk.http.params.RequestParams;
import com.torvenix.sdk.ui.fragment.BaseFragment;
import com.torvenix.sdk.utils.AccountStore;
import com.torvenix.sdk.utils.ChannelConfig;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.utils.SimpleUserLocalRecord;
import com.torvenix.sdk.utils.TokenUtils;
import com.torvenix.sdk.widget.BmTopActionbar;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改用户名的页面。
 */
public class BmUpdateUserNameFragment extends BaseFragment {
    /**
     * Optional listener set by the settings screen. It stays null unless setCallback receives a
     * non-null value, and every use checks for null.
     */
    BmUserSettingFragment.UserSettingCallback callback;
    private BmTopActionbar actionBar;
    private Button nextButton;
    private TextView usernameInput;
    /**
     * setLoading swaps statusView and formView: the status view is shown while a request runs and
     * the form otherwise.
     */
    private View statusView;
    private View formView;

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        actionBar = (BmTopActionbar) rootView.findViewById(ResourceUtils.getId("bm_user_update_username_actionbar"));
        usernameInput = (TextView) rootView.findViewById(ResourceUtils.getId("bm_layout_dialog_modify_username_et_username"));
        nextButton = (Button) rootView.findViewById(ResourceUtils.getId("bm_layout_dialog_modify_username_btn_next"));
        nextButton.setOnClickListener(this);
        formView = rootView.findViewById(ResourceUtils.getId("bm_layout_dialog_modify_username_formview"));
        // Both ids must be present in the layout from getLayoutId, because setLoading dereferences
        // statusView and formView without checks.
        statusView = rootView.findViewById(ResourceUtils.getId("bm_register_status"));
        initActionBar();
    }

    /**
     * The back button hides the keyboard when a view has focus, then pops this fragment without
     * sending anything.
     */
    private void initActionBar() {
        actionBar.setMiddleTitle("修改用户名", ResourceUtils.getColor("bm_sdk_color_black_000000"));
        actionBar.setLeftBtnResource(ResourceUtils.getDrawable("back"));
        actionBar.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                Activity activity = (Activity) context;
                if (activity.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    activity.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                }
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return ResourceUtils.getLayout("bm_fragment_cashflow_modify_username");
    }

    @Override
    public void onClick(View v) {
        if (v == nextButton) {
            // 确认修改用户名
            final String username = usernameInput.getText().toString();
            if (validateUsername(username)) {
                final String token = TokenUtils.decode(UserPrefs.getToken(context));
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("token", token);
                params.put("platformId", ChannelConfig.productId);//渠道商编码
                params.put("statisticsNo", RequestParams.getStatisticsNo(context));
                params.put("terminal", ChannelConfig.platform);//手机类型
                params.put("username", username);
                SdkApiClient.modifyUsername(params, new ResultCallback<String>() {

                    // setLoading(true) runs in onBefore and setLoading(false) in onAfter, so the
                    // form is brought back after the request whatever its result.
                    @Override
                    public void onAfter() {
                        setLoading(false);
                    }

                    @Override
                    public void onBefore() {
                        setLoading(true);
                    }

                    @Override
                    public void onResult(int statusCode, String content) {
                        // Only HTTP 200 is parsed. Status 1 in the JSON body means success; any
                        // other value is a failure whose msg is shown.
                        if (statusCode == 200) {
                            try {
                                JSONObject json = new JSONObject(content);
                                int status = json.getInt("status");
                                if (status == 1) {
                                    // 成功
                                    if (callback != null) {
                                        // The callback receives null as the old name and the new
                                        // name second. The settings screen uses that second
                                        // argument to refresh its label.
                                        callback.onSuccess(null, username);
                                    }
                                    showToast("修改成功");
                                    SimpleUserLocalRecord account = AccountStore.queryAccount();

                                    // The saved account record is rewritten only when it belongs
                                    // to the current user, judged by the decoded stored name.
                                    // After that it holds the new name and an empty password.
                                    if (account != null &&
                                            TextUtils.equals(TokenUtils.decode(UserPrefs.getUserName(context, UserPrefs.getUserId(context))), account.getUsername())) {
                                        AccountStore.saveUser(username, "");
                                    }
                                    // The comparison above reads the stored name, so it must run
                                    // before this call passes the new name into the account
                                    // preferences.
                                    UserPrefs.saveAccount(context, username, token, UserPrefs.getUserId(context));
                                    // 取消可以修改用户名的标志
                                    UserPrefs.saveCanUpdateUserName(context, 0);
                                    if (getFragmentManager() != null) {
                                        getFragmentManager().popBackStack();
                                    }
                                } else {
                                    String errorMsg = json.getString("msg");
                                    showToast(errorMsg);
                                    if (callback != null) {
                                        callback.onFailure();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showToast(context.getResources().getString(ResourceUtils.getString("networkerror")));
                            } catch (NullPointerException e) {
                                showToast(context.getResources().getString(ResourceUtils.getString("networkerror")));
                            }
                        } else {
                            showToast(context.getResources().getString(ResourceUtils.getString("networkerror")));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, String errorMsg) {
                        // Transport errors show the generic text and don't reach the callback
                        // either.
                        showToast(context.getResources().getString(ResourceUtils.getString("networkerror")));
                    }
                });
            }
        }

    }


    /**
     * A null argument is ignored, so it cannot clear a callback that was set before.
     */
    public void setCallback(BmUserSettingFragment.UserSettingCallback callback) {
        if (callback != null) {
            this.callback = callback;
        }
    }

    /**
     * Clears any earlier error first, then flags an empty string. For example "" sets the error
     * and returns false, while "a" returns true.
     */
    private boolean validateUsername(String user) {
        boolean valid = false;

        // Reset errors.
        usernameInput.setError(null);

        if (TextUtils.isEmpty(user)) {
            usernameInput.setError("用户名不能为空");
            valid = false;
        } else {
            valid = true;
        }
        return valid;
    }


    /**
     * Shows the progress UI and hides the form.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void setLoading(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // Both views fade over the system's short animation time. Each is made visible first
            // so its fade can be seen, and each listener sets the final visibility when its fade
            // ends.
            int shortAnimTime = getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);

            statusView.setVisibility(View.VISIBLE);
            // With show true the status view fades to alpha 1 and stays VISIBLE, while the form
            // fades to 0 and becomes GONE. With show false both are reversed.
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
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            statusView.setVisibility(show ? View.VISIBLE : View.GONE);
            // Below that API level the two views are swapped at once, without animation.
            formView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }
}
