/*
 * Shows a centered payment-channel dialog window that lists channels loaded through PayPresenter
 * and, on a tap, builds signed order parameters and asks the presenter to create an order. payType
 * "PayActivity" takes the coin-order path, and any other value takes the recharge path with
 * combination "4". The presenter answers through the view callbacks: showOrderInfo starts Alipay
 * or a wap page, and later status queries end in showPaySuccess, showError, showPayMessage or
 * showInfo. After each channel tap, the next qualifying onResume queries the order number kept in
 * the "BmbOrderNo" prefs and asks the user to confirm. The final result is broadcast locally, a
 * CashflowRefreshEvent is posted and the screen finishes. resumeDeadline, userConfirmedPaid,
 * queryEnabled and the two query dialogs are shared state that decides whether an answer re-polls
 * or ends the flow.
 */
package com.torvenix.sdk.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v4.content.LocalBroadcastManager;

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
import com.torvenix.sdk.model.CashflowRefreshEvent;
import com.torvenix.sdk.device.AccountStore;
import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.dialog.CheckBindTelDialog;
import com.torvenix.sdk.dialog.LoadingDialog;
import com.torvenix.sdk.dialog.ServiceHintDialog;
import com.torvenix.sdk.dialog.TimerDialog;
import com.torvenix.sdk.http.api.callback.ResultCallback;
import com.torvenix.sdk.http.params.RequestParams;
import com.torvenix.sdk.http.bean.PayAisleInfoBean;
import com.torvenix.sdk.ui.contract.PayView;
import com.torvenix.sdk.ui.presenter2.PayPresenter;
import com.torvenix.sdk.utils.DensityUtil;
import com.torvenix.sdk.utils.CustomToast;
import com.torvenix.sdk.utils.PrefsUtils;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.utils.ScreenUtils;
import com.torvenix.sdk.utils.SignUtils;
import com.torvenix.sdk.utils.TokenUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付界面
 */
public class PayChannelActivity extends Activity implements JokePayView, PayView {

    /**
     * 服务端确认的充值结果，交给其后仍打开的支付界面（PayActivity）
     */
    public static final String ACTION_TOP_UP_PAID = "com.torvenix.sdk.ACTION_TOP_UP_PAID";
    /**
     * Sent synchronously from showError, with the error text in the "message" extra.
     */
    public static final String ACTION_TOP_UP_FAILED = "com.torvenix.sdk.ACTION_TOP_UP_FAILED";

    /**
     * 支付通道集合Bean
     */
    private List<JokePayChannelBean.PayChannelBean> payChannels;
    /**
     * 返回按钮
     */
    private ImageButton backButton;
    /**
     * 用户可用的八门币
     */
    private long bmbMoney = 1L;
    /**
     * 操作对象
     */
    private PayPresenter presenter;
    /**
     * 支付列表
     */
    private ListView channelListView;
    /**
     * 应付款
     */
    private TextView orderAmountText;
    /**
     * Shown by showMessage and dismissed by hideLoading, both driven by the presenter.
     */
    private AlertDialog loadingDialog;
    /**
     * Static, so the two-second tap window is shared by every instance of this activity in the
     * process.
     */
    private static long lastClickTime;
    private String gameOrderNo;
    private JokePay payment;
    /**
     * 统计支付方式，以选择八门币支付或者充值
     */
    private String payType;
    /**
     * Taken from the intent and sent with coin orders and their status queries; the recharge path
     * replaces it with "4".
     */
    private String combination;
    /**
     * 商品名称
     */
    private String productName;
    private String userRefCardId;
    private String userRefVoucherId;
    /**
     * Keeps its default of 1 unless the intent carries a non-empty "totalAmount" extra; needMoney
     * and bmbMoney follow the same rule.
     */
    private long totalAmount = 1L;
    //是否已选择支付通道，等待从支付页面返回
    private boolean waitingForReturn = false;
    private String serverName;
    private String serverId;
    private String roleName;
    private long needMoney = 1L;
    private LinearLayout payLinear;
    /**
     * Its numText countdown is parsed in showError and showInfo, and a value above 1 means keep
     * polling instead of ending the flow.
     */
    private TimerDialog progressDialog;
    private long cardAmount = 0L;
    /**
     * Set once the user answers the confirm prompt, after which answers are handled as final
     * rather than re-polled inside the resume window.
     */
    private boolean userConfirmedPaid;
    private AlertDialog queryDialog;
    /**
     * True after the delayed query has been sent and false after the immediate one, so only
     * answers to a delayed query may schedule another query.
     */
    public boolean queryEnabled;
    /**
     * Six seconds after the latest onResume; before then, a non-final answer from an unconfirmed
     * user triggers another query.
     */
    private long resumeDeadline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceUtils.getLayout("joke_activity_pay"));
        // Each numeric extra arrives as a string, and Long.parseLong throws NumberFormatException
        // on non-numeric text.
        String bmbString = getIntent().getStringExtra("bmbMoney");
        if (!TextUtils.isEmpty(bmbString)) {
            bmbMoney = Long.parseLong(bmbString);
        }
        String needString = getIntent().getStringExtra("needMoney");
        if (!TextUtils.isEmpty(needString)) {
            needMoney = Long.parseLong(needString);
        }
        String totalAmountString = getIntent().getStringExtra("totalAmount");
        if (!TextUtils.isEmpty(totalAmountString)) {
            totalAmount = Long.parseLong(totalAmountString);
        }
        String cardAmountString = getIntent().getStringExtra("cardAmount");
        if (!TextUtils.isEmpty(cardAmountString)) {
            cardAmount = Long.parseLong(cardAmountString);
        }
        payType = getIntent().getStringExtra("payType");
        combination = getIntent().getStringExtra("combination");
        gameOrderNo = getIntent().getStringExtra("gameOrderNo");
        userRefCardId = getIntent().getStringExtra("userRefCardId");
        userRefVoucherId = getIntent().getStringExtra("userRefVoucherId");
        serverName = getIntent().getStringExtra("userServerName");
        serverId = getIntent().getStringExtra("userServerId");
        roleName = getIntent().getStringExtra("roleName");
        // For example, needMoney 600 gives "6.0个八门币".
        productName = needMoney / 100.0 + "个八门币";
        // setContentView must come first because setupWindow looks up joke_pay_linear, and
        // initPresenter comes last because its callback fills channelListView, which initView
        // finds.
        setupWindow();//初始化窗口宽高
        initView();//加载视图控件布局
        initPresenter();//控制器初始化
    }

    protected void initView() {
        findViews();
        bindListeners();
        // The amount is shown divided by 100, so 600 is displayed as "6.0".
        orderAmountText.setText(String.valueOf(needMoney / 100.0));
        loadingDialog = LoadingDialog.createLoadingDialog(this, "载入中，请稍候...");
        loadingDialog.setCanceledOnTouchOutside(false);
        // The listener does nothing, so a cancel only dismisses the dialog.
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    /**
     * 控制器初始化及获取数据
     */
    protected void initPresenter() {
        presenter = new PayPresenter(this, this);
        // The list gets its adapter only on success; onError leaves it empty.
        presenter.loadPayChannels(new ResultCallback<JokePayChannelBean>() {
            @Override
            public void onSuccess(JokePayChannelBean bean) {
                payChannels = bean.getContent();
                PayChannelAdapter adapter = new PayChannelAdapter(PayChannelActivity.this,
                        payChannels, true);
                channelListView.setAdapter(adapter);
                channelListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }

            @Override
            public void onError(String errMsg) {
            }
        });
    }

    /**
     * Delegates to buildOrderParams, so each status query starts from a freshly built and signed
     * map.
     */
    private HashMap<String, String> createBaseParams() {
        return buildOrderParams();
    }

    /**
     * 延迟3秒查询已保存订单的支付状态
     */
    private void queryPayStatusDelayed(final boolean considerBalance) {
        // An empty saved order number means no order has been created, so nothing is queried.
        String orderNo = PrefsUtils.getSharedPreferences(this, "BmbOrderNo", false).getString("orderNo", "");
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        final HashMap<String, String> params = createBaseParams();
        if (params == null) {
            return;
        }
        // new Handler() binds to the calling thread's looper, and the runnable runs three seconds
        // later unless the activity is finishing by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A screen already finished (by an earlier answer) asks no more.
                if (isFinishing()) {
                    return;
                }
                // Fields are added at run time onto the map built earlier. bmbAmount starts as
                // bmbMoney + needMoney (for example 300 + 600 = 900) and is replaced by
                // totalAmount when a voucher is used.
                if (payType.equals("PayActivity")) {
                    params.put("gameOrderNo", gameOrderNo);
                    params.put("productName", productName);
                    params.put("bmbAmount", String.valueOf((bmbMoney + needMoney)));
                    if (!TextUtils.isEmpty(userRefVoucherId)) {
                        params.put("bmbAmount", String.valueOf(totalAmount));
                        params.put("userRefVoucherId", userRefVoucherId);
                    }
                    if (!TextUtils.isEmpty(userRefCardId)) {
                        params.put("userRefCardId", userRefCardId);
                        params.put("cardAmount", String.valueOf(cardAmount));
                    }
                    params.put("combination", combination);
                    params.put("totalAmount", String.valueOf(totalAmount));
                    params.put("payProcess", "1");
                    // Marks this as a delayed query, so showPayMessage and showInfo may keep
                    // polling from its answer.
                    queryEnabled = true;
                    // considerBalance selects queryPayResult, which is used after the user
                    // confirms; queryPayStatus is the plain status check.
                    if (considerBalance) {
                        presenter.queryPayResult(orderNo, params);
                    } else {
                        presenter.queryPayStatus(orderNo, params);
                    }
                } else {
                    // The recharge path only confirms the saved order number and sends none of the
                    // order fields.
                    presenter.confirmPayResult(orderNo);
                }
            }
        }, 3000);
    }

    /**
     * Reuses the existing TimerDialog when it is hidden; otherwise, including when one is already
     * showing, it creates a new one that cannot be cancelled.
     */
    private void showProgressDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        } else {
            progressDialog = new TimerDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Same reuse rule as showProgressDialog, applied to the lighter query-progress dialog.
     */
    private void showQueryDialog() {
        if (queryDialog != null && !queryDialog.isShowing()) {
            queryDialog.show();
        } else {
            queryDialog = LightProgressDialog.create(this, "正在查询交易状态,请稍后...");
            queryDialog.setCanceledOnTouchOutside(false);
            queryDialog.setCancelable(false);
            queryDialog.show();
        }
    }

    /**
     * 立即查询已保存订单的支付状态
     */
    private void queryPayStatusNow(final boolean considerBalance) {
        // Unlike the delayed variant, it does not return on an empty order number, and it posts
        // with zero delay, so the query runs after the current callback, such as onResume,
        // returns.
        String orderNo = PrefsUtils.getSharedPreferences(this, "BmbOrderNo", false).getString("orderNo", "");
        final HashMap<String, String> params = createBaseParams();
        if (params == null) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (payType.equals("PayActivity")) {
                    params.put("gameOrderNo", gameOrderNo);
                    params.put("productName", productName);
                    params.put("bmbAmount", String.valueOf((bmbMoney + needMoney)));
                    if (!TextUtils.isEmpty(userRefVoucherId)) {
                        params.put("bmbAmount", String.valueOf(totalAmount));
                        params.put("userRefVoucherId", userRefVoucherId);
                    }
                    if (!TextUtils.isEmpty(userRefCardId)) {
                        params.put("userRefCardId", userRefCardId);
                        params.put("cardAmount", String.valueOf(cardAmount));
                    }
                    params.put("combination", combination);
                    params.put("totalAmount", String.valueOf(totalAmount));
                    params.put("payProcess", "1");
                    // Answers to this immediate query do not start polling on their own.
                    queryEnabled = false;
                    if (considerBalance) {
                        presenter.queryPayResult(orderNo, params);
                    } else {
                        presenter.queryPayStatus(orderNo, params);
                    }
                } else {
                    presenter.confirmPayResult(orderNo);
                }
            }
        }, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        String orderNo = PrefsUtils.getSharedPreferences(this, "BmbOrderNo", false).getString("orderNo", "");
        // Each resume opens a new six-second polling window.
        resumeDeadline = System.currentTimeMillis() + 6000L;
        // The first resume follows onCreate, so a count above 1 means the user came back from
        // another screen or app, for example the payment page.
        resumeCount++;
        Log.e("PayChannelActivity", resumeCount + ":" + waitingForReturn + ":" + orderNo);
        // A check is made only after a channel was tapped and an order number has been saved.
        if (resumeCount > 1 && waitingForReturn && !TextUtils.isEmpty(orderNo)) {
            userConfirmedPaid = false;
            // Both an immediate and a three-second query are sent before the user answers, so a
            // fast success can finish the screen without waiting for the prompt.
            queryPayStatusNow(false);
            queryPayStatusDelayed(false);
            // "已支付" (right) shows the countdown dialog and queries with considerBalance now and
            // again after three seconds, while "我没有支付" (left) shows the query dialog and sends
            // only the delayed query.
            JokePromptDialog.with(this).setContent("请确认本次交易支付状态!").setRightButtonText("已支付").setLeftButtonText("我没有支付").setOnclick(new JokePromptDialog.OnClickListener() {
                @Override
                public void onRightClick(JokePromptDialog dialog, View view) {
                    userConfirmedPaid = true;
                    showProgressDialog();
                    queryPayStatusNow(true);
                    queryPayStatusDelayed(true);
                    dialog.dismiss();
                }

                @Override
                public void onLeftClick(JokePromptDialog dialog, View view) {
                    userConfirmedPaid = true;
                    showQueryDialog();
                    queryPayStatusDelayed(true);
                    dialog.dismiss();
                }
            }).show();

            // Cleared so later resumes do not prompt again until another channel is tapped.
            waitingForReturn = false;
        }
    }

    /**
     * A tap counts as rapid when it comes within 2000 ms of the last accepted tap, and only
     * accepted taps move lastClickTime. For example, an accepted tap at 0 ms makes a tap at 1500
     * ms rapid, while a tap at 2500 ms is accepted and restarts the window.
     */
    private boolean isRapidClick() {
        boolean ret = System.currentTimeMillis() - lastClickTime > 2000L ? false : true;

        if (!ret) {
            lastClickTime = System.currentTimeMillis();
        }
        return ret;
    }

    private void bindListeners() {
        channelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions past the loaded list and rapid repeat taps are ignored.
                if ((payChannels.size() <= position) || isRapidClick()) {
                    return;
                }
                // Set before dispatching so the next onResume knows to query the order.
                waitingForReturn = true;
                JokePayChannelBean.PayChannelBean bean = payChannels.get(position);
                choosePayChannel(bean);
            }
        });
        //返回键点击事件
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 加载视图控件布局
     */
    private void findViews() {
        backButton = (ImageButton) findViewById(ResourceUtils.getId("joke_pay_back"));
        orderAmountText = (TextView) findViewById(ResourceUtils.getId("bm_pay_order_amount"));
        channelListView = (ListView) findViewById(ResourceUtils.getId("joke_pay_listView"));
    }

    private void setupWindow() {
        ScreenUtils.init(this);
        WindowManager manage = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = manage.getDefaultDisplay();

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Portrait gets a 330x470 dp window and landscape gets 470x310 dp, and the root layout is
        // sized to the same pixels.
        if (display.getWidth() < display.getHeight()) {//竖屏
            layoutParams.width = DensityUtil.dpToPx(this, 330);//设置宽度
            layoutParams.height = DensityUtil.dpToPx(this, 470);
        } else {//横屏
            layoutParams.width = DensityUtil.dpToPx(this, 470);//设置宽度
            layoutParams.height = DensityUtil.dpToPx(this, 310);
        }
        payLinear = (LinearLayout) findViewById(ResourceUtils.getId("joke_pay_linear"));
        payLinear.setLayoutParams(new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height));
        getWindow().setAttributes(layoutParams);
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * The amount goes under bmbAmount for a coin order and under rmbAmount otherwise. The
     * signature covers only the fields put before sign, so serviceName and serviceId are outside
     * it until dispatchPay signs again.
     */
    private HashMap<String, String> buildOrderParams() {
        HashMap<String, String> result = new HashMap<String, String>();
        result.put("totalAmount", String.valueOf(needMoney));
        if (payType.equals("PayActivity")) {
            result.put("bmbAmount", String.valueOf(needMoney));
        } else {
            result.put("rmbAmount", String.valueOf(needMoney));
        }
        result.put("productName", productName);
        result.put("roleName", roleName);
        result.put("userId", String.valueOf(AccountStore.getGameBindUserId(this)));
        result.put("appId", String.valueOf(BMApi.getCpGameId()));
        result.put("packageName", BMApi.getPackage_name());
        result.put("platformId", String.valueOf(1));
        result.put("nickName", TokenUtils.decode(UserPrefs.getNickName(this, UserPrefs.getUserId(this))));
        result.put("statisticsNo", RequestParams.getStatisticsNo(this));
        // payProcess starts as "4"; the coin-order paths overwrite it with "1".
        result.put("payProcess", String.valueOf(4));
        result.put("sign", SignUtils.sign(result));
        result.put("serviceName", serverName);
        result.put("serviceId", serverId);
        return result;
    }

    /**
     * 选择支付通道
     *
     * @param payChannel 所选支付通道的Bean
     */
    private void choosePayChannel(final JokePayChannelBean.PayChannelBean payChannel) {
        //构建后台创建交易用的数据
        final HashMap<String, String> params = buildOrderParams();

        final Bundle bd = new Bundle();
        bd.putString("userId", String.valueOf(AccountStore.getGameBindUserId(this)));
        bd.putString("productName", productName);

        // When the decoded bound phone number is empty, a bind prompt is shown and payment goes
        // ahead only from its bind button.
        if ("".equals(TokenUtils.decode(UserPrefs.getTel(this, UserPrefs.getUserId(this))))) {
            final CheckBindTelDialog bindDialog = new CheckBindTelDialog(this, true, "绑定手机号可增加账号安全系数，绑定后可使用手机号找回账密。");
            bindDialog.show();
            bindDialog.getBindButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dispatchPay(params, bd, payChannel);
                    bindDialog.dismiss();
                }
            });
        } else {
            dispatchPay(params, bd, payChannel);
        }

    }

    /**
     * gameOrderNo is added and the whole map is re-signed. combination and the amount fields added
     * afterwards are not covered by this signature.
     */
    private void dispatchPay(HashMap<String, String> params, Bundle bd, final JokePayChannelBean.PayChannelBean payChannel) {
        params.put("gameOrderNo", gameOrderNo);
        params.put("sign", SignUtils.sign(params));
        // The bundle amount is needMoney cast to int, so 600 becomes "600".
        bd.putString("totalAmount", String.valueOf((int) needMoney));
        if (payType.equals("PayActivity")) {
            payByBmb(params, bd, payChannel);
        } else {
            // A plain recharge always uses combination "4".
            params.put("combination", "4");
            presenter.createOrderAndPay(bd, params, payChannel, this);
        }
    }

    /**
     * With a card, bmbAmount is totalAmount minus cardAmount, for example 1000 - 300 = 700;
     * without one, it is totalAmount.
     */
    private void payByBmb(HashMap<String, String> params, Bundle bd, final JokePayChannelBean.PayChannelBean payChannel) {
        params.put("combination", combination);
        if (!TextUtils.isEmpty(userRefVoucherId)) {
            params.put("userRefVoucherId", userRefVoucherId);
        }
        if (!TextUtils.isEmpty(userRefCardId)) {
            params.put("userRefCardId", userRefCardId);
            params.put("cardAmount", String.valueOf(cardAmount));
            params.put("bmbAmount", String.valueOf((totalAmount - cardAmount)));
        } else {
            params.put("bmbAmount", String.valueOf(totalAmount));
        }
        params.put("totalAmount", String.valueOf(totalAmount));
        params.put("payProcess", "1");

        presenter.createCoinOrder(bd, params, payChannel, this, 2);
    }

    @Override
    public void showBalance(float score) {

    }

    @Override
    public void showPayAisle(float score, PayAisleInfoBean infoBean) {

    }

    @Override
    public void showPayChannel(JokePayChannelBean jokePayChannelBean) {

    }
    /**
     * The app channels listed first are accepted without action here, appalipay starts the Alipay
     * SDK, and the two wap channels open the returned pay URL.
     */
    @Override
    public void showOrderInfo(String payChannel, JokeOrderInfoBean bean) {
        switch (payChannel) {
            case "appheealipay":
            case "appheewechatpay":
            case "appwechatpay":
            case "appjtwechatpay":
            case "appjtalipay":
            case "appjtqqpay":
            case "appjtjdpay":
            case "appjtunionpay":
            case "appunionpay":
            case "appqqpay":
                break;
            case "appalipay":
                // Cleared because the Alipay result callback starts the query itself, so onResume
                // must not prompt as well.
                waitingForReturn = false;
                // ALiPay
                payment = new JokeAliPay(new JokeAliPay.AliPayResult() {
                    @Override
                    public void aliPayResult(PayResult result) {
                        // The query runs only when the plugin holds an order number, but it reads
                        // the number saved in prefs.
                        if (!TextUtils.isEmpty(JokePlugin.JokeOrderNo)) {
                            showQueryDialog();
                            queryPayStatusDelayed(true);
                        }
                    }
                });
                payment.pay(this, bean);
                break;
            case "wapappwmalipay":
            case "wapappwmwechatpay":
                // An empty pay URL goes through showError, which broadcasts failure and closes the
                // screen unless the countdown is still above 1.
                if (!TextUtils.isEmpty(bean.getContent().getPayUrl())) {
                    payment = new JokeWapPay("joke_H5", bean.getContent().getPayUrl());
                    payment.pay(this, null);
                } else {
                    showError("支付异常");
                }
                break;
            default:
                //点击了无法识别的支付方式
                showError("无此支付通道");
        }
    }

    @Override
    public void showPayChannelError(String msg) {

    }

    @Override
    public void showPayResult(JokePayResultBean jokePayResultBean) {

    }

    @Override
    public void showMessage(String msg) {
        // Only shows the loading dialog; the msg text is not used.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Dismisses the loading dialog only when it is showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Starts at 0 and is incremented by each onResume.
     */
    private int resumeCount = 0;

    @Override
    @SuppressLint("CheckResult")
    public void showError(String errCode) {
        // The countdown text is parsed as an int, which throws on non-numeric text. While it reads
        // above 1, the failure is treated as not final and another balance-aware query is
        // scheduled.
        if (progressDialog != null && Integer.parseInt(progressDialog.numText.getText().toString()) > 1) {
            queryPayStatusDelayed(true);
        } else {
            if (progressDialog != null) {
                // A toast is shown only for the dialog that was open: a fixed message for the
                // countdown and the error text for the query dialog.
                CustomToast.showToast(this, "交易失败，如有疑问，请联系客服");
                progressDialog.dismiss();
                progressDialog = null;
            }
            if (queryDialog != null) {
                CustomToast.showToast(this, errCode);
                queryDialog.dismiss();
                queryDialog = null;
            }
            // The pay screen still open behind a game order's top-up hands the failure to the game.
            LocalBroadcastManager.getInstance(this).sendBroadcastSync(new Intent(ACTION_TOP_UP_FAILED).putExtra("message", errCode));
            // Listeners refresh their balances, and the screen closes on failure.
            EventBus.getDefault().post(new CashflowRefreshEvent());
            finish();
        }
    }


    @Override
    public void showPaySuccess() {
        // Both dialogs are dismissed without being nulled because the activity finishes right
        // after.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (queryDialog != null) {
            queryDialog.dismiss();
        }

        CustomToast.showCenteredToast(this, getResources().getString(ResourceUtils.getString("paysuccess")));
        // The pay screen still open behind a game order's top-up hands the success to the game.
        LocalBroadcastManager.getInstance(this).sendBroadcastSync(new Intent(ACTION_TOP_UP_PAID));
        EventBus.getDefault().post(new CashflowRefreshEvent());
        finish();
    }

    @Override
    public void showPayMessage(String errCode) {
        // Re-polls only inside the six-second resume window, before the user has confirmed, and
        // only when the last query was the delayed one. For example, an answer four seconds after
        // resume schedules another query, while one at seven seconds is ignored.
        if (System.currentTimeMillis() < resumeDeadline && !userConfirmedPaid && queryEnabled) {
            queryPayStatusDelayed(false);
        }
    }

    private ServiceHintDialog serviceHint;

    @Override
    public void showInfo(String errCode) {
        // Inside the window with no user confirmation, the answer is non-final, and polling
        // continues only when queryEnabled is set.
        if (System.currentTimeMillis() < resumeDeadline && !userConfirmedPaid) {
            if (queryEnabled) {
                queryPayStatusDelayed(false);
            }
        } else {
            // Outside the window, a countdown still above 1 keeps polling with considerBalance as
            // long as queryEnabled is set.
            if (progressDialog != null && progressDialog.numText != null && Integer.parseInt(progressDialog.numText.getText().toString()) > 1) {
                if (queryEnabled) {
                    queryPayStatusDelayed(true);
                }
            } else {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (queryDialog != null) {
                    queryDialog.dismiss();
                }
                // Code 10000002 shows a hint with the service entry visible, and 10000007 shows
                // one without it. Any other code is toasted and the screen finishes at once.
                switch (errCode) {
                    case "10000002":
                        serviceHint = new ServiceHintDialog(this, true);
                        serviceHint.setTitleText("抱歉，服务繁忙，暂无法获取支付状态。");
                        serviceHint.setContentText("如已支付请优先查看游戏内是否到账，若没有，则可能因网络原因到账八门币，请查看八门币余额并使用八门币重新支付。");
                        serviceHint.setServiceVisible(true);
                        serviceHint.show();
                        break;
                    case "10000007":
                        serviceHint = new ServiceHintDialog(this, true);
                        serviceHint.setTitleText("网络异常，暂无法获取支付状态。");
                        serviceHint.setContentText("请优先查看游戏内是否到账，若没有，则可能因网络原因到账八门币，请查看八门币余额并使用八门币重新支付。");
                        serviceHint.setServiceVisible(false);
                        serviceHint.show();
                        break;
                    default:
                        CustomToast.showToast(this, errCode);
                        finish();
                }
                // serviceHint is a field, so a hint dialog from an earlier call also stays set;
                // dismissing the hint closes the screen.
                if (serviceHint != null) {
                    serviceHint.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                }
            }
        }
    }

}
