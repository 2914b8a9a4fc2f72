/*
 * Lets the signed-in user change their password. Two toggles switch the old and new password
 * fields between masked and plain text. The confirm button checks the three fields, and
 * updatePassword sends the change through SdkApiClient.modifyPassword. When the server reports
 * success, the fragment hides the soft keyboard and rewrites the stored login with the new
 * password, along with the saved account record if it belongs to the same user. It then pops
 * itself off the back stack. Every other outcome only shows a toast.
 */
package com.torvenix.sdk.ui.fragment.bmUserSetting;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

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
 * 修改密码Fragment
 */
public class BmUpdatePwdFragment extends BaseFragment {
    private BmTopActionbar actionBar;
    private EditText oldPwdInput;
    private EditText newPwdInput;
    private EditText confirmPwdInput;
    private Button confirmButton;

    private ToggleButton showOldPwdToggle;//旧密码复选框
    private ToggleButton showNewPwdToggle;//新密码复选框

    /**
     * Tracks whether each field currently shows plain text. The toggle listeners flip these flags
     * instead of reading isChecked, so with the default false the first toggle shows the text.
     */
    private boolean newPwdShown;
    private boolean oldPwdShown;

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // Resource ids are resolved by name through ResourceUtils, so these strings must match the
        // layout returned by getLayoutId. If one doesn't, findViewById returns null and the first
        // use of that field fails.
        actionBar = (BmTopActionbar) rootView.findViewById(ResourceUtils.getId("bm_user_update_pwd_actionbar"));
        oldPwdInput = (EditText) rootView.findViewById(ResourceUtils.getId("et_dialogUpdatePwd_inputOldPwd"));
        newPwdInput = (EditText) rootView.findViewById(ResourceUtils.getId("et_dialogUpdatePwd_inputNewPwd"));
        confirmPwdInput = (EditText) rootView.findViewById(ResourceUtils.getId("et_dialogUpdatePwd_inputConfirmPwd"));
        confirmButton = (Button) rootView.findViewById(ResourceUtils.getId("btn_dialogUpdatePwd_confirm"));
        // The fragment itself is the click listener, and onClick tells the confirm button apart by
        // reference.
        confirmButton.setOnClickListener(this);
        //开关按钮
        showNewPwdToggle = (ToggleButton) rootView.findViewById(ResourceUtils.getId("tb_dialogUpdatePwd_showOrHideNewPwd"));
        showOldPwdToggle = (ToggleButton) rootView.findViewById(ResourceUtils.getId("tb_dialogUpdatePwd_showOrHideOldPwd"));
        //显示和隐藏密码
        showNewPwdToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The branch follows the flag, not isChecked. With newPwdShown false the field
                // switches to plain text, with true it goes back to dots, and the flag is flipped
                // at the end.
                if (!newPwdShown) {
                    //显示密码
                    newPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    newPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // After the transformation is swapped, the field is redrawn and the cursor is put
                // back after the last character. For a six-character password that is position 6.
                newPwdInput.postInvalidate();
                String pwd = newPwdInput.getText().toString();
                newPwdInput.setSelection(pwd.length());
                newPwdShown = !newPwdShown;
            }
        });
        //显示和隐藏旧密码
        showOldPwdToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The same flag-driven toggle as for the new password, applied to the old password
                // field.
                if (!oldPwdShown) {
                    //显示密码
                    oldPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    oldPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                oldPwdInput.postInvalidate();
                String pwd = oldPwdInput.getText().toString();
                if (pwd != null) {
                    oldPwdInput.setSelection(pwd.length());
                }
                oldPwdShown = !oldPwdShown;
            }
        });
        initActionBar();
    }

    @Override
    protected int getLayoutId() {
        return ResourceUtils.getLayout("bm_fragment_cashflow_update_pwd");
    }

    /**
     * Sets the title and back icon. The back button hides the soft keyboard if a view has focus,
     * then pops this fragment without sending anything.
     */
    private void initActionBar() {
        actionBar.setMiddleTitle("修改密码", ResourceUtils.getColor("bm_sdk_color_black_000000"));
        actionBar.setLeftBtnResource(ResourceUtils.getDrawable("back"));
        actionBar.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The cast requires the fragment's context to be an Activity. The keyboard is only
                // hidden when some view holds focus, because getCurrentFocus supplies the window
                // token.
                Activity activity = (Activity) context;
                if (activity.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    activity.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                }
                // getFragmentManager returns null once the fragment is detached, and in that case
                // the pop is skipped.
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The checks run in order and stop at the first failure: an empty old password, then an
        // empty new password, then a confirmation that differs. Inputs are trimmed first, so "  "
        // counts as empty and "abc " matches "abc".
        if (v == confirmButton) {
            // 确认修改
            String oldPwd = oldPwdInput.getText().toString().trim();
            String newPwd = newPwdInput.getText().toString().trim();
            if (TextUtils.isEmpty(oldPwd)) {
                oldPwdInput.setError("输入的密码不能为空");
            } else if (TextUtils.isEmpty(newPwd)) {
                newPwdInput.setError("输入的密码不能为空");
            } else if (!newPwd.equals(confirmPwdInput.getText().toString().trim())) {
                confirmPwdInput.setError("两次输入的密码不一致");
            } else {
                updatePassword(oldPwd, newPwd);
            }
        }
    }

    /**
     * Builds the request from the decoded stored token and the channel settings, then posts it.
     * onBefore and onAfter are empty, so no progress view is shown while the request runs.
     */
    protected void updatePassword(final String oldPwd, final String newPwd) {
        // The token read here is reused in saveLogin on success, so the saved login keeps the same
        // token that was sent with this request.
        final String token = TokenUtils.decode(UserPrefs.getToken(context));
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("oldPassword", oldPwd);
        params.put("password", newPwd);
        params.put("terminal", ChannelConfig.platform);//手机类型
        params.put("platformId", ChannelConfig.productId);//渠道商编码
        params.put("statisticsNo", RequestParams.getStatisticsNo(context));
        SdkApiClient.modifyPassword(params, new ResultCallback<String>() {

            @Override
            public void onAfter() {

            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onResult(int statusCode, String content) {
                // Only HTTP 200 is parsed. The body must be JSON with an integer status: 1 means
                // success, and any other value comes with a msg field that is shown to the user.
                if (statusCode == 200) {
                    try {
                        JSONObject json = new JSONObject(content);
                        int status = json.getInt("status");
                        if (status == 1) {
                            // 成功
                            showToast("修改密码成功");
                            // 直接把软键盘隐藏
                            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            Activity activity = (Activity) context;
                            if (activity.getCurrentFocus() != null) {
                                im.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                activity.getWindow().setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                            }
                            // The stored user name is decoded the same way as the token. The saved
                            // account record is only updated when its username equals this decoded
                            // name, so a record for another account keeps its old password.
                            String decodeUserName = TokenUtils.decode(UserPrefs.getUserName(context, UserPrefs.getUserId(context)));
                            SimpleUserLocalRecord queryAccount = AccountStore.queryAccount();
                            if (queryAccount != null) {
                                if (TextUtils.equals(queryAccount.getUsername(), decodeUserName)) {
                                    AccountStore.saveUser(decodeUserName, newPwd);
                                }
                            }
                            // Rewrites the login preferences with the new password under the same
                            // user id, so later reads of the stored login return it.
                            UserPrefs.saveLogin(context, token, decodeUserName, newPwd, UserPrefs.getUserId(context));
                            if (getFragmentManager() != null) {
                                getFragmentManager().popBackStack();
                            }
                        } else {
                            String errorMsg = json.getString("msg");
                            showToast(errorMsg);
                        }
                    } catch (JSONException e) {
                        // A body that isn't JSON or lacks status or msg, and any
                        // NullPointerException during handling, both end in the same generic
                        // network-error toast.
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
                // Transport failures ignore the errorMsg they are given and show the generic
                // network-error text.
                showToast(context.getResources().getString(ResourceUtils.getString("networkerror")));
            }
        });
    }
}
