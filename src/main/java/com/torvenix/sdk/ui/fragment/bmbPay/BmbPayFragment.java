/*
 * Recharge screen where the user picks a preset amount or types one, and the amount is checked and
 * handed to PayPresenter. Checking a radio option copies its label into the input field, while
 * typing a different value clears the check, so the field holds the amount that is sent. On pay,
 * the typed yuan value is multiplied by 100 and passed to checkPayChannel. The PayView methods
 * below toggle the loading dialog and show toasts, and showPayAisle gates on the "bmb_recharge"
 * switch and a bound phone before opening PayChannelFragment. BMApi.isPayBmb is set on resume and
 * cleared on pause.
 */
package com.torvenix.sdk.ui.fragment.bmbPay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.torvenix.sdk.BMApi;
import com.torvenix.sdk.dialog.CheckBindTelDialog;
import com.torvenix.sdk.dialog.LoadingDialog;
import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.http.api.callback.ResultCallback;
import com.torvenix.sdk.http.api.bmSdkApi.SdkApiClient;
import com.torvenix.sdk.http.params.RequestParams;
import com.torvenix.sdk.http.bean.PayAisleInfoBean;
import com.torvenix.sdk.http.bean.TokenGetUserBean;
import com.torvenix.sdk.http.client.HeaderSignInterceptor;
import com.torvenix.sdk.ui.contract.PayView;
import com.torvenix.sdk.ui.fragment.BaseFragment;
import com.torvenix.sdk.ui.fragment.bmOrderRecord.BmOrderFragment;
import com.torvenix.sdk.ui.presenter2.PayPresenter;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.utils.TokenUtils;
import com.torvenix.sdk.widget.BmTopActionbar;
import com.torvenix.sdk.widget.XRadioGroup;

import java.util.HashMap;

/**
 * 八门币充值页面
 */
public class BmbPayFragment extends BaseFragment implements PayView {


    private static final String TAG = "BmbPayFragment";
    public BmTopActionbar actionbar;

    /**
     * Created in initData with this fragment as its view and detached in onDestroyView.
     */
    private PayPresenter presenter;
    private RadioButton defaultMoneyButton;
    private Button payButton;
    private EditText inputMoney;
    private XRadioGroup radioGroup;
    /**
     * Option last chosen through the radio group listener; afterTextChanged reads its label on
     * every edit.
     */
    private RadioButton checkedButton;

    /**
     * Built in initViews; showMessage shows it and hideLoading dismisses it.
     */
    private AlertDialog loadingDialog;

    public BmbPayFragment() {
        super();
    }

    @Override
    protected int getLayoutId() {
        return ResourceUtils.getLayout("bm_fragment_cashflow_pay_bmb");
    }

    @Override
    protected void initData() {
        presenter = new PayPresenter(getActivity(), this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
    }

    @Override
    public void onResume() {
        // Marks the recharge screen as active; onPause clears the flag again.
        BMApi.isPayBmb = true;
        super.onResume();
        inputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // At most two decimals, a lone "." becomes "0.", and no leading zero before other digits
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Truncates to two decimals: for "12.345" the dot is at index 2, and 6 - 1 - 2
                    // = 3 exceeds 2, so the text becomes subSequence(0, 5), "12.34", with the
                    // cursor at the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        // setText re-enters this watcher with the corrected text, which then
                        // passes every check, so the recursion stops after one round.
                        inputMoney.setText(s);
                        inputMoney.setSelection(s.length());
                    }
                }
                if (s.toString().trim().equals(".")) {
                    // A lone "." becomes "0." and the cursor is placed after the dot at index 2.
                    s = "0" + s;
                    inputMoney.setText(s);
                    inputMoney.setSelection(2);
                }

                // A leading zero followed by anything but a dot keeps only the zero: typing "05"
                // leaves "0", so a whole amount cannot start with zero.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        inputMoney.setText(s.subSequence(0, 1));
                        inputMoney.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A typed amount that differs from the checked option unchecks the options
                if (!s.toString().equals(checkedButton.getText().toString())) {
                    // The listener is removed first so clearCheck does not run it; the replacement
                    // set below copies an option's label back into the field once the user checks
                    // one again.
                    radioGroup.setOnCheckedChangeListener(null);
                    radioGroup.clearCheck();
                    radioGroup.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(XRadioGroup group, @IdRes int checkedId) {
                            checkedButton = (RadioButton) getActivity().findViewById(checkedId);
                            inputMoney.setText(checkedButton.getText().toString());
                            inputMoney.setSelection(inputMoney.length());
                        }
                    });
                }
            }
        });
    }

    @Override
    public void initViews() {
        actionbar = (BmTopActionbar) rootView.findViewById(ResourceUtils.getId("bm_pay_bmb_actionbar"));
        defaultMoneyButton = (RadioButton) rootView.findViewById(ResourceUtils.getId("bm_pay_bmb_default_money"));
        inputMoney = (EditText) rootView.findViewById(ResourceUtils.getId("ed_inputmoney"));
        radioGroup = (XRadioGroup) rootView.findViewById(ResourceUtils.getId("xradiogroup"));
        // A checked option overwrites the input with its label and moves the cursor to the end;
        // checkedButton is assigned before setText, so the resulting text equals its label and
        // afterTextChanged leaves the check in place.
        radioGroup.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(XRadioGroup group, @IdRes int checkedId) {
                checkedButton = (RadioButton) rootView.findViewById(checkedId);
                inputMoney.setText(checkedButton.getText().toString());
                inputMoney.setSelection(inputMoney.length());
            }
        });
        payButton = (Button) rootView.findViewById(ResourceUtils.getId("bmb_pay"));
        payButton.setOnClickListener(this);
        // Preselects the default amount option before the user types.
        radioGroup.check(defaultMoneyButton.getId());
        setupActionBar();


        loadingDialog = LoadingDialog.createLoadingDialog(getContext(), "载入中，请稍候...");
        // Touches outside do not dismiss the dialog; a cancel by the back key only closes it,
        // because the cancel listener does nothing.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    @Override
    public void onClick(View v) {

        if (v == payButton) {

            // An empty field only shows a prompt; any text that Float.parseFloat rejects ends in
            // the "enter a correct amount" toast and no request is made.
            String amount = inputMoney.getText().toString();
            if ("".equals(amount)) {
                showToast("请输入充值金额");
            } else {

                try {

                    float money = Float.parseFloat(amount);
                    if (isAmountValid(money)) {
                        // Sends the amount in hundredths: "25.5" parses to 25.5 and is passed as
                        // 2550.0.
                        presenter.checkPayChannel(money*100);
                    }


                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    showToast("请输入正确金额");
                }

            }
        }
    }

    /**
     * Accepts 10 to 10000 inclusive; 9.99 or 10000.01 shows the range toast and returns false.
     */
    private boolean isAmountValid(float money) {
        if (money < 10 || money > 10000) {
            showToast("充值金额为10-10000元以内");
            return false;
        } else {
            return true;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        BMApi.isPayBmb = false;
    }

    private void setupActionBar() {
        actionbar.setMiddleTitle("充值八门币", ResourceUtils.getColor("bm_sdk_color_black_000000"));
        actionbar.setLeftBtnResource(ResourceUtils.getDrawable("back"));
        actionbar.getLeftBtn().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Hides the soft keyboard only when some view holds focus, then pops the top
                // back-stack entry; context must be an Activity or the cast throws.
                InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                Activity mActivity = (Activity) context;
                if (mActivity.getCurrentFocus() != null) {
                    mInputMethodManager.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                }
                if (null != getFragmentManager()) {
                    getFragmentManager().popBackStack();
                }
            }
        });

        actionbar.setRightTitle("明细", ResourceUtils.getColor("bm_sdk_color_blue"));
        actionbar.getRightTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right-hand title opens BmOrderFragment on top of this screen.
                BmOrderFragment f = new BmOrderFragment();
                navigator.addFragment(f);
            }
        });
    }


    @Override
    public void showPayMessage(String message) {

    }

    @Override
    public void showMessage(String message) {
        // Ignores the message text and shows the loading dialog only if it is not already visible;
        // hideLoading is its counterpart.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {

            } else {
                loadingDialog.show();
            }
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void showInfo(String message) {

        // An empty or null message falls back to the network-unavailable toast.
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        } else {
            showToast("当前网络不可用");
        }

    }

    @Override
    public void showPaySuccess() {

    }

    @Override
    public void showBalance(float amount) {
        BmbPayResultFragment bmbPayResultFragment = new BmbPayResultFragment();
        Bundle bundle = new Bundle();
        // The amount is stored under "BmbAmount" unchanged; the result screen divides it by 100
        // for display, so it is expected in hundredths.
        bundle.putFloat("BmbAmount", amount);
        bmbPayResultFragment.setArguments(bundle);
        navigator.addFragment(bmbPayResultFragment);
    }

    @Override
    public void showPayAisle(float amount, PayAisleInfoBean payAisleInfoBean) {
        // Every channel switch with code "bmb_recharge" is handled: flag 1 proceeds toward
        // payment, any other flag shows the not-open toast, and a list without that code does
        // nothing.
        PayAisleInfoBean.ContentBean content = payAisleInfoBean.getContent();
        for (int i = 0; i < content.getChannelSwitches().size(); i++) {
            PayAisleInfoBean.ContentBean.ChannelSwitches channelSwitches = content.getChannelSwitches().get(i);
            if (channelSwitches.getSwitchFlag() == 1 && channelSwitches.getCode().equals("bmb_recharge")) {
                // The locally stored phone of the current user decides whether a server lookup is
                // needed; a non-empty value goes straight to payment.
                String tel = TokenUtils.decode(UserPrefs.getTel(getActivity(), UserPrefs.getUserId(getActivity())));
                if ("".equals(tel)) {
                    // No locally stored phone: ask the server whether the account has one bound
                    HashMap<String, String> params = RequestParams.getBaseParams(context);
                    // Uses the cached header token when it is non-empty; otherwise, if
                    // BMApi.mContext exists, the decoded stored token, or "" when none is stored.
                    // With no cached token and a null BMApi.mContext, the empty cached value is
                    // sent as is.
                    String userToken = TextUtils.isEmpty(HeaderSignInterceptor.cachedAuthToken) && (BMApi.mContext != null) ? UserPrefs.getToken(BMApi.mContext) == null ? "" : TokenUtils.decode(UserPrefs.getToken(BMApi.mContext)) : HeaderSignInterceptor.cachedAuthToken;
                    SdkApiClient.getUserByToken(userToken, params, new ResultCallback<TokenGetUserBean>() {
                        @Override
                        public void onSuccess(TokenGetUserBean tokenGetUserBean) {
                            // A null content or a non-empty phone continues to payment, and only
                            // an empty phone shows the bind dialog; onError does nothing, so the
                            // user stays on this screen.
                            if (tokenGetUserBean.getContent() != null) {
                                if (TextUtils.isEmpty(tokenGetUserBean.getContent().getPhone())) {
                                    showBindPhoneDialog();
                                } else {
                                    navigateToPayChannel();
                                }

                            } else {
                                navigateToPayChannel();
                            }
                        }

                        @Override
                        public void onError(String error) {
                        }
                    });
                } else {
                    navigateToPayChannel();
                }
            } else if (channelSwitches.getSwitchFlag() != 1 && channelSwitches.getCode().equals("bmb_recharge")) {
                showToast("抱歉,充值暂未开放,如有问题,请联系客服");
            }

        }

    }

    private void navigateToPayChannel() {
        // Reads the field when called, so after the asynchronous lookup the amount is whatever the
        // field holds at that moment, passed as the typed text rather than in hundredths.
        String money = inputMoney.getText().toString();
        PayChannelFragment f = new PayChannelFragment();
        f.setAmount(money);
        navigator.addFragment(f);
    }

    private void showBindPhoneDialog() {
        final CheckBindTelDialog bindTelDialog = new CheckBindTelDialog(getActivity(), true, "绑定手机号可增加账号安全系数，绑定后可使用手机号找回账密。");
        bindTelDialog.show();
        // The bind button here continues to the payment channel screen and then closes the dialog.
        bindTelDialog.getBindButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToPayChannel();
                bindTelDialog.dismiss();
            }
        });
    }
}
