/*
 * Shows the logged-in user's personal center: account name, nickname, masked phone, balance and
 * VIP badge. Each control routes to another fragment, a web page or an inline nickname edit.
 * getLayoutId captures the user id and orientation that pick the layout. initViews finds the views
 * and wires them to onClick, and initData fills them from UserPrefs and creates the
 * NicknamePresenter. onResume calls refresh, which loads extended user data (shown in
 * showUserExtend) and server switches that show or hide the recharge button and invite row. Phone
 * binding chains fragments: look up the phone by token, verify by SMS, unbind, then offer binding
 * again.
 */
package com.torvenix.sdk.ui.fragment.bmHome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.torvenix.floatingview.FloatingMagnetView;
import com.torvenix.floatingview.FloatingViewManager;
import com.torvenix.sdk.BMApi;
import com.torvenix.sdk.config.UrlConfig;
import com.torvenix.sdk.bmfloat.FloatViewUtil;
import com.torvenix.sdk.device.ReminderPrefs;
import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.dialog.ReminderDialog;
import com.torvenix.sdk.http.api.bmSdkApi.ResultCallback;
import com.torvenix.sdk.http.api.bmSdkApi.SdkApiClient;
import com.torvenix.sdk.http.bean.TokenGetUserBean;
import com.torvenix.sdk.http.bean.UserExtendBean;
import com.torvenix.sdk.http.client.HeaderSignInterceptor;
import com.torvenix.sdk.http.params.RequestParams;
import com.torvenix.sdk.ui.contract.Callback2;
import com.torvenix.sdk.ui.contract.UserView;
import com.torvenix.sdk.ui.activity.CommonWebActivity;
import com.torvenix.sdk.ui.presenter2.NicknamePresenter;
import com.torvenix.sdk.ui.fragment.BaseFragment;
import com.torvenix.sdk.ui.fragment.bmCardVoucher.BmCardVoucherFragment;
import com.torvenix.sdk.ui.fragment.bmOrderRecord.BmOrderFragment;
import com.torvenix.sdk.ui.fragment.bmUserSetting.BmBindCheckTelFragment;
import com.torvenix.sdk.ui.fragment.bmUserSetting.BmBindTelFragment;
import com.torvenix.sdk.ui.fragment.bmUserSetting.BmSettingFragment;
import com.torvenix.sdk.ui.fragment.bmUserSetting.BmUserSettingFragment;
import com.torvenix.sdk.ui.fragment.bmbPay.BmbPayFragment;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.utils.StringUtils;
import com.torvenix.sdk.utils.image.ImageLoader;
import com.torvenix.sdk.utils.TokenUtils;
import com.torvenix.sdk.utils.ChannelConfig;
import com.torvenix.sdk.utils.CustomToast;
import com.torvenix.sdk.utils.NetworkUtils;
import com.torvenix.sdk.utils.LaunchHelper;
import com.torvenix.sdk.widget.CircleImageView;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心
 */
public class UserInfosFragment extends BaseFragment implements UserView {

    /**
     * Captured once in getLayoutId and used as the key for per-user prefs; some calls read
     * UserPrefs.getUserId again instead of this field.
     */
    private long userId;
    /**
     * Package-private and set only in getLayoutId; any value other than portrait selects the
     * landscape layout.
     */
    int orientation;
    private NicknamePresenter presenter;

    /**
     * payButton's visibility is driven by the "rechargeBmb" switch in loadSwitches.
     */
    private Button payButton, cardButton, orderButton, vipButton;
    private TextView accountText;
    private TextView bmbText, nickNameText;
    private ImageView vipLevelImage;
    private Button upUserNameButton; //修改昵称的确认按钮
    private LinearLayout userNameLayout, upUserNameLayout; //昵称展示和选择容器
    private RelativeLayout homeLayout;
    private ImageView isVipImage;// 如果是vip设定一个图片
    private CircleImageView iconImage;
    private InputMethodManager inputMethodManager; // 更新用户名时显示和隐藏软键盘
    private EditText nameEdit;// 更新用户名时，用户编辑框
    private ImageButton editNameButton;

    /**
     * qqGroupRow is not routed through onClick; bindOrderClick gives it its own listener that
     * opens the order record.
     */
    private TableRow bindPhoneRow, qqGroupRow;
    private ImageView modifyTelRedImage;
    private TextView modifyTelText;
    private Button openBmButton;
    private TableRow hintRow, settingRow, invitingRow;
    private View invitingLine;
    private TextView bindOrUpdateText;
    /**
     * Set when the bind-phone row is tapped and consumed once by the next onResume, which then
     * updates the phone row.
     */
    private boolean pendingPhoneRefresh;

    @Override
    protected int getLayoutId() {
        // Side effect of choosing the layout: initData reads per-user prefs with userId, so it
        // relies on this having run first.
        userId = UserPrefs.getUserId(context);
        orientation = context.getResources().getConfiguration().orientation;
        // Portrait gets the "_ver" layout; landscape and an undefined orientation both fall to
        // "_hor", so both layouts must define every id findViews looks up.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return ResourceUtils.getLayout("bm_fragment_cashflow_home_ver");
        } else {
            return ResourceUtils.getLayout("bm_fragment_cashflow_home_hor");
        }
    }

    @Override
    protected void initData() {

        // Clears any background before the head image is loaded by URL from prefs.
        iconImage.setBackgroundResource(0);
        ImageLoader.getInstance().displayImage(UserPrefs.getHeadUrl(context, UserPrefs.getUserId(context)), iconImage, true);

        // Created here, so refresh checks for null in case it runs before initData.
        presenter = new NicknamePresenter(context, this);

        String userName = UserPrefs.getUserName(context, userId);
        String deUserName = TokenUtils.decode(userName);// 解码用户名
        accountText.setText(deUserName);

        // 暂无昵称时显示提示
        if ("".equals(TokenUtils.decode(UserPrefs.getNickName(context, UserPrefs.getUserId(context))))) {
            // This placeholder text doubles as a sentinel: onClick compares against the same
            // literal to avoid copying it into the edit box, so both must change together.
            nickNameText.setText("您还未设置昵称");

        } else {
            // 读取保存的昵称
            nickNameText.setText(TokenUtils.decode(UserPrefs.getNickName(context, userId)));
        }
        // 输入法管理器
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The stored tel alone decides the row: non-empty shows the change label and the masked
        // number, empty shows the red dot and "未绑定".
        if (!TextUtils.isEmpty(UserPrefs.getTel(context, userId))) {
            // 已绑定手机时，显示中间四位为*
            bindOrUpdateText.setText("更换手机号");
            // Masks the middle four digits, for example 13812345678 becomes 138****5678.
            modifyTelText.setText(StringUtils.maskPhone(UserPrefs.getTel(context, userId)));
        } else {
            // 未绑定手机时，显示绑定提示
            modifyTelRedImage.setVisibility(View.VISIBLE);
            modifyTelText.setText("未绑定");
        }
        // The QQ group row's listener is attached here, after views exist, rather than in
        // bindClickListeners.
        bindOrderClick();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches this fragment from the presenter once its view hierarchy is torn down.
        presenter.detachView();
    }

    @Override
    protected void initViews() {
        // findViews must run before bindClickListeners, because the listeners are set on the
        // fields it fills; an id missing from the layout leaves a null field and
        // setOnClickListener then throws.
        findViews();
        bindClickListeners();
    }

    /**
     * Every view here shares the single onClick, which dispatches by comparing the clicked view
     * with each field.
     */
    private void bindClickListeners() {
        payButton.setOnClickListener(this);
        cardButton.setOnClickListener(this);
        orderButton.setOnClickListener(this);
        vipButton.setOnClickListener(this);
        homeLayout.setOnClickListener(this);
        editNameButton.setOnClickListener(this); // 更改昵称按钮
        upUserNameButton.setOnClickListener(this);
        bindPhoneRow.setOnClickListener(this);
        openBmButton.setOnClickListener(this);

        hintRow.setOnClickListener(this);
        settingRow.setOnClickListener(this);
        invitingRow.setOnClickListener(this);
    }

    private void findViews() {
        // 初始化控件
        iconImage = rootView.findViewById(ResourceUtils.getId("userinfos_icon"));
        payButton = rootView.findViewById(ResourceUtils.getId("userinfos_pay"));
        cardButton = rootView.findViewById(ResourceUtils.getId("userinfos_card"));
        orderButton = rootView.findViewById(ResourceUtils.getId("userinfos_order"));
        vipButton = rootView.findViewById(ResourceUtils.getId("userinfos_vip"));
        accountText = rootView.findViewById(ResourceUtils.getId("bm_user_info_account"));
        vipLevelImage = rootView.findViewById(ResourceUtils.getId("bm_user_vip_level_ib"));
        bmbText = rootView.findViewById(ResourceUtils.getId("bm_user_bmb"));
        isVipImage = rootView.findViewById(ResourceUtils.getId("bm_user_info_isvip"));
        homeLayout = rootView.findViewById(ResourceUtils.getId("user_info_home"));
        editNameButton = rootView.findViewById(ResourceUtils.getId("upUserName"));
        userNameLayout = rootView.findViewById(ResourceUtils.getId("linear_userName"));
        upUserNameLayout = rootView.findViewById(ResourceUtils.getId("linear_UpUserName"));
        nickNameText = rootView.findViewById(ResourceUtils.getId("tv_nikeName"));
        nameEdit = rootView.findViewById(ResourceUtils.getId("ed_upUserName"));

        upUserNameButton = rootView.findViewById(ResourceUtils.getId("bt_upUserName"));

        bindPhoneRow = rootView.findViewById(ResourceUtils.getId("bm_user_info_bindphone"));
        qqGroupRow = rootView.findViewById(ResourceUtils.getId("bm_user_info_qqgroup"));

        modifyTelText = rootView.findViewById(ResourceUtils.getId("bm_user_info_modify_tel"));
        modifyTelRedImage = rootView.findViewById(ResourceUtils.getId("bm_user_info_modify_tel_red"));

        openBmButton = rootView.findViewById(ResourceUtils.getId("bm_user_info_openbm"));

        hintRow = rootView.findViewById(ResourceUtils.getId("bm_user_info_hint"));
        settingRow = rootView.findViewById(ResourceUtils.getId("bm_user_setting"));
        invitingRow = rootView.findViewById(ResourceUtils.getId("bm_weal_inviting"));
        invitingLine = rootView.findViewById(ResourceUtils.getId("inviting_line"));

        // This label switches between "更换手机号" and "绑定手机号" as the phone is bound or unbound.
        bindOrUpdateText = rootView.findViewById(ResourceUtils.getId("bm_layout_dialog_tv_bind_or_update"));
    }

    private Pattern emojiPattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    @Override
    public void onClick(View v) {
        // Dispatch is by reference equality; a view not listed here falls through and nothing
        // happens.
        if (v == payButton) {
            BmbPayFragment fragment = new BmbPayFragment();
            navigator.addFragment(fragment);

        } else if (v == cardButton) {
            BmCardVoucherFragment fragment = new BmCardVoucherFragment();
            navigator.addFragment(fragment);


        } else if (v == orderButton) {
            // Opens CommonWebActivity with the "客服中心" title and a URL built from UrlConfig.h5Host
            // plus kefuPath, rather than pushing a fragment.
            Intent it = new Intent(context, CommonWebActivity.class);
            it.putExtra("title", "客服中心");
            it.putExtra("url", UrlConfig.h5Host + UrlConfig.kefuPath);
            context.startActivity(it);

        } else if (v == vipButton) {
            VIPFragment fragment = new VIPFragment();
            navigator.addFragment(fragment);

        } else if (v == editNameButton) { // 更改昵称
            // Acts only when the name display is visible and the edit row is gone, so tapping
            // again while editing does nothing.
            if (userNameLayout.getVisibility() == View.VISIBLE
                    && upUserNameLayout.getVisibility() == View.GONE) {
                userNameLayout.setVisibility(View.GONE); // 原昵称显示去掉
                // 弹出修改昵称所在的Linear
                upUserNameLayout.setVisibility(View.VISIBLE); // 显示更新用户名相关所有控件
                if (!nickNameText.getText().toString().equals("您还未设置昵称")) {
                    nameEdit.setText(nickNameText.getText().toString()); // 将用户昵称显示在编辑框
                    nameEdit.setSelection(nickNameText.getText().toString().length()); // 将光标定位到文字最后
                }
                // Focus is requested before showSoftInput because the input method attaches to the
                // focused view; without it the keyboard may not appear.
                nameEdit.setFocusableInTouchMode(true);
                nameEdit.requestFocus();
                inputMethodManager.showSoftInput(nameEdit, 0); // 显示输入法
            }

        } else if (v == upUserNameButton) { // 更新用户名的确认按钮
            // Trimming makes an all-whitespace nickname count as empty and be rejected by the next
            // check.
            String newNickname = nameEdit.getText().toString().trim();

            if (TextUtils.isEmpty(newNickname)) {
                CustomToast.showCenteredToast(context,  getString(ResourceUtils.getString("nickNamedontnull")));
                return;
            } else {
                Matcher emojiMatcher = emojiPattern.matcher(newNickname);
                // find() rejects the name if any one character matches anywhere, e.g. "Tom☀" fails
                // because U+2600 is in range.
                if (emojiMatcher.find()) {
                    CustomToast.showCenteredToast(context, "昵称不支持表情");
                    return;
                }
            }
            // The screen is updated before the server call; presenter.updateNickname also receives
            // newNickname separately from the request map.
            upUserNameLayout.setVisibility(View.GONE);
            userNameLayout.setVisibility(View.VISIBLE);
            nickNameText.setText(newNickname); //用户昵称更新
            inputMethodManager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0); //隐藏输入法

            // 上传新昵称
            HashMap<String, String> param = new HashMap<>();
            param.put("terminal", ChannelConfig.platform);
            param.put("nickname",newNickname);
            // The token is stored encoded in prefs and decoded before it is sent.
            param.put("token", TokenUtils.decode(UserPrefs.getToken(context)));

            param.put("platformId",ChannelConfig.productId);

            // Concatenation with "" turns the statistics number into the String the map requires.
            param.put("statisticsNo",""+ RequestParams.getStatisticsNo(context));
            presenter.updateNickname(param,newNickname);
        }else if (v == bindPhoneRow){
            // Set before either branch, so returning from whichever fragment opens below makes
            // onResume refresh the phone row.
            pendingPhoneRefresh = true;
            // With no local phone the server is asked by token, since the phone may already be
            // bound; a locally stored phone goes straight to the SMS check.
            if (TextUtils.isEmpty(UserPrefs.getTel(context, userId))) {
                HashMap<String, String> params = RequestParams.getBaseParams(context);
                // Token choice: a non-empty cachedAuthToken is used as is. Otherwise, when
                // BMApi.mContext is set, the stored token is decoded, or "" if none is stored.
                // When the cached token is empty and mContext is null, the cached value is passed
                // unchanged.
                String token = TextUtils.isEmpty(HeaderSignInterceptor.cachedAuthToken) && BMApi.mContext != null ?
                        UserPrefs.getToken(BMApi.mContext) == null ? "" : TokenUtils.decode(UserPrefs.getToken(BMApi.mContext)) : HeaderSignInterceptor.cachedAuthToken;
                SdkApiClient.getUserByToken(token, params, new com.torvenix.sdk.http.api.callback.ResultCallback<TokenGetUserBean>() {
                    @Override
                    public void onSuccess(TokenGetUserBean bean) {
                        // A null content is ignored, and onError is empty, so a failed lookup
                        // leaves the row unchanged and opens no fragment.
                        if (bean.getContent() != null) {
                            if (TextUtils.isEmpty(bean.getContent().getPhone())) {
                                showBindPhone();
                            } else {
                                modifyTelRedImage.setVisibility(View.GONE);
                                bindOrUpdateText.setText("更换手机号");
                                String phone = bean.getContent().getPhone();
                                // Saving the tel makes later taps take the local branch and skip
                                // the server lookup.
                                UserPrefs.saveTel(context, phone, userId);
                                // Same masking as in initData.
                                modifyTelText.setText(StringUtils.maskPhone(phone));
                                showCheckPhone();
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
            } else {
                showCheckPhone();
            }
        } else if (v == homeLayout) {
            // Tapping the page background cancels an open edit: the typed text is left in the box
            // but neither shown nor sent.
            if (upUserNameLayout.getVisibility() == View.VISIBLE) {
                // 修改昵称相关都隐藏，不保存也不发送昵称
                upUserNameLayout.setVisibility(View.GONE);
                userNameLayout.setVisibility(View.VISIBLE);
                inputMethodManager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0); //隐藏输入法
            }

        } else if (v == openBmButton) {
            LaunchHelper.openLoadingActivity(context, "我的页面条目");

        } else if (v == hintRow) {
            // When the stored flag "bmsdk_floating_hint" is true the float is hidden at once;
            // otherwise the same steps run only after the user confirms in showHideFloatDialog.
            if (ReminderPrefs.getFlag(context, "bmsdk_floating_hint")) {
                // The host activity is finished first. Then the float is destroyed through
                // whichever mechanism is active: the window float when isWindowFloat is set, else
                // FloatingViewManager.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                if (FloatViewUtil.getInstance().isWindowFloat) {
                    FloatViewUtil.getInstance().destroyWindowFloat();
                } else {
                    FloatingViewManager.getInstance().destroy();
                }
                // Hidden until the next login sets it again.
                BMApi.canShowFloatView = false;
                FloatingMagnetView.isHidden = false;
                CustomToast.showCenteredToast(context, "悬浮窗已隐藏");
            } else {
                showHideFloatDialog();
            }

        } else if (v == settingRow) {
            BmSettingFragment fragment = new BmSettingFragment();
            navigator.addFragment(fragment);

        } else if (v == invitingRow) {
            InvitingFriendsFragment fragment = new InvitingFriendsFragment();
            navigator.addFragment(fragment);
        }

    }

    /**
     * The confirm button repeats the hide steps from onClick, so a change to one copy must be made
     * in the other.
     */
    private void showHideFloatDialog() {
        // The dialog can only be closed by its buttons, because touches outside are disabled after
        // it is shown.
        final ReminderDialog dialog = new ReminderDialog(context, true, "隐藏悬浮球后游戏内将不再显示悬浮球，退出游戏登录可显示悬浮球。");
        dialog.setMode(1);
        dialog.getCancelButton().setText("取消");
        dialog.getConfirmButton().setText("隐藏");
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                if (FloatViewUtil.getInstance().isWindowFloat) {
                    FloatViewUtil.getInstance().destroyWindowFloat();
                } else {
                    FloatingViewManager.getInstance().destroy();
                }
                BMApi.canShowFloatView = false;
                FloatingMagnetView.isHidden = false;
                CustomToast.showCenteredToast(context, "悬浮窗已隐藏");
                dialog.dismiss();
            }
        });
    }

    /**
     * Pushes the bind fragment. On success the row shows the masked new tel and loses its red dot;
     * failure is ignored.
     */
    private void showBindPhone() {
        final BmBindTelFragment fragment = new BmBindTelFragment();
        navigator.addFragment(fragment);
        fragment.setCallback(new BmUserSettingFragment.UserSettingCallback() {
            @Override
            public void onSuccess(String tel, String msg) {
                bindOrUpdateText.setText("更换手机号");
                modifyTelRedImage.setVisibility(View.GONE);
                modifyTelText.setText(StringUtils.maskPhone(tel));
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Pushes the SMS check fragment. On success its msg is handed to unbindPhone as the SMS code;
     * on failure a "修改失败" toast is shown.
     */
    private void showCheckPhone() {
        final BmBindCheckTelFragment fragment = new BmBindCheckTelFragment();
        navigator.addFragment(fragment);
        fragment.setBindListener(new BmUserSettingFragment.UserSettingCallback() {
            @Override
            public void onSuccess(String tel, String msg) {
                unbindPhone(msg);
            }

            @Override
            public void onFailure() {
                CustomToast.showCenteredToast(context, "修改失败");
            }
        });
    }

    /**
     * Sends the decoded token, SMS code, platform, product id and statistics number to
     * unbindPhone; only onResult and onError act, the before and after hooks are empty.
     */
    private void unbindPhone(final String msg) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", TokenUtils.decode(UserPrefs.getToken(context)));
        params.put("smsCaptcha", msg);
        params.put("terminal", ChannelConfig.platform);
        params.put("platformId", ChannelConfig.productId);
        params.put("statisticsNo", RequestParams.getStatisticsNo(context));
        SdkApiClient.unbindPhone(params, new ResultCallback<String>() {

            @Override
            public void onAfter() {

            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onResult(int statusCode, String responseString) {
                // The body is parsed in onResult when the HTTP status is 200. A status field of 1
                // means the phone was unbound; otherwise a non-empty msg is shown. Every other
                // case, including bad JSON, falls through to the network error toast.
                if (statusCode == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        if (jsonObject.has("status") && jsonObject.getInt("status") == 1) {
                            showToast("解绑成功");
                            // getFragmentManager is null once the fragment is detached, so the pop
                            // is skipped then, though prefs and labels below are still updated.
                            if (getFragmentManager() != null) {
                                getFragmentManager().popBackStack();
                            }
                            // An empty tel makes the next tap on the row look the phone up on the
                            // server again.
                            UserPrefs.saveTel(context, "", UserPrefs.getUserId(context));
                            bindOrUpdateText.setText("绑定手机号");
                            modifyTelRedImage.setVisibility(View.VISIBLE);
                            modifyTelText.setText("未绑定");
                            // After unbinding, the user is sent straight to bind a new phone.
                            showBindPhone();
                            return;
                        } else if (jsonObject.has("msg") && !TextUtils.isEmpty(jsonObject.getString("msg"))) {
                            showToast(jsonObject.getString("msg"));
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reached for a non-200 status, a status other than 1 with a missing or empty msg,
                // or unparsable JSON.
                showToast(context.getResources().getString(ResourceUtils.getString("networkerror")));
            }

            @Override
            public void onError(Throwable error, String content) {
                showToast(context.getResources().getString(ResourceUtils.getString("networkerror")));
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        refresh();
        // Cleared first so the phone row is refreshed only once per tap on it.
        if (pendingPhoneRefresh) {
            pendingPhoneRefresh = false;
            // Hides the red dot and, when a tel is stored, shows it masked; with no stored tel the
            // current text stays.
            modifyTelRedImage.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(UserPrefs.getTel(context, userId))) {
                // Same masking as in initData.
                modifyTelText.setText(StringUtils.maskPhone(UserPrefs.getTel(context, userId)));
            }
        }
    }

    /**
     * Public entry that reloads presenter data when a presenter exists and always refetches the
     * switches.
     */
    public void refresh() {
        if (presenter != null) {
            presenter.load();
        }
        loadSwitches();
    }

    /**
     * showMessage, hideLoading and showInfo are empty here, so of the view callbacks only
     * showError and showUserMessage reach the screen.
     */
    @Override
    public void showMessage(String message) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void showInfo(String errorMessage) {
    }

    @Override
    public void showUserExtend(UserExtendBean userExtendBean) {

        // A null content leaves the balance and badges as they were.
        if (userExtendBean.content != null) {
            bmbText.setText("八门币余额：" + userExtendBean.content.bmbAmountStr);
            // A positive level sets the global BMApi.USER_VIPLEVEL and picks the drawable named
            // "vip" plus the level, e.g. level 3 loads "vip3". Zero or below only resets the
            // global to 0 and leaves the badge images untouched.
            if (userExtendBean.content.vipLevel > 0) {
                // 如果是vip 显示vip标识和等级
                BMApi.USER_VIPLEVEL = userExtendBean.content.vipLevel;
                isVipImage.setBackgroundResource(ResourceUtils.getDrawable("touxiangzhuangshi"));
                vipLevelImage.setBackgroundResource(ResourceUtils.getDrawable("vip" + userExtendBean.content.vipLevel));
            } else {
                BMApi.USER_VIPLEVEL = 0;
            }
        }
    }

    public void loadSwitches() {
        // Each switch changes visibility only when its key is present: "on" shows, any other value
        // hides, and a missing key keeps the current state. Any exception while reading is
        // swallowed.
        SdkApiClient.loadSdkConfig("bamen_switch", new Callback2<JSONObject>() {
            @Override
            public void onResult(JSONObject jsonObject) {
                try {
                    if (jsonObject.has("rechargeBmb")) {
                        String switchKey = jsonObject.getString("rechargeBmb");
                        if ("on".equals(switchKey)) {
                            payButton.setVisibility(View.VISIBLE);
                        } else {
                            payButton.setVisibility(View.GONE);
                        }
                    }
                    if (jsonObject.has("inviteActivities")) {
                        String inviteKey = jsonObject.getString("inviteActivities");
                        if ("on".equals(inviteKey)) {
                            invitingRow.setVisibility(View.VISIBLE);
                            invitingLine.setVisibility(View.VISIBLE);
                        } else {
                            invitingRow.setVisibility(View.GONE);
                            invitingLine.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    //no-op
                }
            }
        });
    }

    @Override
    public void showUserMessage(String message) {
        // 头像上传成功后刷新头像
        if (this.isAdded() && message.equals(getString(ResourceUtils.getString("updateheadiconsucc")))) {
            ImageLoader.getInstance().displayImage(UserPrefs.getHeadUrl(context, UserPrefs.getUserId(context)), iconImage, true);
        }

        // Every message is toasted, whether or not it caused a head image reload.
        showToast(message);
    }

    /**
     * QQ群所在行点击进入交易记录
     */
    private void bindOrderClick() {
        // Connectivity is checked before pushing the order fragment; offline a "请检查网络！" toast is
        // shown instead.
        qqGroupRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkConnected(getActivity())) {
                    BmOrderFragment fragment = new BmOrderFragment();
                    navigator.addFragment(fragment);
                } else {
                    showToast("请检查网络！");
                }
            }
        });
    }

    /**
     * Single-method callback that hands a message string to its listener.
     */
    public interface MessageCallback {
        void onMessage(String msg);
    }

}
