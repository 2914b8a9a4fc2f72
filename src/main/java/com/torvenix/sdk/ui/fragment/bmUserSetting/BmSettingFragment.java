/*
 * Shows the account settings screen: a version label, the stored user name, the real-name
 * verification state, and rows that open the verification, user-name and password fragments
 * through navigator. The name row reacts to clicks only when UserPrefs.getCanUpdateUserName
 * returns 1, and after a successful rename its listener is removed, so no second rename can be
 * started from this screen.
 */
package com.torvenix.sdk.ui.fragment.bmUserSetting;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TableRow;
import android.widget.TextView;

import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.ui.fragment.BaseFragment;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.utils.TokenUtils;
import com.torvenix.sdk.widget.BmTopActionbar;

public class BmSettingFragment extends BaseFragment {

    private BmTopActionbar actionBar;
    private TableRow authRow, nameRow, passwordRow, versionRow;
    private TextView authStateText, userNameText, versionText;
    private final int type;
    /**
     * Assigned in getLayoutId and read by initData to look up the stored user name.
     */
    private long userId;

    public BmSettingFragment() {
        type = 1;
    }

    @Override
    protected void initData() {
        String versionName = "V2.7.1";
        versionText.setText(versionName);

        // The user name is shown after passing through TokenUtils.decode, not as stored.
        userNameText.setText(TokenUtils.decode(UserPrefs.getUserName(context, userId)));

        // 实名认证
        String realName = UserPrefs.getRealName(context, UserPrefs.getUserId(context));
        // The profile counts as verified only when both the real name and the ID card number
        // are non-empty for the current user. If either is empty, it shows as unverified.
        String idCardNumber = UserPrefs.getIdCardNumber(context, UserPrefs.getUserId(context));
        if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCardNumber)) {
            authStateText.setText("未认证");
        } else {
            authStateText.setText("已认证");
        }
    }

    /**
     * Marks the screen as verified without re-reading the stored real name or ID card number.
     */
    public void refreshAuthState() {
        authStateText.setText("已认证");// 赋值
    }

    @Override
    protected void initViews() {
        actionBar = (BmTopActionbar) rootView.findViewById(ResourceUtils.getId("bm_user_auth_actionbar"));
        authRow = (TableRow) rootView.findViewById(ResourceUtils.getId("bm_user_auth"));
        nameRow = (TableRow) rootView.findViewById(ResourceUtils.getId("bm_user_name"));
        passwordRow = (TableRow) rootView.findViewById(ResourceUtils.getId("bm_user_change_password"));
        versionRow = (TableRow) rootView.findViewById(ResourceUtils.getId("bm_user_version"));
        authStateText = (TextView) rootView.findViewById(ResourceUtils.getId("tv_auth_state"));
        userNameText = (TextView) rootView.findViewById(ResourceUtils.getId("tv_user_name"));
        versionText = (TextView) rootView.findViewById(ResourceUtils.getId("tv_version"));

        authRow.setOnClickListener(this);
        // 只有允许修改用户名时才响应点击
        if (UserPrefs.getCanUpdateUserName(context) != 1) {
            nameRow.setOnClickListener(null);
        } else {
            nameRow.setOnClickListener(this);
        }
        passwordRow.setOnClickListener(this);

        setupActionBar();
    }

    private void setupActionBar() {
        actionBar.setMiddleTitle("设置", ResourceUtils.getColor("bm_sdk_color_black_000000"));
        actionBar.setLeftBtnResource(ResourceUtils.getDrawable("back"));
        // Hides the keyboard as the bind-phone screen does, needing an Activity context and a
        // focused view, then pops this fragment.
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
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The current user id is captured here, before the layout resource is resolved and
        // returned.
        userId = UserPrefs.getUserId(context);
        return ResourceUtils.getLayout("bm_fragment_setting");
    }

    @Override
    public void onClick(View v) {
        if (v == authRow) { // 跳转到auth页面
            BmAuthFragment fragment = new BmAuthFragment();
            navigator.addFragment(fragment);
        } else if (v == nameRow) { // 跳转到写用户名页面
            BmUpdateUserNameFragment fragment = new BmUpdateUserNameFragment();
            // The callback's second argument is taken as the new name and shown at once. The row's
            // listener is then removed, so the rename cannot be reopened until initViews runs
            // again.
            fragment.setCallback(new BmUserSettingFragment.UserSettingCallback() {
                @Override
                public void onSuccess(String old, String news) {
                    // The null check skips the update if the views have not been set up.
                    if (userNameText != null) {
                        userNameText
                                .setText(news);
                        nameRow.setOnClickListener(null);
                    }
                }

                @Override
                public void onFailure() {

                }
            });
            navigator.addFragment(fragment);
        } else if (v == passwordRow) { // 跳转到update_password页面
            BmUpdatePwdFragment fragment = new BmUpdatePwdFragment();
            navigator.addFragment(fragment);
        }

    }
}
