/*
 * Shows the current user's real-name verification state and, when no name and ID number are
 * stored, collects and submits them. initData reads the stored name and ID for the current user id
 * from UserPrefs. If both exist it shows masked read-only values; otherwise it shows the input
 * form and looks up a BmSettingFragment in the same fragment manager. onClick checks the inputs
 * locally, posts them with the decoded token to SdkApiClient.submitRealName, and on success stores
 * them, refreshes the settings fragment and calls fetchUserInfo, which reloads the profile into
 * UserPrefs, notifies BaseDialog.callbackListener and pops the back stack.
 */
package com.torvenix.sdk.ui.fragment.bmUserSetting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torvenix.sdk.BMApi;
import com.torvenix.sdk.dialog.base.BaseDialog;
import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.http.api.bmSdkApi.SdkApiClient;
import com.torvenix.sdk.http.api.bmSdkApi.ResultCallback;
import com.torvenix.sdk.http.params.RequestParams;
import com.torvenix.sdk.http.bean.TokenGetUserBean;
import com.torvenix.sdk.ui.fragment.BaseFragment;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.utils.TokenUtils;
import com.torvenix.sdk.utils.ChannelConfig;
import com.torvenix.sdk.widget.BmTopActionbar;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class BmAuthFragment extends BaseFragment {

    private BmTopActionbar actionbar;
    private TextView hintView;
    private TextView nameView;
    private TextView identityCardView;
    private EditText nameInput;
    private EditText identityCardInput;
    private Button authButton;

    /**
     * Set only in initData's unverified branch, and only when a BmSettingFragment is already
     * registered with the fragment manager; it stays null otherwise, which the success path checks
     * before using it.
     */
    private BmSettingFragment settingFragment;

    @Override
    protected void initData() {
        // Both values are keyed by the current user id, so each logged-in user sees their own
        // state; the form is hidden only when both values are non-empty.
        String realName = UserPrefs.getRealName(context, UserPrefs.getUserId(context));
        String idCardNumber = UserPrefs.getIdCardNumber(context, UserPrefs.getUserId(context));

        if (!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(idCardNumber)) {
            nameView.setVisibility(View.VISIBLE);
            identityCardView.setVisibility(View.VISIBLE);
            nameInput.setVisibility(View.GONE);
            identityCardInput.setVisibility(View.GONE);
            authButton.setVisibility(View.GONE);

            hintView.setText("您的账号已通过实名认证。");
            // The name keeps only its last character: for a three-character name, indices 0 to 1
            // become stars, giving two stars and then the final character, and a two-character
            // name becomes one star plus the last character.
            nameView.setText(maskString(realName, 0, realName.length() - 2));
            // The ID keeps its first and last characters: an 18-character number masks indices 1
            // to 16, leaving 16 stars between them.
            identityCardView.setText(maskString(idCardNumber, 1, idCardNumber.length() -2));
        } else {
            hintView.setText("根据国家规定，游戏用户需实名认证~");
            nameView.setVisibility(View.GONE);
            identityCardView.setVisibility(View.GONE);
            nameInput.setVisibility(View.VISIBLE);
            identityCardInput.setVisibility(View.VISIBLE);
            authButton.setVisibility(View.VISIBLE);

            // Every fragment in the list is checked, so if several BmSettingFragment instances are
            // present the last one found is kept.
            if (getFragmentManager() != null && getFragmentManager().getFragments() != null
                    && getFragmentManager().getFragments().size() != 0) {
                for (Fragment fragment : getFragmentManager().getFragments()) {
                    if (fragment instanceof BmSettingFragment) {
                        settingFragment = (BmSettingFragment) fragment;
                    }
                }
            }
        }
    }

    @Override
    protected void initViews() {
        actionbar = (BmTopActionbar) rootView.findViewById(ResourceUtils.getId("bm_user_auth_actionbar"));
        hintView = (TextView) rootView.findViewById(ResourceUtils.getId("tv_user_auth_hint"));
        nameInput = (EditText) rootView.findViewById(ResourceUtils.getId("ed_user_auth_input_name"));
        nameView = (TextView) rootView.findViewById(ResourceUtils.getId("tv_user_auth_name"));
        identityCardInput = (EditText) rootView.findViewById(ResourceUtils.getId("ed_user_auth_input_identity_card"));
        identityCardView = (TextView) rootView.findViewById(ResourceUtils.getId("tv_user_auth_identity_card"));
        authButton = (Button) rootView.findViewById(ResourceUtils.getId("btn_user_auth"));

        // The fragment itself is the click listener; onClick filters by view, so only the submit
        // button triggers anything there.
        authButton.setOnClickListener(this);
        setupActionBar();
    }

    private void setupActionBar() {
        actionbar.setMiddleTitle("实名认证", ResourceUtils.getColor("bm_sdk_color_black_000000"));
        actionbar.setLeftBtnResource(ResourceUtils.getDrawable("back"));
        actionbar.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Requires the fragment's context to be an Activity; any other Context type would
                // throw ClassCastException at this cast.
                Activity activity = (Activity) context;
                // The keyboard is hidden only when some view holds focus, because the window token
                // is taken from that focused view.
                if (activity.getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                }
                if (getFragmentManager() != null) {
                    // Pops the top back stack entry; when the stack is empty the call has nothing
                    // to pop.
                    getFragmentManager().popBackStack();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return ResourceUtils.getLayout("bm_fragment_auth_identity");
    }

    @Override
    public void onClick(View v) {
        // Validation stops at the first failing field, so the ID error only appears once the name
        // passes.
        if (v == authButton) {
            final String realName = nameInput.getText().toString();
            final String idCard = identityCardInput.getText().toString();
            if (!isValidName(realName)) {
                nameInput.setError("请填写正确的姓名");
            } else if (!isValidIdCard(idCard)) {
                identityCardInput.setError("请填写正确的身份证号");
            } else {
                // The stored token is decoded before sending, and the same decoded value is passed
                // on to fetchUserInfo after success, which is why it is final.
                final String token = TokenUtils.decode(UserPrefs.getToken(context));
                HashMap<String, String> params = new HashMap<>();
                params.put("realName", realName);
                // The keys are sent exactly as written, including the iDCardNumber spelling.
                params.put("iDCardNumber", idCard);
                params.put("token", token);
                params.put("terminal", ChannelConfig.platform);
                // The game id is sent in its string form, produced by concatenating it with an
                // empty string.
                params.put("gameId", "" + BMApi.getCpGameId());
                params.put("platformId", ChannelConfig.productId);
                SdkApiClient.submitRealName(params, new ResultCallback<String>() {
                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onResult(int statusCode, String content) {
                        // Server replies arrive through onResult. HTTP 200 with status 1 means
                        // success, and any other status shows the server's msg.
                        if (statusCode == 200) {
                            try {
                                JSONObject jsonObject = new JSONObject(content);
                                // Local storage happens only after the server accepts the data, so
                                // a rejected or failed submit leaves the user shown as unverified
                                // the next time initData runs.
                                if (jsonObject.getInt("status") == 1) { // 保存姓名与身份证到本地
                                    Toast.makeText(context, "实名认证成功", Toast.LENGTH_SHORT).show();
                                    UserPrefs.saveRealName(context, realName, UserPrefs.getUserId(context));
                                    UserPrefs.saveIdCardNumber(context, idCard, UserPrefs.getUserId(context));

                                    if (settingFragment != null) {
                                        settingFragment.refreshAuthState();
                                    }

                                    // The fragment is popped only inside fetchUserInfo's success
                                    // branch, so if the profile reload fails the form stays on
                                    // screen even though the name and ID are already saved.
                                    fetchUserInfo(token);
                                } else {
                                    String s = jsonObject.getString("msg");
                                    Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // A malformed response body is only logged, so the user sees no
                                // toast in that case.
                                e.printStackTrace();
                            }
                        } else {
                            // Any non-200 code is reported with the generic network error string
                            // rather than the server's message.
                            Toast.makeText(context, ResourceUtils.getString("networkerror"), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e, String content) {
                        Toast.makeText(context, ResourceUtils.getString("networkerror"), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Does nothing when the token is empty, so in that case no profile refresh, outside callback
     * or back navigation happens.
     */
    private void fetchUserInfo(final String tk) {
        if (!TextUtils.isEmpty(tk)) {
            HashMap<String, String> params = RequestParams.getBaseParams(context);
            params.put("token", tk);
            SdkApiClient.getUserByToken(tk, params, new com.torvenix.sdk.http.api.callback.ResultCallback<TokenGetUserBean>() {
                @Override
                public void onSuccess(TokenGetUserBean data) {
                    try {
                        // Status 1 means the profile is present; any other status, or a null data
                        // or content object caught below as NullPointerException, resets the
                        // session to state 0 with an empty phone.
                        if (data.getStatus() == 1) {

                            TokenGetUserBean.ContentBean content = data.getContent();
                            int userId = content.getUserId();
                            // The user id is saved first, and every save that follows in this
                            // branch is keyed by this server-returned id.
                            UserPrefs.saveUserId(context, userId);
                            int usernameStatus = content.getUsernameStatus(); // 用户的绑定状态

                            String tel = content.getPhone();
                            String userName = content.getUsername();
                            String nickName = content.getNickname();
                            String avatar = content.getAvatar();
                            String birthday = content.getBirthday();
                            UserPrefs.saveUserName(context, userName, userId);
                            UserPrefs.saveNickName(context, nickName, userId);
                            UserPrefs.saveHeadUrl(context, avatar, userId);
                            UserPrefs.saveSession(context, usernameStatus, tel, userId);
                            UserPrefs.saveBirthday(context, birthday, userId);
                            // The account entry, holding the user name and token, is stored only
                            // when a phone number came back.
                            if (!TextUtils.isEmpty(tel)) {
                                UserPrefs.saveAccount(context, userName, tk, userId);
                            }

                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isAuthenticated", true);
                            // The birthday is read back from UserPrefs under the id saved above,
                            // so it reflects the value just written by saveBirthday.
                            bundle.putString("birthday", UserPrefs.getBirthday(context, UserPrefs.getUserId(context)));

                            // callbackListener is a static field on BaseDialog; when none is
                            // registered, the success is not reported outside the SDK.
                            if (BaseDialog.callbackListener != null) {
                                BaseDialog.callbackListener.onRealNameAuthSuccess(bundle);
                            }

                            if (getFragmentManager() != null) {
                                getFragmentManager().popBackStack();
                            }

                        } else {
                            UserPrefs.saveSession(context, 0, "", UserPrefs.getUserId(context));
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        UserPrefs.saveSession(context, 0, "", UserPrefs.getUserId(context));
                    }
                }

                @Override
                public void onError(String errorType) {
                    // onError resets the session to state 0 with an empty phone, even though the
                    // real-name data was already saved locally.
                    UserPrefs.saveSession(context, 0, "", UserPrefs.getUserId(context));
                }
            });
        }
    }

    /**
     * 把name从给定起始位置（从0开始）到给定结束位置（从0开始）的字符替换成*
     */
    public static String maskString(String name, int beginIndex, int endIndex) {
        // Null or empty input returns an empty string, and a single-character string is returned
        // unmasked because of the length check below.
        if (TextUtils.isEmpty(name)) {
            return "";
        }

        if (name.length() > 1) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < name.length(); i++) {
                char charAt = name.charAt(i);
                // Both bounds are inclusive: with beginIndex 1 and endIndex 3, "abcde" becomes
                // "a***e", and an endIndex below beginIndex masks nothing.
                if (i < beginIndex || i > endIndex) {
                    sb.append(charAt);
                } else {
                    sb.append('*');
                }
            }
            return sb.toString();
        }
        return name;
    }

    /**
     * 验证姓名是否合法
     * 规定：1-15位，汉字
     */
    public static boolean isValidName(String name) {
        // Accepts 1 to 15 characters, each in the CJK range U+4E00 to U+9FA5; letters, digits,
        // spaces or punctuation anywhere in the name make it fail.
        if (!TextUtils.isEmpty(name)) {
            int length = name.length();
            if (length < 1 || length > 15) {
                return false;
            }

            Pattern compile = Pattern.compile("^[\u4e00-\u9fa5]+$");
            return compile.matcher(name).matches();
        }
        return false;
    }

    /**
     * 验证身份证号是否合法
     */
    public static boolean isValidIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return false;
        }
        // First tries the 15-digit format: a non-zero digit, seven more digits, a two-digit month
        // up to 12, a two-digit day up to 31 and three digits, 1+7+2+2+3 = 15.
        Pattern compile = Pattern.compile("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$");
        if (compile.matcher(idCard).matches()) {
            return true;
        }
        // Then tries the 18-character format: a non-zero digit and five digits, a four-digit year
        // not starting with 0, month, day, three digits and a final digit or uppercase X, so a
        // lowercase x is rejected.
        compile = Pattern.compile("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$");
        if (compile.matcher(idCard).matches()) {
            return true;
        }
        return false;
    }
}
