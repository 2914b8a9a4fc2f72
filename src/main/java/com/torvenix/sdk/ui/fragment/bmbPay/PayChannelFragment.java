/*
 * Lets the user pick a payment channel for a coin purchase and then follows the order until a
 * result comes back. setAmount stores the amount and initViews displays it, while initData loads
 * the channel list through PayPresenter. A tap builds a signed parameter map and asks the
 * presenter to create the order; the presenter answers through the PayView callbacks, where
 * showOrderInfo starts a JokeAliPay or a JokeWapPay. When the user returns from an outside
 * payment, onResume asks whether they paid and then confirms the stored order three seconds later.
 * showPaySuccess opens the result screen, and showError either polls again or closes the waiting
 * dialogs.
 */
package com.torvenix.sdk.ui.fragment.bmbPay;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenix.plugin.pay.JokePlugin;
import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.http.bean.JokePayResultBean;
import com.torvenix.plugin.pay.jokepay.JokeAliPay;
import com.torvenix.plugin.pay.jokepay.JokePay;
import com.torvenix.plugin.pay.jokepay.JokeWapPay;
import com.torvenix.plugin.pay.jokepay.PayResult;
import com.torvenix.plugin.pay.ui.view.JokePayView;
import com.torvenix.plugin.pay.utils.JokePromptDialog;
import com.torvenix.plugin.pay.utils.LightProgressDialog;
import com.torvenix.sdk.BMApi;
import com.torvenix.sdk.adapter.PayChannelAdapter;
import com.torvenix.sdk.dialog.LoadingDialog;
import com.torvenix.sdk.dialog.TimerDialog;
import com.torvenix.sdk.device.AccountStore;
import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.http.api.callback.ResultCallback;
import com.torvenix.sdk.http.params.RequestParams;
import com.torvenix.sdk.http.bean.PayAisleInfoBean;
import com.torvenix.sdk.ui.contract.PayView;
import com.torvenix.sdk.ui.fragment.BaseFragment;
import com.torvenix.sdk.ui.presenter2.PayPresenter;
import com.torvenix.sdk.utils.CustomToast;
import com.torvenix.sdk.utils.PrefsUtils;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.utils.SignUtils;
import com.torvenix.sdk.utils.TokenUtils;

import java.util.HashMap;
import java.util.List;

//加载支付渠道
public class PayChannelFragment extends BaseFragment implements JokePayView, PayView {

    /**
     * Sent as productName: the string given to setAmount plus a fixed suffix. It is null until
     * setAmount runs.
     */
    private String amountDescription;
    /**
     * Amount in hundredths, rounded by setAmount: "6.5" is stored as 650.0. It is divided by 100
     * for display and sent unscaled in the order parameters.
     */
    private double amount;

    private ImageButton backButton;
    private TextView amountView;
    private LinearLayout payLinearLayout;
    private ListView channelListView;
    /**
     * Prompt built in onResume, kept so that showPaySuccess can close it if a result arrives while
     * it is open.
     */
    JokePromptDialog promptDialog;
    /**
     * TimerDialog whose numText countdown showError reads to decide whether to poll again. It is
     * shown when the user says they paid.
     */
    private TimerDialog checkingDialog;  //交易状态查询中
    /**
     * Waiting dialog with no countdown, used when the user says they didn't pay and by the Alipay
     * callback. showError closes it and clears the field.
     */
    private AlertDialog progressDialog;
    private List<JokePayChannelBean.PayChannelBean> payChannels;
    /**
     * Static, so every instance of this fragment in the process shares the two-second tap guard.
     */
    private static long lastClickTime;
    /**
     * Current payment launcher, replaced each time showOrderInfo reaches the Alipay or web branch.
     */
    private JokePay payment;
    private PayPresenter presenter;
    private AlertDialog loadingDialog;
    /**
     * Set when a channel is tapped. onResume clears it after prompting, and the Alipay branch
     * clears it because its own callback reports the outcome.
     */
    private boolean pendingCheck = false;
    /**
     * The first onResume comes with the initial display, so only later resumes, such as coming
     * back from a payment page, may prompt.
     */
    private int resumeCount = 0;

    //拦截返回键
    private View.OnKeyListener backKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Consumes only the key-down of Back, so the page can't be left with it during a
            // payment; other keys and events pass on. This fires only while rootView has focus.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                return true;
            }
            return false;
        }
    };


    @Override
    protected int getLayoutId() {
        return ResourceUtils.getLayout("joke_activity_pay");
    }

    /**
     * The description is set before parsing, so a non-number such as "abc" still changes
     * productName but leaves amount unchanged, and the exception is swallowed.
     */
    public void setAmount(String num) {
        amountDescription = num + "个八门币";
        try {
            double v = Double.parseDouble(num);
            // Scales to hundredths and rounds: "1.234" gives 123.4, which rounds to 123.0.
            amount = Math.round(v * 100);
            // Updates the label only once the views exist; otherwise initViews shows the stored
            // amount later.
            if (amountView != null)
                amountView.setText(num);
        } catch (NumberFormatException e) {

        }
    }

    @Override
    protected void initData() {
        // The presenter gets this fragment as its PayView, so its replies arrive through the show
        // callbacks below.
        presenter = new PayPresenter(getActivity(), this);
        presenter.loadPayChannels(new ResultCallback<JokePayChannelBean>() {
            @Override
            public void onSuccess(JokePayChannelBean data) {
                // This is the only place payChannels is assigned. Until it succeeds, the list has
                // no adapter and so no rows to tap.
                payChannels = data.getContent();
                PayChannelAdapter adapter = new PayChannelAdapter(PayChannelFragment.this.getContext(),
                        payChannels, true);
                channelListView.setAdapter(adapter);
                channelListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }

            // A failed load is ignored, and the list stays empty.
            @Override
            public void onError(String message) {
            }
        });
    }

    @Override
    protected void initViews() {
        findViews();
        bindListeners();
        // Converts back from hundredths: 650.0 is shown as "6.5". If setAmount hasn't run yet,
        // amount is 0 and "0.0" is shown.
        double displayAmount = amount / 100;
        amountView.setText(String.valueOf(displayAmount));
        // Created once here, then shown by showMessage and hidden by hideLoading. Touches outside
        // it don't close it.
        loadingDialog = LoadingDialog.createLoadingDialog(getContext(), "载入中，请稍候...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    //查询订单
    private HashMap<String, String> buildQueryParams() {
        // The query uses the same freshly signed map as an order, built from the current account
        // and amount.
        HashMap<String, String> params = buildPayParams();
        Bundle bundle = new Bundle();
        long userId = AccountStore.getGameBindUserId(context);
        bundle.putString("userId", String.valueOf(userId));
        bundle.putString("productName", amountDescription);

        return params;
    }


    /**
     * Reads the order number stored under "orderNo" in the "BmbOrderNo" preferences and asks the
     * presenter to confirm it three seconds later. Nothing happens when context is null or no
     * order is stored. showError calls back into this method, which is what makes repeated
     * polling.
     */
    private void queryOrderAfterDelay() {
        if (context != null) {
            SharedPreferences preferences = PrefsUtils.getSharedPreferences(context, "BmbOrderNo", false);
            final String order = preferences.getString("orderNo", "");
            if (TextUtils.isEmpty(order))
                return;
            HashMap<String, String> map = buildQueryParams();
            if (map == null)
                return;
            // The Handler binds to the calling thread's Looper, so the caller needs one, and the
            // check runs on that same thread.
            new Handler().postDelayed(new Runnable() {//3秒后查询订单支付结果
                @Override
                public void run() {
                    presenter.confirmPayResult(order);
                }

            }, 3000);
        }
    }

    private void showCheckingDialog() {
        // A hidden dialog is reused. If the field is null or the dialog is already showing, a new
        // one is created and replaces the field.
        if (checkingDialog != null && !checkingDialog.isShowing()) {
            checkingDialog.show();
        } else if (context != null) {
            checkingDialog = new TimerDialog(context);
            checkingDialog.setCanceledOnTouchOutside(false);
            // Neither Back nor an outside touch closes it; only showPaySuccess or showError
            // dismisses it.
            checkingDialog.setCancelable(false);
            checkingDialog.show();
        }
    }

    private void showProgressDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        } else if (context != null) {
            // Follows the same reuse rule as showCheckingDialog, but this plain progress dialog
            // has no countdown.
            progressDialog = LightProgressDialog.create(context, "正在查询交易状态,请稍后...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onResume() {
        super.onResume();
        SharedPreferences preferences = PrefsUtils.getSharedPreferences(context, "BmbOrderNo", false);
        // An empty order number means there is nothing to confirm.
        String orderNo = preferences.getString("orderNo", "");
        resumeCount += 1;

        Log.i("PayChannelFragment", pendingCheck + ":" + resumeCount + ":" + orderNo);
        // Example: the first onResume gives resumeCount 1 and is skipped. The user taps a web
        // channel (pendingCheck becomes true), leaves for the pay page, and on return resumeCount
        // 2 brings up the prompt.
        if (resumeCount > 1 && pendingCheck && !TextUtils.isEmpty(orderNo)) {
            promptDialog = JokePromptDialog.with(context).setContent("请确认本次交易支付状态!")
                    .setRightButtonText("已支付")
                    .setLeftButtonText("我没有支付")
                    .setOnclick(new JokePromptDialog.OnClickListener() {
                        @Override
                        public void onRightClick(JokePromptDialog dialog, View view) {
                            // "Paid" uses the countdown dialog, so showError keeps polling while
                            // the count is above 1.
                            showCheckingDialog();
                            queryOrderAfterDelay();
                            dialog.dismiss();
                        }

                        @Override
                        public void onLeftClick(JokePromptDialog dialog, View v) {
                            // "Not paid" still confirms once, but with no countdown dialog open, a
                            // failed check ends the wait at once.
                            showProgressDialog();
                            queryOrderAfterDelay();
                            dialog.dismiss();
                        }
                    });
            promptDialog.show();
            // Cleared so that later resumes don't prompt again until another channel is tapped.
            pendingCheck = false;
        }
    }

    private boolean isClickTooFast() {
        long curClickTime = System.currentTimeMillis();
        // Accepts a tap only if more than 2000 ms have passed since the last accepted tap. Refused
        // taps don't move the timestamp: after an accepted tap at 10000, a tap at 11500 is refused
        // and one at 12100 is accepted.
        if ((curClickTime - lastClickTime) > 2000) {
            lastClickTime = curClickTime;
            return false;
        }
        return true;
    }

    private void bindListeners() {
        AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bounds check runs first, so an out-of-range position never touches the tap
                // timestamp.
                if (payChannels.size() > position && !isClickTooFast()) {

                    // Set before the order is created, so leaving for an outside payment and
                    // coming back triggers the prompt in onResume.
                    pendingCheck = true;
                    JokePayChannelBean.PayChannelBean channelBean = payChannels.get(position);

                    startPay(channelBean);
                }

            }
        };
        channelListView.setOnItemClickListener(onItemClickListener);
        backButton.setOnClickListener(this);
        payLinearLayout.setOnClickListener(this);

    }

    private void findViews() {
        backButton = (ImageButton) rootView.findViewById(ResourceUtils.getId("joke_pay_back"));
        amountView = (TextView) rootView.findViewById(ResourceUtils.getId("bm_pay_order_amount"));
        channelListView = (ListView) rootView.findViewById(ResourceUtils.getId("joke_pay_listView"));
        payLinearLayout = (LinearLayout) rootView.findViewById(ResourceUtils.getId("joke_pay_linear"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run before initData, because findViews fills the list field that the
        // channel callback writes to.
        rootView = inflater.inflate(getLayoutId(), container, false);

        // The root has to be focusable and focused to receive key events, which is what lets
        // backKeyListener swallow Back.
        rootView.setFocusable(true);
        rootView.requestFocus();
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(backKeyListener);

        initViews();
        initData();

        return rootView;
    }

    @Override
    public void onClick(View view) {
        if (backButton == view) {
            // Pops this fragment off the back stack only when a FragmentManager is attached.
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        } else if (payLinearLayout == view) {
            if (getFragmentManager() != null) {
            }
        }
    }

    //处理订单
    private HashMap<String, String> buildPayParams() {
        HashMap<String, String> map = new HashMap<>();
        long userId = AccountStore.getGameBindUserId(context);
        // totalAmount is the double as text, so 650.0 is sent as "650.0".
        map.put("totalAmount", String.valueOf(amount));
        map.put("productName", amountDescription);
        // roleName and nickName carry the same value: the current user's stored nickname after
        // TokenUtils.decode.
        map.put("roleName", TokenUtils.decode(UserPrefs.getNickName(context, UserPrefs.getUserId(context))));
        map.put("userId", String.valueOf(userId));
        map.put("appId", String.valueOf(BMApi.getCpGameId()));
        map.put("packageName", BMApi.getPackage_name());
        map.put("platformId", "1");
        map.put("nickName", TokenUtils.decode(UserPrefs.getNickName(context, UserPrefs.getUserId(context))));
        map.put("statisticsNo", RequestParams.getStatisticsNo(context));
        map.put("payProcess", "4");
        // SignUtils.sign sees the map as filled up to here, so any entry added later is not
        // covered by this sign.
        String sign = SignUtils.sign(map);
        map.put("sign", sign);
        return map;
    }

    private void startPay(JokePayChannelBean.PayChannelBean channelBean) {
        // The Bundle carries userId and productName, and requestPay adds the integer amount, next
        // to the signed map.
        HashMap<String, String> map = buildPayParams();
        Bundle bundle = new Bundle();
        long userId = AccountStore.getGameBindUserId(context);
        bundle.putString("userId", String.valueOf(userId));
        bundle.putString("productName", amountDescription);
        requestPay(map, bundle, channelBean);
    }

    private void requestPay(HashMap<String, String> map, Bundle bundle, JokePayChannelBean.PayChannelBean channelBean) {
        // Signs again and overwrites the sign entry that buildPayParams put in the map.
        String sign = SignUtils.sign(map);
        map.put("sign", sign);
        // Truncates to int hundredths: 650.0 gives "650", while the map's totalAmount stays
        // "650.0".
        bundle.putString("totalAmount", String.valueOf((int) amount));
        presenter.createCoinOrder(bundle, map, channelBean, this, 1);
    }

    @Override
    public void showBalance(float amount) {

    }

    @Override
    public void showPayAisle(float balance, PayAisleInfoBean payAisleInfoBean) {

    }

    @Override
    public void showPayChannel(JokePayChannelBean payChannelBean) {

    }

    @Override
    public void showOrderInfo(String channelCode, JokeOrderInfoBean info) {
        // Listed app codes other than appalipay are accepted but start nothing. An unknown code is
        // reported as an error.
        switch (channelCode) {
            case "appheealipay":
                break;
            case "appheewechatpay":
                break;
            case "appwechatpay":
                break;
            case "appjtwechatpay":
                break;
            case "appjtalipay":
                break;
            case "appjtqqpay":
                break;
            case "appjtjdpay":
                break;
            case "appjtunionpay":
                break;
            case "appunionpay":
                break;
            case "appqqpay":
                break;

            case "appalipay":  //支付宝支付
                // Alipay reports its outcome through the callback below, so the onResume prompt is
                // turned off for this payment.
                pendingCheck = false;

                payment = new JokeAliPay(new JokeAliPay.AliPayResult() {
                    @Override
                    public void aliPayResult(PayResult payResult) {

                        // Polls only when JokePlugin.JokeOrderNo is set, although the poll itself
                        // reads the number stored in preferences.
                        if (!TextUtils.isEmpty(JokePlugin.JokeOrderNo)) {
                            showProgressDialog();
                            queryOrderAfterDelay();
                        }
                    }
                });
                payment.pay(context, info);
                break;
            case "wapappwmalipay":
            case "wapappwmwechatpay":

                // A web channel needs a pay URL from the order response; an empty URL is reported
                // through showError.
                if (TextUtils.isEmpty(info.getContent().getPayUrl())) {
                    showError("支付异常");
                } else {
                    // The web launcher gets its URL at construction, so pay receives no order
                    // info.
                    payment = new JokeWapPay("joke_H5", info.getContent().getPayUrl());
                    payment.pay(context, null);
                }
                break;
            default:
                // showError only toasts when a waiting dialog exists, so with none open this
                // message isn't shown.
                showError("无此支付通道");
                break;
        }
    }

    @Override
    public void showPayChannelError(String msg) {

    }

    @Override
    public void showPayResult(JokePayResultBean resultBean) {
    }

    @Override
    public void showMessage(String message) {
        // The message text isn't displayed; the call only brings up the loading dialog if it isn't
        // already showing.
        if (loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void showPaySuccess() {
        // Closes every prompt or waiting dialog that may be open before moving to the result
        // screen.
        if (promptDialog != null && promptDialog.isShowing())
            promptDialog.dismiss();
        if (checkingDialog != null)
            checkingDialog.dismiss();
        if (progressDialog != null)
            progressDialog.dismiss();
        BmbPayResultFragment fragment = new BmbPayResultFragment();
        Bundle arguments = new Bundle();
        // Passes the amount still in hundredths, as a float: 650.0 for an input of "6.5".
        arguments.putFloat("BmbAmount", (float) amount);
        fragment.setArguments(arguments);
        navigator.addFragment(fragment);
    }

    @Override
    public void showPayMessage(String message) {

    }

    @SuppressLint("CheckResult")
    @Override
    public void showError(String message) {
        // While the countdown reads above 1, a failed check polls again in three seconds: "5"
        // polls, "1" gives up. numText must hold an integer, or parseInt throws
        // NumberFormatException.
        if (checkingDialog != null && Integer.parseInt(checkingDialog.numText.getText().toString()) > 1) {
            queryOrderAfterDelay();
        } else {
            // To give up, each waiting dialog that is set gets a toast and is closed, and its
            // field is cleared so the next show builds a new one. The countdown path shows a fixed
            // failure text rather than the message.
            if (checkingDialog != null) {
                CustomToast.showToast(getActivity(), "交易失败，如有疑问，请联系客服");
                checkingDialog.dismiss();
                checkingDialog = null;
            }
            if (progressDialog != null) {
                CustomToast.showToast(getActivity(), message);
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    @Override
    public void showInfo(String message) {
        // Shows a fixed "network unavailable" toast, whatever message is passed.
        showToast("当前网络不可用");

    }
}
