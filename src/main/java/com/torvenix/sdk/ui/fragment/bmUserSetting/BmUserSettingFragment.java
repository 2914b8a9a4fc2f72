/*
 * Shows the account settings page. initData fills in the decoded user name and a masked phone
 * number from UserPrefs, and decides whether the user-name row reacts to clicks. onClick opens the
 * rename, phone-binding and password screens through navigator, and wires UserSettingCallback
 * listeners so their results flow back into this page's labels. It also opens a QQ chat or group
 * through view intents. Phone binding takes two steps: a check screen whose success replaces it
 * with the bind screen.
 */
package com.torvenix.sdk.ui.fragment.bmUserSetting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.ui.fragment.BaseFragment;
import com.torvenix.sdk.ui.fragment.bmHome.UserInfosFragment;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.utils.StringUtils;
import com.torvenix.sdk.utils.TokenUtils;
import com.torvenix.sdk.widget.BmTopActionbar;

import java.util.List;

/**
 * describe:用户设置界面
 */
public class BmUserSettingFragment extends BaseFragment {

    private BmTopActionbar actionBar;
    private TextView usernameText;
    private TextView phoneText;
    private TextView certificationText;
    private TextView paySettingText;
    private TextView modifyPwdText;
    private TableRow usernameRow;
    /**
     * Optional listener that is told the new user name after a successful rename; it is set
     * through setUserInfoCallback.
     */
    private UserInfosFragment.MessageCallback userInfoCallback;
    private TableRow phoneRow;
    private TableRow pwdRow;
    private TextView qqText;
    private TextView groupText;
    /**
     * The can-update flag value at which initData disables the user-name row.
     */
    private final int fixedValue = 1;

    @Override
    protected void initData() {
        // Reads views assigned in initViews, so it relies on initViews having run first.
        usernameText.setText(TokenUtils.decode(UserPrefs.getUserName(context, UserPrefs.getUserId(context))));
        // The phone label is only replaced when a number is stored for the current user id, and
        // that number passes through maskPhone before it is shown.
        if (!TextUtils.isEmpty(UserPrefs.getTel(context, UserPrefs.getUserId(context)))) {
            String tel = UserPrefs.getTel(context, UserPrefs.getUserId(context));
            String phone = StringUtils.maskPhone(tel);
            phoneText.setText(phone);
        }
        // When the flag equals fixedValue the row loses its listener; otherwise it keeps the
        // fragment as listener. This overrides the listener that initViews sets unconditionally.
        if (UserPrefs.getCanUpdateUserName(context) == fixedValue) {
            usernameRow.setOnClickListener(null);
        } else {
            usernameRow.setOnClickListener(this);
        }
    }

    @Override
    protected void initViews() {
        actionBar = (BmTopActionbar) rootView.findViewById(ResourceUtils.getId("bm_user_setting_actionbar"));
        usernameText = (TextView) rootView.findViewById(ResourceUtils.getId("bm_user_setting_modify_username"));
        phoneText = (TextView) rootView.findViewById(ResourceUtils.getId("bm_user_setting_modify_tel"));
        certificationText = (TextView) rootView.findViewById(ResourceUtils.getId("bm_user_setting_certification"));
        paySettingText = (TextView) rootView.findViewById(ResourceUtils.getId("bm_user_setting_pay_setting"));
        modifyPwdText = (TextView) rootView.findViewById(ResourceUtils.getId("bm_user_setting_modify_pwd"));
        //用户设置QQ
        qqText = (TextView) rootView.findViewById(ResourceUtils.getId("bm_kefu_qq"));
        qqText.setOnClickListener(this);
        //用户群设置
        groupText = (TextView) rootView.findViewById(ResourceUtils.getId("bm_player_group"));
        groupText.setOnClickListener(this);
        usernameRow = (TableRow) rootView.findViewById(ResourceUtils.getId("bm_layout_dialog_user_by_floatview_rl_username"));
        usernameRow.setOnClickListener(this);
        phoneRow = (TableRow) rootView.findViewById(ResourceUtils.getId("bm_layout_dialog_user_by_floatview_rl_bindphone"));
        phoneRow.setOnClickListener(this);
        pwdRow = (TableRow) rootView.findViewById(ResourceUtils.getId("bm_layout_dialog_user_by_floatview_rl_modifypwd"));
        pwdRow.setOnClickListener(this);
        initActionBar();
    }

    private void initActionBar() {
        actionBar.setMiddleTitle("设置", ResourceUtils.getColor("bm_sdk_color_black_000000"));
        actionBar.setLeftBtnResource(ResourceUtils.getDrawable("back"));
        actionBar.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return ResourceUtils.getLayout("bm_fragment_cashflow_user_setting");
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by reference. The certification and pay-setting branches do
        // nothing.
        if (v == usernameRow) {
            BmUpdateUserNameFragment fragment = new BmUpdateUserNameFragment();
            // On a successful rename the label shows the new name, the user-info listener is told,
            // and the row stops taking clicks so the rename screen can't be opened again. Nothing
            // happens on failure.
            fragment.setCallback(new UserSettingCallback() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess(String old, String news) {
                    if (usernameText != null) {
                        usernameText.setText(news);
                        if (userInfoCallback != null) {
                            userInfoCallback.onMessage(news);
                        }
                        usernameRow.setOnClickListener(null);
                    }
                }
            });
            navigator.addFragment(fragment);

        } else if (v == phoneRow) {
            BmBindCheckTelFragment fragment = new BmBindCheckTelFragment();

            // The check screen is added before its listener is set. Its success pops the check
            // screen off the back stack and adds the bind screen in its place.
            navigator.addFragment(fragment);
            fragment.setBindListener(new UserSettingCallback() {

                @Override
                public void onSuccess(String old, String news) {
                    if (getFragmentManager() != null) {
                        getFragmentManager().popBackStack();
                    }
                    // open modify tel Fragment
                    BmBindTelFragment fragment = new BmBindTelFragment();

                    navigator.addFragment(fragment);
                    // When the bind screen succeeds, the label shows the masked form of the first
                    // argument it passes back.
                    fragment.setCallback(new UserSettingCallback() {
                        @Override
                        public void onSuccess(String old, String news) {
                            String tel = StringUtils.maskPhone(old);
                            phoneText.setText(tel);
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                }

                @Override
                public void onFailure() {

                }
            });
        } else if (v == certificationText) {
            // 暂无操作
        } else if (v == paySettingText) {
            // 暂无操作
        } else if (v == pwdRow) {
            BmUpdatePwdFragment fragment = new BmUpdatePwdFragment();
            navigator.addFragment(fragment);
        } else if (v == qqText) {
            // The chat number comes from the label's own text, trimmed, and is appended to the
            // chat URI.
            String qqNumber = qqText.getText().toString().trim();
            openQqChat(qqNumber);
        } else if (v == groupText) {
            // Fixed key that openQqGroup appends to the group-join URI.
            String qqGroup = "pWvkky_5HfiUoJYzuFpJfhgj2IQaaEk5";
            openQqGroup(qqGroup);
        }
    }

    /**
     * 主要用于：打开QQ聊天窗口
     *
     * @param qqNumber
     */
    private void openQqChat(String qqNumber) {
        // Opens the chat only when the client package is installed; otherwise a toast says it is
        // missing.
        boolean mIsQQCanUse = isQqInstalled(context);
        if (mIsQQCanUse) {
            String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber;

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl));
            // setFlags replaces any earlier flags instead of adding to them, and the action is set
            // again after the constructor has already set it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction(Intent.ACTION_VIEW);
            context.startActivity(intent);
        } else {
            showToast("您的手机暂未安装QQ客户端");
        }
    }

    /**
     * 描述：检查QQ是否安装.
     *
     * @param mContext 上下文
     * @return true为安装，false为未安装
     */
    private static boolean isQqInstalled(Context mContext) {
        // Scans the installed packages for the client's package name and stops at the first match.
        // A null list counts as not installed.
        PackageManager pm = mContext.getPackageManager();
        boolean installed = false;
        List<PackageInfo> packageList = pm.getInstalledPackages(0);
        if (packageList != null) {
            for (int i = 0; i < packageList.size(); i++) {
                PackageInfo packageInfo = packageList.get(i);
                if ("com.tencent.mobileqq".equals(packageInfo.packageName)) {
                    installed = true;
                    break;
                }
            }
        }
        return installed;
    }
    private void openQqGroup(String key) {
        Intent intent = new Intent();
        // The url parameter inside the deep-link URI is URL-encoded and ends with the key. If no
        // activity handles the intent, startActivity throws and the exception becomes a toast.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            showToast("未安装手Q或安装的版本不支持");
        }

    }

    public void setUserInfoCallback(UserInfosFragment.MessageCallback userInfoCallback) {
        this.userInfoCallback = userInfoCallback;
    }

    /**
     * Result listener shared by the rename, phone-check and phone-bind screens. Which argument
     * carries the new value depends on the caller; for example, the rename screen passes null and
     * then the new name.
     */
    public interface UserSettingCallback {
        void onSuccess(String old, String news);

        void onFailure();
    }
}
