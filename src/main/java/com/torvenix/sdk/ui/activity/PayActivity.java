/*
 * Runs a game payment sheet for one order whose details start() stores in static fields. On
 * creation it sizes the window by orientation, asks the presenter for the payment switches, then
 * fills in usable cards, vouchers, the Bmb balance and a channel list. It keeps payMode, the
 * selected card or voucher and payAmount in step through updatePayAmount. A zero remainder shows
 * the pay button; otherwise a channel is picked, either the Bmb balance or an external payer that
 * returns a prepayId. After an external payment, onResume and the callbacks showInfo, showError
 * and showPaymentMessage drive timed status queries, and the outcome reaches the CallbackListener
 * before the activity finishes.
 */
package com.torvenix.sdk.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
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
import com.torvenix.sdk.CallbackListener;
import com.torvenix.sdk.config.UrlConfig;
import com.torvenix.sdk.adapter.PayChannelAdapter;
import com.torvenix.sdk.model.CashflowRefreshEvent;
import com.torvenix.sdk.device.AccountStore;
import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.dialog.CheckBindTelDialog;
import com.torvenix.sdk.dialog.LoadingDialog;
import com.torvenix.sdk.dialog.PayConfirmDialog;
import com.torvenix.sdk.dialog.ServiceHintDialog;
import com.torvenix.sdk.dialog.TimerDialog;
import com.torvenix.sdk.http.api.callback.ResultCallback;
import com.torvenix.sdk.http.api.bmSdkApi.PayApi;
import com.torvenix.sdk.http.api.bmSdkApi.SdkApiClient;
import com.torvenix.sdk.http.params.RequestParams;
import com.torvenix.sdk.http.client.HeaderSignInterceptor;
import com.torvenix.sdk.http.bean.CanUseCardVoucherBean;
import com.torvenix.sdk.http.bean.MessageCenter.DataObject;
import com.torvenix.sdk.http.bean.PayAisleInfoBean;
import com.torvenix.sdk.http.bean.SdkPayOrderBean;
import com.torvenix.sdk.http.bean.SwitchEntity;
import com.torvenix.sdk.http.bean.TokenGetUserBean;
import com.torvenix.sdk.ui.contract.Callback2;
import com.torvenix.sdk.ui.contract.PaymentView;
import com.torvenix.sdk.ui.presenter2.PaymentPresenter;
import com.torvenix.sdk.ui.view.HorizontalListView;
import com.torvenix.sdk.utils.DensityUtil;
import com.torvenix.sdk.utils.CustomToast;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.utils.ScreenUtils;
import com.torvenix.sdk.utils.SignUtils;
import com.torvenix.sdk.utils.StringUtils;
import com.torvenix.sdk.utils.TokenUtils;
import com.torvenix.sdk.widget.BmTopActionbar;
import com.torvenix.sdk.widget.ToggleButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements both JokePayView and PaymentView, so the payment plugin and the presenter report back
 * through the show methods below. It is also the click listener for the pay button and the service
 * text.
 */
public class PayActivity extends Activity implements OnClickListener,
		JokePayView, PaymentView {
	private BmTopActionbar actionBar;
	private LinearLayout payLayout;//支付布局
	private TextView qqText;//客服
	private CheckBox voucherCheckBox;//代金券选择框
	private CheckBox cardCheckBox;//八门币卡选择框
	private TextView voucherAmountText;//代金券信息
	private TextView cardBalanceText;//卡余额
	private TextView orderAmountText;//订单金额
	private Button payButton;//立即支付
	private ListView payListView;//支付渠道列表
	private HorizontalListView payHorizontalListView;//横版支付渠道列表
	private ImageView selectedImage;
	private TextView selectHintText;//选择支付提示
	private LinearLayout voucherLayout;
	private LinearLayout cardLayout;
	private LinearLayout voucherUseLayout;
	private LinearLayout voucherSwitchLayout;
	private LinearLayout cardSwitchLayout;
	private TextView needMoneyText;//还需支付
	private ImageView cardImage;
	private ImageView voucherImage;
	/**
	 * Bmb balance in hundredths, copied from the usable card and voucher response. showBmbConfirm
	 * compares it with payAmount to decide whether the balance covers a Bmb payment.
	 */
	private long bmbAmount;
	/**
	 * 为true时表示本次查询由延时查询发起
	 */
	public boolean isPolling;
	/**
	 * Dialog that asks for the payment state after returning from another screen. onDestroy
	 * dismisses it if it is still showing.
	 */
	private JokePromptDialog promptDialog;
	private int resumeCount = 0;// 恢复运行次数
	/**
	 * Wall-clock end, in milliseconds, of the silent retry window. onResume sets it to now plus
	 * 6000, so silent queries keep rescheduling for about six seconds after each resume.
	 */
	private long pollDeadline;
	/**
	 * Set once the user answers the resume prompt. While it is true, showInfo and
	 * showPaymentMessage stop the silent retries.
	 */
	private boolean paidConfirmed;
	/**
	 * 轮询提示对话框
	 */
	private TimerDialog timerDialog;
	private ServiceHintDialog serviceHintDialog;
	private AlertDialog waitDialog;
	private AlertDialog queryDialog;
	/**
	 * Holds the payer object that showOrderInfo creates for the chosen channel.
	 */
	private JokePay jokePay;

	/**
	 * 卡券使用开关
	 */
	private ToggleButton sdkToggle;
	private TextView bmbBalanceText;
	
	/**
	 * Id handed back by startVoucherRecharge and passed to every status query. onResume prompts
	 * only when it is non-empty.
	 */
	private String prepayId;

	/**
	 * Shared by the card and voucher switch rows, so a tap on either row blocks both rows for 2000
	 * ms.
	 */
	private long lastSwitchClick = 0;
	/**
	 * The current card and voucher choice and the lists they come from. Positions into these lists
	 * are kept in cardPosition and voucherPosition and exchanged with the picker screen.
	 */
	private CanUseCardVoucherBean.ContentBean.VouchersBean selectedVoucher = null;
	private CanUseCardVoucherBean.ContentBean.BmbCardBean selectedCard = null;
	private List<CanUseCardVoucherBean.ContentBean.VouchersBean> vouchers;
	private List<CanUseCardVoucherBean.ContentBean.BmbCardBean> cards;
	
	/**
	 * Decides whether userRefCardId or userRefVoucherId is added to the order parameters and which
	 * cover type updatePayAmount is given.
	 */
	private int payMode = 0; //0不使用卡券；1八门币卡；2代金券 
	private int payModeNone = 0;
	private int payModeCard = 1;
	private int payModeVoucher = 2;
	/**
	 * Remaining amount in hundredths after the chosen card or voucher, written only by
	 * updatePayAmount. It goes negative when a card balance exceeds the total, and that case is
	 * treated as nothing left to pay.
	 */
	private long payAmount =0;//支付金额
	/**
	 * Static, so the 1000 ms double-click window spans every instance of this activity.
	 */
	private static long lastClickTime;
	/**
	 * onResume prompts only while this is true and clears it after showing the prompt, so a later
	 * resume does not ask again about the same payment.
	 */
	private boolean awaitingResult = false;// 是否等待第三方支付返回
	private PaymentPresenter presenter;//支付类
	
	/**
	 * Chosen once in onCreate from the display's width and height. It selects the layout, which of
	 * the two list views exists, and how their visibility is switched.
	 */
	private boolean isVertical = false;

	/**
	 * Static order data filled by start(). totalAmount is in hundredths: initData shows 1999 as
	 * 19.99 followed by the currency label.
	 */
	private static String productName = "";// 商品名称
	private static long totalAmount = 0;// 总额

	private static String roleName = "";// 角色名称
	private static String remark = "";// 备注
	private static String gameOrderNo = "";// CP订单号

	private static String serviceName = "";// 区服名称
	private static long serviceId;// 区服ID

	/**
	 * Receives success, error and cancel reports. Every call site checks it for null first.
	 */
	private static CallbackListener callbackListener;

	/**
	 * The value -1 tells the picker that no voucher is chosen. Both positions are reset to 0 when
	 * the picker returns -1.
	 */
	private int voucherPosition = 0;//选中代金券位置
	private int cardPosition = 0;//选中八门币卡位置
	
	/**
	 * Copied from the card and voucher response. The value "off" makes the matching row show a
	 * toast instead of opening the picker.
	 */
	String bmbSwitch = "";
	String voucherSwitch = "";
	
	/**
	 * Replaced in loadChannels by the server list with a Bmb entry added at the front. Item clicks
	 * index into it by list position.
	 */
	List<JokePayChannelBean.PayChannelBean> payChannels = new ArrayList<>();

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Portrait is decided by comparing the default display's width and height. setupWindow
		// repeats the same test.
		Display display = ((WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();

		if (display.getWidth() < display.getHeight()) {
			isVertical = true;
			setContentView(ResourceUtils.getLayout("bm_activity_sdk_pay_ver"));
		} else {
			isVertical = false;
			setContentView(ResourceUtils.getLayout("bm_activity_sdk_pay_hor"));
		}
		// Registered here and unregistered in onDestroy. Any CashflowRefreshEvent closes the page.
		EventBus.getDefault().register(this);
		// Receives the top-up outcome that PayChannelActivity broadcasts through
		// LocalBroadcastManager.
		IntentFilter topUpFilter = new IntentFilter(PayChannelActivity.ACTION_TOP_UP_PAID);
		topUpFilter.addAction(PayChannelActivity.ACTION_TOP_UP_FAILED);
		LocalBroadcastManager.getInstance(this).registerReceiver(topUpReceiver, topUpFilter);
		// Order matters here. setupWindow assigns payLayout, which initUi hides first. initData
		// creates the presenter that the listeners bound in initUi call later.
		setupWindow();
		initUi();
		initData();
	}
	
	/**
	 * 八门币充值页（PayChannelActivity）经服务端确认的充值结果
	 */
	private BroadcastReceiver topUpReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A paid top-up is reported as success with status 0. Any other action counts as
			// failure with status -1 and the message extra.
			if (PayChannelActivity.ACTION_TOP_UP_PAID.equals(intent.getAction())) {
				showPaymentResult(true, 0, getString(ResourceUtils.getString("paysuccess")), gameOrderNo);
			} else {
				showPaymentResult(false, -1, intent.getStringExtra("message"), gameOrderNo);
			}
			// 结果已告知游戏，返回时不再确认支付状态
			awaitingResult = false;
			finish();
		}
	};

	@Subscribe
	public void onCashflowRefresh(CashflowRefreshEvent event){
		finish();
	}

	/**
	 * 从第三方支付返回时确认支付状态
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	protected void onResume() {
		super.onResume();
		// Each resume restarts the 6000 ms silent window that showInfo and showPaymentMessage
		// check.
		pollDeadline = System.currentTimeMillis() + 6000L;
		resumeCount++;
		// resumeCount above 1 skips the first resume that follows onCreate. The prompt therefore
		// appears only when coming back from another screen, and only while a channel payment is
		// awaited and a prepayId exists.
		if (resumeCount > 1 && awaitingResult && !TextUtils.isEmpty(prepayId)) {
			paidConfirmed = false;
			// Runs one immediate silent query and one silent query 2000 ms later. Only the delayed
			// query sets isPolling, so only its unfinished result keeps rescheduling until
			// pollDeadline.
			queryOrderNow(false);
			scheduleOrderQuery(false);
			promptDialog = JokePromptDialog.with(PayActivity.this)
					.setContent("请确认本次交易支付状态!").setRightButtonText("我已支付")
					.setLeftButtonText("我没有支付")
					.setOnclick(new JokePromptDialog.OnClickListener() {
						//右：我已支付
						@Override
						public void onRightClick(JokePromptDialog commitDialog,
												 View v) {
							// paidConfirmed stops the silent retry in showInfo and
							// showPaymentMessage. From here the visible polling path takes over.
							paidConfirmed = true;
							// Shows the countdown dialog, then queries visibly now and again after
							// 2000 ms. showInfo and showError keep polling while the countdown
							// text is above 1.
							showPendingDialog();
							queryOrderNow(true);
							scheduleOrderQuery(true);
							commitDialog.dismiss();
						}
						//左：我没有支付
						@Override
						public void onLeftClick(
								JokePromptDialog commitDialog, View v) {
							// Also counts as an answer, which ends the silent retries. One visible
							// query follows after 2000 ms under the progress dialog.
							paidConfirmed = true;
							showQueryDialog();
							scheduleOrderQuery(true);
							commitDialog.dismiss();
						}
					});
			promptDialog.show();
			awaitingResult = false;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * The order data is kept in static fields and read by the new instance. Calling start again
	 * replaces the values for any open instance.
	 */
	public static void start(Context context,
			Bundle bundle, CallbackListener listener) {
		callbackListener = listener;
		totalAmount = bundle.getLong("totalAmount");
		productName = bundle.getString("productName");
		gameOrderNo = bundle.getString("gameOrderNo");
		roleName = bundle.getString("roleName");
		remark = bundle.getString("remark", "");
		serviceName = bundle.getString("serviceName");
		serviceId = bundle.getLong("serviceId");

		// TextUtils.isEmpty is also true for null, so a missing serviceName becomes an empty
		// string. remark already defaults to empty through getString's default.
		if (TextUtils.isEmpty(serviceName)) {
			serviceName = "";
		}
		// The intent carries no extras, because the new instance reads the static fields.
		Intent intent = new Intent(context, PayActivity.class);

		context.startActivity(intent);
	}

	@Override
	protected void onDestroy() {
        // Closes dialogs that could outlive the window. It also unregisters the EventBus
        // subscriber and the local receiver registered in onCreate.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
		EventBus.getDefault().unregister(this);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(topUpReceiver);
		super.onDestroy();
		// presenter is created in initData, so it is set whenever onCreate has run to the end.
		presenter.detachView();
		if (promptDialog != null && promptDialog.isShowing()) {
			promptDialog.dismiss();
		}
	}


	private void initUi() {
		// payLayout stays hidden until showUsableCardVouchers has content to show.
		payLayout.setVisibility(View.GONE);
		bindViews();
		bindListeners();
		setupActionBar();
		// Refreshes the stored phone number early, because the pay paths skip the phone lookup
		// when a stored phone is present.
		syncUserPhone();
	}

	private void bindViews() {
		actionBar = (BmTopActionbar) findViewById(ResourceUtils.getId("bm_pay_actionbar"));

		qqText = (TextView) findViewById(ResourceUtils.getId("bm_pay_qq"));

		//需要支付
		needMoneyText = (TextView) findViewById(ResourceUtils.getId("bm_pay_need_money"));

		// 可用代金券
		voucherAmountText = (TextView) findViewById(ResourceUtils.getId(
              "bm_pay_voucher_amount"));
		//代金券切换布局
		voucherSwitchLayout = (LinearLayout) findViewById(ResourceUtils.getId("bm_pay_switch_voucher"));
        //余额
		cardBalanceText = (TextView) findViewById(ResourceUtils.getId(
              "bm_pay_card_balance"));
		//八门币卡切换布局
		cardSwitchLayout = (LinearLayout) findViewById(ResourceUtils.getId("bm_pay_switch_bmcard"));

		//选中
		selectedImage = (ImageView) findViewById(ResourceUtils.getId("bm_pay_selected"));

		cardImage = (ImageView) findViewById(ResourceUtils.getId("bm_pay_card_0"));
		voucherImage = (ImageView) findViewById(ResourceUtils.getId("bm_pay_voucher_0"));

		//支付方式选择
		cardLayout = (LinearLayout) findViewById(ResourceUtils.getId("bm_linear_bmcard"));
		voucherLayout = (LinearLayout) findViewById(ResourceUtils.getId("bm_linear_voucher"));
		voucherUseLayout = (LinearLayout) findViewById(ResourceUtils.getId("bm_pay_use_cv"));
		//判断横竖屏
		if (isVertical){
			// Both layouts use the id bm_pay_select, but it is a ListView in portrait and a
			// HorizontalListView in landscape. Only the matching field is set and the other stays
			// null.
			payListView = (ListView) findViewById(ResourceUtils.getId("bm_pay_select"));
		}else {
			payHorizontalListView = (HorizontalListView) findViewById(ResourceUtils.getId("bm_pay_select"));
		}

		// 立即支付
		payButton = (Button) findViewById(ResourceUtils.getId("bm_pay_immediate_pay"));

		
		//选择支付提示
		selectHintText = (TextView) findViewById(ResourceUtils.getId("bm_pay_select_hint"));
		
		//订单金额
		orderAmountText = (TextView) findViewById(ResourceUtils.getId("bm_pay_order_amount"));

		voucherCheckBox = (CheckBox) findViewById(ResourceUtils.getId(
                "bm_pay_cb_voucher"));
		cardCheckBox = (CheckBox) findViewById(ResourceUtils.getId(
                "bm_pay_cb_card"));
		
		//八门币余额
		bmbBalanceText = (TextView) findViewById(ResourceUtils.getId(
                "tv_bmb_balance"));
		
		//卡券使用开关
		sdkToggle = (ToggleButton) findViewById(ResourceUtils.getId("bm_pay_sdk_toggleButton"));
		//开关切换时选用代金券或八门币卡，关闭时不使用卡券
		sdkToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {

			@Override
			public void onToggle(boolean isSwitch) {
				// Turning the switch on prefers the selected voucher over the selected card, and
				// changes nothing when neither is selected. Turning it off clears both states and
				// makes the full total due.
				if (isSwitch){
					if (selectedVoucher!=null){
						payMode = payModeVoucher;
						updateVoucherState(true);
						// Vouchers of type 4 are discounted by amount. All other
						// vouchers use faceAmount.
						updatePayAmount(selectedVoucher.type, selectedVoucher.type == 4? selectedVoucher.amount:selectedVoucher.faceAmount);
					}else if (selectedCard!=null){
						payMode = payModeCard;
						updateCardState(true);
						// Cover type 5 makes updatePayAmount subtract the card balance: a total of
						// 1000 with a balance of 300 leaves 700.
						updatePayAmount(5, selectedCard.balance);
					}
				}else {
					payMode = payModeNone;
					updateCardState(false);
					updateVoucherState(false);
					setDirectPayAmount(totalAmount);
				}
			}
		});
	}
	private void bindListeners() {
		
		// Both are handled in this activity's onClick.
		payButton.setOnClickListener(this);
		qqText.setOnClickListener(this);

		voucherCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleVoucher();
			}
		});
		cardCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleCard();
			}
		});
		
		voucherLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the row flips the checkbox before toggleVoucher reads it, so the row and
				// the checkbox behave alike.
				if (voucherCheckBox.isChecked()){
					voucherCheckBox.setChecked(false);
				}else {
					voucherCheckBox.setChecked(true);
				}
				toggleVoucher();
			}
		});
		cardLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cardCheckBox.isChecked()){
					cardCheckBox.setChecked(false);
				}else {
					cardCheckBox.setChecked(true);
				}
				toggleCard();
			}
		});
		
		voucherSwitchLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				long currTime = System.currentTimeMillis();
				// The 2000 ms throttle keeps a double tap from opening the picker twice.
				if (currTime - lastSwitchClick > 2000) {
					lastSwitchClick = currTime;
					if (TextUtils.equals(voucherSwitch, "off")) {
						CustomToast.showToast(PayActivity.this, "该游戏暂不支持代金券支付");
					} else {
						// With no voucher selected, the picker is sent position -1 and an empty
						// list instead of the known vouchers.
						if(selectedVoucher==null){
							voucherPosition = -1;
						}
						Intent intent = new Intent(PayActivity.this,BmPayAllCanUseCardVoucherActivity.class);
						String cvJson = "{\"mVoucherList\":" + new Gson().toJson(vouchers) + "}";
						if (voucherPosition==-1){
							cvJson = "{\"mVoucherList\":" + "[]" + "}";
						}
						// CardOrVoucher "1" with request code 1 marks a voucher pick.
						// onActivityResult handles the answer.
						intent.putExtra("CardOrVoucher", "1");
						intent.putExtra("currentVouPosition", voucherPosition);
						intent.putExtra("totalAmount", String.valueOf(totalAmount));
						intent.putExtra("mMoreCanUseCV", cvJson);
						PayActivity.this.startActivityForResult(intent, 1);
						overridePendingTransition(0, 0);
					}
				}
			}
		});
		cardSwitchLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				long currTime = System.currentTimeMillis();
				if (currTime - lastSwitchClick > 2000) {
					lastSwitchClick = currTime;
					if (TextUtils.equals(bmbSwitch, "off")) {
						CustomToast.showToast(PayActivity.this, "该游戏暂不支持八门币卡支付");
					} else {
						// The mall switch decides whether the picker opens with bmMall true. With
						// the mall off and no card selected there is nothing to pick, so only a
						// toast is shown.
						queryBmbMall(new Callback2<Boolean>() {
							@Override
							public void onResult(Boolean result) {
								if(result){
									if (selectedCard==null){
										Intent intent = new Intent(PayActivity.this,BmPayAllCanUseCardVoucherActivity.class);
										intent.putExtra("CardOrVoucher", "2");
										intent.putExtra("currentCardPosition", -1);
										intent.putExtra("bmMall", true);
										intent.putExtra("mMoreCanUseCV", "{\"mCardList\":"+"[]"+"}");
										PayActivity.this.startActivityForResult(intent,2);
										overridePendingTransition(0, 0);
									}else{
										Intent intent = new Intent(PayActivity.this,BmPayAllCanUseCardVoucherActivity.class);
										String cvJson = "{\"mCardList\":" + new Gson().toJson(cards) + "}";
										intent.putExtra("CardOrVoucher", "2");
										intent.putExtra("currentCardPosition", cardPosition);
										intent.putExtra("bmMall", true);
										intent.putExtra("mMoreCanUseCV", cvJson);
										PayActivity.this.startActivityForResult(intent, 2);
										overridePendingTransition(0, 0);
									}

								}else {
									if (selectedCard==null){
										CustomToast.showToast(PayActivity.this, "暂无八门币卡可使用");
									}else{
										Intent intent = new Intent(PayActivity.this, BmPayAllCanUseCardVoucherActivity.class);
										String cvJson = "{\"mCardList\":" + new Gson().toJson(cards) + "}";
										intent.putExtra("CardOrVoucher", "2");
										intent.putExtra("bmMall", false);
										intent.putExtra("currentCardPosition", cardPosition);
										intent.putExtra("mMoreCanUseCV", cvJson);
										PayActivity.this.startActivityForResult(intent, 2);
										overridePendingTransition(0, 0);
									}
								}
							}
						});
					}
				}
			}
		});

		// Each channel tap checks the server switches again before paying, so a switch turned off
		// after loading still blocks payment.
		ListView.OnItemClickListener itemClickListener = new ListView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                    // Ignores positions beyond the loaded channels, such as taps made before
                    // loadChannels has returned.
                    if (payChannels.size() > position) {
                        // Taps within 1000 ms of the last accepted tap are dropped.
                        if (isDoubleClick()) {
                            return;
                        }

                        presenter.queryPayAisle(new ResultCallback<PayAisleInfoBean>() {
                            @Override
                            public void onSuccess(PayAisleInfoBean result) {
                                PayAisleInfoBean.ContentBean channelInfo = result.getContent();

                                // Payment goes ahead only when the app recharge switch is not
                                // "off" and a game_consume entry has flag 1. The loop stops at the
                                // first such entry, and when none matches the tap does nothing.
                                if (!channelInfo.getAppRechargeSwitch().equals("off")) {
                                    for (int i = 0; i < channelInfo.getChannelSwitches().size(); i++) {
                                        PayAisleInfoBean.ContentBean.ChannelSwitches channelSwitches = channelInfo.getChannelSwitches().get(i);
                                        if (channelSwitches.getSwitchFlag() == 1 && channelSwitches.getCode().equals("game_consume")) {
                                            final JokePayChannelBean.PayChannelBean channelBean = payChannels.get(position);
                                            // 八门币支付
                                            if (channelBean.getPaymentMode().equals("Bmb")) {
                                                // With a card or voucher in use and no stored phone,
                                                // the phone is fetched first. An account without a
                                                // phone only gets the bind dialog, and the payment
                                                // does not start.
                                                if (payMode == payModeCard || payMode == payModeVoucher) {
                                                    if ("".equals(TokenUtils.decode(UserPrefs.getTel(PayActivity.this,
                                                            UserPrefs.getUserId(PayActivity.this))))) {
                                                        HashMap<String, String> header = RequestParams.getBaseParams(BMApi.mContext);
                                                        String token;
                                                        // The token is the interceptor's cached token when
                                                        // that is set or when there is no context. Otherwise
                                                        // it is the stored token decoded, falling back to
                                                        // the raw stored value when decoding yields no
                                                        // letter or digit.
                                                        if (!TextUtils.isEmpty(HeaderSignInterceptor.cachedAuthToken) || BMApi.mContext == null) {
                                                            token = HeaderSignInterceptor.cachedAuthToken;
                                                        } else {
                                                            if (UserPrefs.getToken(BMApi.mContext) == null) {
                                                                token = "";
                                                            } else {
                                                                token = TokenUtils.decode(UserPrefs.getToken(BMApi.mContext));
                                                            }
                                                            if (!StringUtils.hasLetterOrDigit(token)) {
                                                                token = UserPrefs.getToken(BMApi.mContext);
                                                            }
                                                        }

                                                        SdkApiClient.getUserByToken(token, header, new ResultCallback<TokenGetUserBean>() {
                                                            @Override
                                                            public void onSuccess(TokenGetUserBean result) {
                                                                if (result.getContent() != null) {
                                                                    if (TextUtils.isEmpty(result.getContent().getPhone())) {
                                                                        final CheckBindTelDialog telDialog = new CheckBindTelDialog(PayActivity.this, true, "绑定手机号可增加账号安全系数，绑定后可使用手机号找回账密。");
                                                                        telDialog.getBindButton().setText("    取消    ");
                                                                        telDialog.show();
                                                                        telDialog.getBindButton().setOnClickListener(new OnClickListener() {
											
                                                                            @Override
                                                                            public void onClick(View arg0) {
                                                                                telDialog.dismiss();
                                                                            }
                                                                        });
                                                                    } else {
                                                                        // Stores the fetched phone so the next payment skips
                                                                        // this lookup.
                                                                        UserPrefs.saveTel(BMApi.mContext, result.getContent().getPhone(), UserPrefs.getUserId(BMApi.mContext));
                                                                        payBmb(channelBean);
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(String msg) {

                                                            }
                                                        });
                                                    } else {
                                                        payBmb(channelBean);
                                                    }
                                                } else {
                                                    payBmb(channelBean);
                                                }
                                            } else {
                                                payChannel(channelBean);
                                                // External channels set awaitingResult so that
                                                // onResume asks about the payment state on return.
                                                awaitingResult = true;
                                            }
                                            break;
                                        }
                                    }
                                } else {
                                    CustomToast.showToast(PayActivity.this, "抱歉,充值暂未开放,如有问题,请联系客服");
                                }

                            }

                            @Override
                            public void onError(String msg) {
                                CustomToast.showToast(PayActivity.this, msg);
                            }
                        });


                    }
                }
            };
		if (isVertical){
			payListView.setOnItemClickListener(itemClickListener);
		}else{
			payHorizontalListView.setOnItemClickListener(itemClickListener);
		}
	}


	/**
	 * Returns true when called within 1000 ms of the last accepted call. Rejected calls do not
	 * move the static timestamp, so a burst of taps stays rejected until a full second has passed
	 * since the first accepted one.
	 */
	private boolean isDoubleClick(){
		long currTime = System.currentTimeMillis();
		if (currTime - lastClickTime > 1000) {
			lastClickTime = System.currentTimeMillis();
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void onClick(View v) {
		// Opens the customer service web page through BMApi.mContext rather than this activity.
		if(qqText==v){
			Intent intent = new Intent(BMApi.mContext, CommonWebActivity.class);
			intent.putExtra("title", "客服中心");
			intent.putExtra("url", UrlConfig.h5Host+ UrlConfig.kefuPath);
			BMApi.mContext.startActivity(intent);
		}else if(payButton==v){
			HashMap<String, String> param = buildOrderParams();

			Bundle bundle = new Bundle();
			bundle.putString("userId", String.valueOf(AccountStore.getGameBindUserId(this)));
			bundle.putString("productName", productName);
			
			// combination records what covers the order: "2" for a card, "3" for a voucher, empty
			// when neither is used.
			String combination = "";
			// cardAmount is the smaller of the card balance and the total. A balance of 300 on a
			// total of 1000 sends 300, and a balance of 1500 sends 1000.
			if (payMode == payModeCard){
				param.put("userRefCardId", String.valueOf(selectedCard.relationId));
				param.put("cardAmount", String.valueOf(selectedCard.balance>=totalAmount?totalAmount:selectedCard.balance));
				combination = "2";
			}else if(payMode == payModeVoucher){
				param.put("userRefVoucherId", String.valueOf(selectedVoucher.relationId));
				combination = "3";
			}
			
			// An empty decoded phone means none is stored, so the server is asked before the
			// recharge check.
			if ("".equals(TokenUtils.decode(UserPrefs.getTel(this,
                    UserPrefs.getUserId(this))))) {
				payWithPhoneCheck(param, combination);
			}else {
				checkRechargeSwitch(param, combination);
			}
		}
	}

	/**
	 * Resolves the token the same way as the channel click handler and looks up the user. An
	 * account without a phone gets the bind dialog and the payment stops; otherwise the phone is
	 * stored and the recharge switch is checked. A failed lookup does nothing.
	 */
	private void payWithPhoneCheck(final HashMap<String, String> param, final String combination) {
		HashMap<String, String> header = RequestParams.getBaseParams(BMApi.mContext);
        String token;
        if (!TextUtils.isEmpty(HeaderSignInterceptor.cachedAuthToken) || BMApi.mContext == null) {
            token = HeaderSignInterceptor.cachedAuthToken;
        } else {
            if (UserPrefs.getToken(BMApi.mContext) == null) {
                token = "";
            } else {
                token = TokenUtils.decode(UserPrefs.getToken(BMApi.mContext));
            }
            if (!StringUtils.hasLetterOrDigit(token)) {
                token = UserPrefs.getToken(BMApi.mContext);
            }
        }
        SdkApiClient.getUserByToken(token, header, new ResultCallback<TokenGetUserBean>() {
            @Override
            public void onSuccess(TokenGetUserBean result) {
                if (result.getContent() != null) {
                    if (TextUtils.isEmpty(result.getContent().getPhone())) {
                        showPhoneBindDialog(combination);
                    } else {
                        UserPrefs.saveTel(BMApi.mContext, result.getContent().getPhone(), UserPrefs.getUserId(BMApi.mContext));
                        checkRechargeSwitch(param, combination);
                    }
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
	}

	/**
	 * Writes the account's phone into preferences, or an empty string when the account has none or
	 * the request fails. The pay paths treat an empty decoded phone as none stored.
	 */
	private void syncUserPhone() {
        HashMap<String, String> header = RequestParams.getBaseParams(BMApi.mContext);
        String token;
        if (!TextUtils.isEmpty(HeaderSignInterceptor.cachedAuthToken) || BMApi.mContext == null) {
            token = HeaderSignInterceptor.cachedAuthToken;
        } else {
            if (UserPrefs.getToken(BMApi.mContext) == null) {
                token = "";
            } else {
                token = TokenUtils.decode(UserPrefs.getToken(BMApi.mContext));
            }
            if (!StringUtils.hasLetterOrDigit(token)) {
                token = UserPrefs.getToken(BMApi.mContext);
            }
        }
        SdkApiClient.getUserByToken(token, header, new ResultCallback<TokenGetUserBean>() {
            @Override
            public void onSuccess(TokenGetUserBean result) {
                if (result.getContent() != null) {
                    if (TextUtils.isEmpty(result.getContent().getPhone())) {
                        UserPrefs.saveTel(BMApi.mContext, "", UserPrefs.getUserId(BMApi.mContext));
                    } else {
                        UserPrefs.saveTel(BMApi.mContext, result.getContent().getPhone(), UserPrefs.getUserId(BMApi.mContext));
                    }
                }
            }

            @Override
            public void onError(String msg) {
                UserPrefs.saveTel(BMApi.mContext, "", UserPrefs.getUserId(BMApi.mContext));
            }
        });
	}


    /**
     * Fetches the switches again and shows the confirm dialog only when app recharge is not "off".
     * Request errors are shown as a toast.
     */
    private void checkRechargeSwitch(final HashMap<String, String> param, final String combination) {
        presenter.queryPayAisle(new ResultCallback<PayAisleInfoBean>() {
            @Override
            public void onSuccess(PayAisleInfoBean result) {
                PayAisleInfoBean.ContentBean contentBean = result.getContent();
                if (contentBean.getAppRechargeSwitch().equals("off")) {
                    CustomToast.showToast(PayActivity.this, "抱歉,充值暂未开放,如有问题,请联系客服");
                } else {
                    showRechargeDialog(param, combination);
                }
            }

            @Override
            public void onError(String msg) {
                CustomToast.showToast(PayActivity.this, msg);
            }
        });
    }
	/**
	 * A combination containing "2" or "3" means a card or voucher is in use, and that case gets
	 * the message saying the wallet needs a bound phone. The bind button is relabelled as cancel
	 * and only dismisses the dialog.
	 */
	private void showPhoneBindDialog(String combination) {
		String msg = "";
		if (combination.contains("3") || combination.contains("2")) {
			msg = "卡券包支付需要您绑定手机号，绑定手机号可增加账号安全系数。";
		} else {
			msg = "绑定手机号可增加账号安全系数，绑定后可使用手机号找回账密。";
		}
		final CheckBindTelDialog telDialog = new CheckBindTelDialog(PayActivity.this, true, msg);
		telDialog.getBindButton().setText("    取消    ");
		telDialog.show();
		telDialog.getBindButton().setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				telDialog.dismiss();
			}
		});
	}

	/**
	 * Adds combination and signs again so the signature covers it. The dialog shows the total as
	 * both amounts with 0 Bmb. Confirm clears the stored BmbOrderNo preferences and submits the
	 * order; cancel clears awaitingResult.
	 */
	private void showRechargeDialog(final HashMap<String, String> param, final String combination) {
		param.put("combination", combination);
		param.put("sign", SignUtils.sign(param));
		final PayConfirmDialog confirmDialog = new PayConfirmDialog(PayActivity.this, totalAmount, totalAmount, 0);
		confirmDialog.btnConfirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getSharedPreferences("BmbOrderNo", MODE_PRIVATE).edit().clear().apply();
				presenter.submitPayOrder(param);
				if (confirmDialog.isShowing()) {
					confirmDialog.dismiss();
				}
			}
		});
		confirmDialog.btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				awaitingResult = false;

				if (confirmDialog.isShowing()) {
					confirmDialog.dismiss();
				}
			}
		});
		confirmDialog.show();
	}
    
    /**
     * Runs after the checkbox has already flipped. With no card selected, and the mall on, it
     * opens the picker with an empty list. Otherwise the checked state chooses between card mode
     * and no discount, and the voucher is switched off either way.
     */
    private void toggleCard(){
    	if(TextUtils.equals(bmbSwitch,"off")){
			CustomToast.showToast(this,"该游戏暂不支持八门币支付");
    	}else{
    		if(selectedCard==null){
    			queryBmbMall(new Callback2<Boolean>() {

    		        @Override
    				public void onResult(Boolean result) {
						if(result){
    	    				Intent intent = new Intent(PayActivity.this,BmPayAllCanUseCardVoucherActivity.class);
    	    				intent.putExtra("CardOrVoucher", "2");
    	    				intent.putExtra("currentCardPosition", -1);
    	    				intent.putExtra("bmMall", true);//八门币商城开关
    	    				intent.putExtra("mMoreCanUseCV", "{\"mCardList\":"+"[]"+"}");
    	    				PayActivity.this.startActivityForResult(intent,2);
    	    				overridePendingTransition(0, 0);
    					}else {
    						CustomToast.showToast(PayActivity.this, "暂无八门币卡可使用");
    					}
    				}
    			});
    			// Unchecked at once, before the asynchronous mall query returns, because no card
    			// is chosen yet.
    			cardCheckBox.setChecked(false);
    		}else {
    			if (cardCheckBox.isChecked()){//选用八门币卡
					payMode = payModeCard;
					sdkToggle.setToggleOn();
					updateVoucherState(false);
					updateCardState(true);
					updatePayAmount(5, selectedCard.balance);
				}else {//不使用卡券
					payMode = payModeNone;
					sdkToggle.setToggleOff();
					updateCardState(false);
					updateVoucherState(false);
					setDirectPayAmount(totalAmount);
				}
			}

    	}
    }
    
    /**
     * Follows the same pattern as toggleCard for vouchers. With none selected, it opens the picker
     * directly with the order total and skips the mall check.
     */
    private void toggleVoucher(){
    	if(TextUtils.equals(voucherSwitch,"off")){
    		CustomToast.showToast(this,"该游戏暂不支持代金券支付");
    	}else{
    		if(selectedVoucher==null){
    			Intent intent = new Intent(PayActivity.this,BmPayAllCanUseCardVoucherActivity.class);
    			intent.putExtra("CardOrVoucher", "1");
    			intent.putExtra("currentVouPosition", -1);
				intent.putExtra("totalAmount", String.valueOf(totalAmount));
    			intent.putExtra("mMoreCanUseCV", "{\"mVoucherList\":"+"[]"+"}");
    			PayActivity.this.startActivityForResult(intent, 1);
    			overridePendingTransition(0, 0);
    			voucherCheckBox.setChecked(false);

			}else {
				if (voucherCheckBox.isChecked()) {
					payMode = payModeVoucher;
					sdkToggle.setToggleOn();
					updateCardState(false);
					updateVoucherState(true);
					updatePayAmount(selectedVoucher.type, selectedVoucher.type == 4 ? selectedVoucher.amount : selectedVoucher.faceAmount);
				} else {
					payMode = payModeNone;
					sdkToggle.setToggleOff();
					updateVoucherState(false);
					updateCardState(false);
					setDirectPayAmount(totalAmount);
				}
			}
    	}
    }

	private void setupActionBar() {
		actionBar.setMiddleTitle("安全支付", ResourceUtils.getColor("bm_sdk_color_black_000000"));
		
		actionBar.setLeftBtnResource(ResourceUtils.getDrawable("back"));
		// Back reports a cancel for the current game order before finishing.
		actionBar.getLeftBtn().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                if (callbackListener != null) {
                    callbackListener.onPayCancel(gameOrderNo);
                }
				finish();
			}
		});
		// Opens the same customer service page as the service text.
		actionBar.setRightBtnResource(ResourceUtils.getDrawable("bm_icon_kefu"));
		actionBar.getRightBtn().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BMApi.mContext, CommonWebActivity.class);
				intent.putExtra("title", "客服中心");
				intent.putExtra("url", UrlConfig.h5Host + UrlConfig.kefuPath);
				BMApi.mContext.startActivity(intent);
			}
		});

	}

	private void initData() {
		// totalAmount/100f turns hundredths into the shown amount, so 1999 becomes 19.99.
		orderAmountText.setText(totalAmount/100f + "元");
        waitDialog = LoadingDialog.createLoadingDialog(this, "载入中，请稍候...");
		waitDialog.setCanceledOnTouchOutside(false);
		// The loading dialog cannot be cancelled by the user. hideLoading or
		// showUsableCardVouchers dismisses it.
		waitDialog.setCancelable(false);
		presenter = new PaymentPresenter(this,this);
		// Starts the loading chain, whose switch result arrives in showPayAisles.
		presenter.checkPayAisle();
	}

	/**
	 * 点击返回键时不使用退出动画
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(0, 0);
	}

	private void setupWindow() {
		ScreenUtils.init(this);

		Display display = ((WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();

		WindowManager.LayoutParams layoutParams = this.getWindow()
				.getAttributes();

		// The window is 330x470 dp in portrait and 470x310 dp in landscape. payLayout gets the
		// same pixel size so the content fills the window.
		if (display.getWidth() < display.getHeight()) {
			layoutParams.width = DensityUtil.dpToPx(this,330);
			layoutParams.height = DensityUtil.dpToPx(this,470);
		} else {
			layoutParams.width = DensityUtil.dpToPx(this,470);
			layoutParams.height = DensityUtil.dpToPx(this,310);
		}

		payLayout = (LinearLayout) findViewById(ResourceUtils.getId("bm_pay_linear"));

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				layoutParams.width, layoutParams.height);
		payLayout.setLayoutParams(params);
		this.getWindow().setAttributes(layoutParams);
		this.getWindow().setGravity(Gravity.CENTER); // 显示在中间
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode, not requestCode: 1 is a voucher choice and 2 a card choice.
		// RESULT_OK (-1) and RESULT_CANCELED (0) match neither, so such returns change nothing and
		// data is read only in the two handled cases.
		if (resultCode == 1){
			int currentCvPosition = data.getIntExtra("bm_pay_cv_use_position", -1);//返回点击选中代金券位置;不使用代金券为-1
			// -1 means no voucher. The mode becomes none and the full total is due, while
			// selectedVoucher itself is kept.
			if(currentCvPosition == -1){
				voucherPosition=0;
				payMode = payModeNone;
				sdkToggle.setToggleOff();
				updateVoucherState(false);
				setDirectPayAmount(totalAmount);
			}else{
				voucherPosition=currentCvPosition;
				// The returned position indexes the vouchers list.
				selectedVoucher = vouchers.get(currentCvPosition);
				voucherAmountText.setText(selectedVoucher.name);
				payMode=payModeVoucher;
				sdkToggle.setToggleOn();
				updateCardState(false);
				updateVoucherState(true);
				updatePayAmount(selectedVoucher.type, selectedVoucher.type == 4? selectedVoucher.amount:selectedVoucher.faceAmount);
			}
		}else if (resultCode == 2){
			int currentCardPosition = data.getIntExtra("bm_pay_cv_use_position", -1);//返回点击选中八门币卡位置;不使用八门币卡为-1
			if (currentCardPosition==-1){
				// -1 means no card. The mode becomes none with the full total due, and
				// selectedCard is kept.
				cardPosition=0;
				payMode = payModeNone;
				sdkToggle.setToggleOff();
				updateCardState(false);
				setDirectPayAmount(totalAmount);
			}else {
				cardPosition = currentCardPosition;
				selectedCard = cards.get(currentCardPosition);
				payMode=payModeCard;
				sdkToggle.setToggleOn();
				updateVoucherState(false);
				updateCardState(true);
				updatePayAmount(5, selectedCard.balance);
			}
		}
	}

	/**
	 * 创建订单，参数化params
	 */
	private HashMap<String, String> buildOrderParams() {
		// sign is computed last over the fields above. Callers that add fields sign again in
		// launchPayment, showRechargeDialog and showBmbConfirm.
		HashMap<String, String> params = new HashMap<>();
		params.put("productName", productName);
		params.put("totalAmount", String.valueOf(totalAmount));
		params.put("gameOrderNo", gameOrderNo);
		params.put("roleName", roleName);
		params.put("serviceName", serviceName);
		params.put("serviceId", String.valueOf(serviceId));
		params.put("remark", remark);
		params.put("userId", String.valueOf(AccountStore.getGameBindUserId(this)));
		params.put("appId", String.valueOf(BMApi.getCpGameId()));
		params.put("packageName", BMApi.getPackage_name());
		params.put("platformId", "1");
		params.put("nickName", TokenUtils.decode(UserPrefs.getNickName(this, UserPrefs.getUserId(this))));
		params.put("statisticsNo", RequestParams.getStatisticsNo(this));
		params.put("payProcess","1");
		params.put("sign", SignUtils.sign(params));
		return params;
	}
	
	/**
	 * Adds the card or voucher fields as onClick does, then makes sure a phone is known before
	 * calling launchPayment.
	 */
	private void payChannel(final JokePayChannelBean.PayChannelBean channel){
		final HashMap<String, String> param = buildOrderParams();
		final Bundle bundle =  new Bundle();
		bundle.putString("userId", String.valueOf(AccountStore.getGameBindUserId(this)));
		bundle.putString("productName", productName);
		
		String combination = "";
		if (payMode == payModeCard){
			param.put("userRefCardId", String.valueOf(selectedCard.relationId));
			param.put("cardAmount", String.valueOf(selectedCard.balance>=totalAmount?totalAmount:selectedCard.balance));
			combination = "2";
		}else if(payMode == payModeVoucher){
			param.put("userRefVoucherId", String.valueOf(selectedVoucher.relationId));
			combination = "3";
		}
		
		if ("".equals(TokenUtils.decode(UserPrefs.getTel(this,
                UserPrefs.getUserId(this))))) {
			HashMap<String, String> header = RequestParams.getBaseParams(BMApi.mContext);
            String token;
            if (!TextUtils.isEmpty(HeaderSignInterceptor.cachedAuthToken) || BMApi.mContext == null) {
                token = HeaderSignInterceptor.cachedAuthToken;
            } else {
                if (UserPrefs.getToken(BMApi.mContext) == null) {
                    token = "";
                } else {
                    token = TokenUtils.decode(UserPrefs.getToken(BMApi.mContext));
                }
                if (!StringUtils.hasLetterOrDigit(token)) {
                    token = UserPrefs.getToken(BMApi.mContext);
                }
            }
            final String comb = combination;
            SdkApiClient.getUserByToken(token, header, new ResultCallback<TokenGetUserBean>() {
                @Override
                public void onSuccess(TokenGetUserBean result) {
                    if (result.getContent() != null) {
                        if (TextUtils.isEmpty(result.getContent().getPhone())) {
                            // Without a card or voucher, the bind dialog offers a later button
                            // that continues the payment. With one, the button only cancels.
                            boolean isShowCancelButton = false;
                            if (comb.contains("3") || comb.contains("2")) {
                                isShowCancelButton = true;
                            }//含3、2代表使用代金券或八门币卡
                            final CheckBindTelDialog telDialog = new CheckBindTelDialog(PayActivity.this, true, "绑定手机号可增加账号安全系数，绑定后可使用手机号找回账密。");
                            if (isShowCancelButton) {
                                telDialog.getBindButton().setText("    取消    ");
                            } else {
                                telDialog.getBindButton().setText("下次再说");
                            }
                            telDialog.show();
                            final boolean finalIsShowCancelButton = isShowCancelButton;
                            telDialog.getBindButton().setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    if (finalIsShowCancelButton) {
                                        telDialog.dismiss();
                                    } else {
                                        launchPayment(param, comb, bundle, channel);
                                        telDialog.dismiss();
                                    }
                                }
                            });
                        } else {
                            UserPrefs.saveTel(BMApi.mContext, result.getContent().getPhone(), UserPrefs.getUserId(BMApi.mContext));
                            launchPayment(param, comb, bundle, channel);
                        }
                    }
                }

                @Override
                public void onError(String msg) {

                }
            });
		}else {
			launchPayment(param, combination, bundle, channel);
		}
	}

	private void launchPayment(final HashMap<String, String> param, final String combination, final Bundle bundle, final JokePayChannelBean.PayChannelBean channel) {
		// combination lists the covering part and then channel 1: none gives "1", a card gives
		// "2,1" and a voucher gives "3,1".
		String charge = "".equals(combination) ? "1" : combination + ",1";
		param.put("combination", charge);
		// bmbAmount is the full total for a voucher and the remaining payAmount otherwise.
		param.put("bmbAmount", String.valueOf(payMode==payModeVoucher?totalAmount:payAmount));
		param.put("sign", SignUtils.sign(param));
		// directCharge is added after signing, so it is not among the signed fields.
		param.put("directCharge", "true");

		// Without a card or voucher, the charge starts at once. Otherwise a dialog first shows the
		// total and the covered part, total minus payAmount, for example 1000 and 300 when 700
		// remains.
		if (payMode == payModeNone) {
			bundle.putString("totalAmount", String.valueOf(payAmount));
			presenter.startVoucherRecharge(bundle, param, channel, this, this,  new Callback2<String>() {
				@Override
				public void onResult(String prepayId) {
					// prepayId is kept for the status queries started from onResume and from the
					// payment callbacks.
					PayActivity.this.prepayId = prepayId;
				}
			});
		} else {
			final PayConfirmDialog confirmDialog = new PayConfirmDialog(PayActivity.this, totalAmount, totalAmount-payAmount, 0);
			confirmDialog.btnConfirm.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					bundle.putString("totalAmount", String.valueOf(payAmount));
					presenter.startVoucherRecharge(bundle, param, channel, PayActivity.this, PayActivity.this, new Callback2<String>() {
						@Override
						public void onResult(String prepayId) {
							PayActivity.this.prepayId = prepayId;
						}
					});
					if (confirmDialog.isShowing()) {
						confirmDialog.dismiss();
					}
				}
			});
			confirmDialog.btnCancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					awaitingResult = false;

					if (confirmDialog.isShowing()) {
						confirmDialog.dismiss();
					}
				}
			});
			confirmDialog.show();
		}
	}
	
	/**
	 * Builds order parameters that already include combination and bmbAmount, then asks for
	 * confirmation.
	 */
	private void payBmb(final JokePayChannelBean.PayChannelBean channel) {
		final HashMap<String, String> param = buildPayParams();

		Bundle bundle = new Bundle();
		bundle.putString("userId", String.valueOf(AccountStore.getGameBindUserId(this)));
		bundle.putString("productName", productName);
		
		showBmbConfirm(param, bundle, channel);
	}

	// 八门币支付确认框, 余额不足时转入八门币充值
	private void showBmbConfirm(final HashMap<String, String> param, final Bundle bundle, final JokePayChannelBean.PayChannelBean channel) {
		// isReady is true when the balance covers the remainder. The dialog's third amount is the
		// Bmb to spend: payAmount when ready, the whole balance otherwise.
		boolean isReady = bmbAmount >= payAmount;
		final PayConfirmDialog confirmDialog = new PayConfirmDialog(PayActivity.this, totalAmount, totalAmount-payAmount,isReady?payAmount:bmbAmount);
		confirmDialog.btnConfirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				awaitingResult = true;
				// Signed again because buildPayParams adds combination and bmbAmount after
				// buildOrderParams signed.
				param.put("sign", SignUtils.sign(param));

				// A sufficient balance submits the order directly, after the stored BmbOrderNo
				// preferences are cleared.
				if (isReady) {
					getSharedPreferences("BmbOrderNo", MODE_PRIVATE).edit().clear().apply();
					presenter.submitPayOrder(param);
				} else {
					presenter.queryPayAisle(new ResultCallback<PayAisleInfoBean>() {
						@Override
						public void onSuccess(PayAisleInfoBean result) {
							PayAisleInfoBean.ContentBean channelInfo = result.getContent();

							if (!channelInfo.getAppRechargeSwitch().equals("off")) {
								for (int i = 0; i < channelInfo.getChannelSwitches().size(); i++) {
									PayAisleInfoBean.ContentBean.ChannelSwitches channelSwitches = channelInfo.getChannelSwitches().get(i);
									// With bmb_recharge enabled, the shortfall is sent to top-up:
									// payAmount 1000 with a balance of 400 asks for 600. The
									// outcome comes back through topUpReceiver.
									if (channelSwitches.getSwitchFlag() == 1 && channelSwitches.getCode().equals("bmb_recharge")) {
										bundle.putString("totalAmount", String.valueOf(payAmount-bmbAmount));
										Intent intent = new Intent(PayActivity.this, PayChannelActivity.class);
										intent.putExtra("needMoney", String.valueOf(payAmount-bmbAmount));
										intent.putExtra("totalAmount", String.valueOf(totalAmount));
										intent.putExtra("bmbMoney", String.valueOf(bmbAmount));//可用八门币数量
										intent.putExtra("gameOrderNo", gameOrderNo);
										intent.putExtra("payType", "PayActivity");
										intent.putExtra("combination", param.get("combination"));
										intent.putExtra("userRefCardId", param.get("userRefCardId"));
										intent.putExtra("userRefVoucherId", param.get("userRefVoucherId"));
										intent.putExtra("userServerName", serviceName);
										intent.putExtra("userServerId", String.valueOf(serviceId));
										intent.putExtra("roleName", roleName);
										if (selectedCard!=null) {
											intent.putExtra("cardAmount",String.valueOf(selectedCard.balance>=totalAmount?totalAmount:selectedCard.balance) );
										}
										PayActivity.this.startActivity(intent);
									} else if (channelSwitches.getSwitchFlag() != 1 && channelSwitches.getCode().equals("bmb_recharge")) {
										CustomToast.showToast(PayActivity.this, "抱歉,八门币充值暂未开放,如有问题,请联系客服");
										break;
									}
								}
							} else {
								CustomToast.showToast(PayActivity.this, "抱歉,充值暂未开放,如有问题,请联系客服");
							}

						}

						@Override
						public void onError(String msg) {
							CustomToast.showToast(PayActivity.this, msg);
						}
					});


				}

				// The dialog closes at once, and the switch query keeps running in the background.
				if (confirmDialog.isShowing()) {
					confirmDialog.dismiss();
				}
			}
		});
		confirmDialog.btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				awaitingResult = false;
				if (confirmDialog.isShowing()) {
					confirmDialog.dismiss();
				}
			}
		});
		confirmDialog.show();
	}

	/**
     * 更新八门币卡状态
     *
     * @param inUse 是否使用八门币卡
     */

	private void updateCardState( boolean inUse) {
		// On checks the box and shows the selected card's balance text, or 0.00 when none is
		// selected. Off unchecks the box and shows the card count, leaving the text unchanged when
		// there are no cards.
		if (inUse){
			cardCheckBox.setChecked(true);
			cardBalanceText.setText("余额: "+(selectedCard!=null?selectedCard.balanceStr:"0.00"));
		}else {
			cardCheckBox.setChecked(false);
			if (cards != null && cards.size() > 0) {
				cardBalanceText.setText(cards.size()+"张可用");
			}
		}
    }
	/**
     * 更新代金券状态
     *
     * @param inUse 是否使用代金券
     */
	private void updateVoucherState( boolean inUse) {
        // Works like updateCardState and also shows or hides the selected mark next to the
        // voucher.
        if(inUse){
        	voucherCheckBox.setChecked(true);
        	selectedImage.setVisibility(View.VISIBLE);
        	voucherAmountText.setText(selectedVoucher!=null?selectedVoucher.name:"");
        }else {
			voucherCheckBox.setChecked(false);
			selectedImage.setVisibility(View.GONE);
			if (vouchers!=null&&vouchers.size()>0){
				voucherAmountText.setText(vouchers.size()+"张可用");
			}
        }
		
	}

	@Override
	public void showMessage(String msg) {
		// Shows the loading dialog rather than the message text, unless the dialog is already
		// showing or the activity is finishing.
		if (waitDialog != null && !waitDialog.isShowing() && !isFinishing()) {
			waitDialog.show();
		}
	}

	@Override
	public void showLoading() {
	}

	@Override
	public void hideLoading() {
		if(waitDialog!=null&&waitDialog.isShowing()&&!isFinishing()){
			waitDialog.dismiss();
		}
	}

	@Override
	public void showUsableCardVouchers(CanUseCardVoucherBean canUseCardVoucherBean) {
		// Null content means failure, and a non-empty msg then shows a toast and closes the page.
		CanUseCardVoucherBean.ContentBean content = canUseCardVoucherBean.content;
		if(content!=null){
			//加载支付渠道，显示八门币余额
			loadChannels(String.valueOf(content.bmbAmount/100f));
			// The balance is shown divided by 100, so 2500 is shown as 25.0.
			bmbBalanceText.setText(String.valueOf(content.bmbAmount/100f).concat("八门币"));
			if(waitDialog!=null&&waitDialog.isShowing()){
				waitDialog.dismiss();
			}
			payLayout.setVisibility(View.VISIBLE);
			// Kept in hundredths so showBmbConfirm can compare it with payAmount.
			bmbAmount = content.bmbAmount;
			// A card or voucher the game does not take (switch "off") is neither counted nor chosen.
			if (content.bmbCard == null || "off".equals(content.cardSwitch)) {
				content.bmbCard = new ArrayList<>();
			}
			if (content.vouchers == null || "off".equals(content.voucherSwitch)) {
				content.vouchers = new ArrayList<>();
			}
			
			//可用代金券和可用八门币卡都是0的话，选择框不可点击
			if(content.bmbCard.size()==0&&content.vouchers.size()==0){
						voucherCheckBox.setClickable(false);
						cardCheckBox.setClickable(false);
						voucherAmountText.setText("无可用");
						cardBalanceText.setText("无可用");
						selectedImage.setVisibility(View.INVISIBLE);
						voucherImage.setVisibility(View.VISIBLE);
						cardImage.setVisibility(View.VISIBLE);
						// With neither a card nor a voucher available, the mode is none and the
						// full total is due.
						payMode = payModeNone;
						setDirectPayAmount(totalAmount);
					}

			// 八门币卡支付开关
			bmbSwitch = content.cardSwitch;
			// 代金券支付开关
			voucherSwitch = content.voucherSwitch;
			
			//有可用代金券或八门币卡时默认选中
			if (content.vouchers.size()!=0&&content.bmbCard.size()!=0){//代金券和八门币卡都不为0
				cards = content.bmbCard;
				vouchers =  content.vouchers;
				// The first entry of each list is preselected. With both present, the voucher is
				// applied and the card stays selected but unused until the user switches.
				selectedCard = content.bmbCard.get(0);
				selectedVoucher = content.vouchers.get(0);
				//默认使用第一张可用代金券
				payMode = payModeVoucher ;
				sdkToggle.setToggleOn();
				
				updateVoucherState(true);
				updateCardState(false);
				
				updatePayAmount(selectedVoucher.type, selectedVoucher.type == 4? selectedVoucher.amount:selectedVoucher.faceAmount);
			}else if (content.vouchers.size()!=0&&content.bmbCard.size()==0){//代金券不为0，八门币卡为0
				//八门币卡不可用，代金券可用（选中）
				vouchers =  content.vouchers;
				selectedVoucher = content.vouchers.get(0);
				payMode = payModeVoucher;
				sdkToggle.setToggleOn();
				updateVoucherState(true);
				updateCardState(false);
				cardBalanceText.setText("无可用");
				cardImage.setVisibility(View.VISIBLE);
				updatePayAmount(selectedVoucher.type, selectedVoucher.type == 4? selectedVoucher.amount:selectedVoucher.faceAmount);
			}else if(content.bmbCard.size()!=0&&content.vouchers.size()==0){//代金券为0，八门币卡不为0
				//八门币卡可用（选中），代金券不可用
				cards = content.bmbCard;
				selectedCard = content.bmbCard.get(0);
				payMode = payModeCard;
				sdkToggle.setToggleOn();
				updateCardState(true);
				updateVoucherState(false);
				voucherAmountText.setText("无可用");
				voucherImage.setVisibility(View.VISIBLE);
				selectedImage.setVisibility(View.INVISIBLE);
				updatePayAmount(5, selectedCard.balance);
			}
			
			// Runs after the defaults so that "off" replaces any count or name written above.
			if ("off".equals(bmbSwitch)) {
				cardBalanceText.setText("暂不支持");
			}
			if ("off".equals(voucherSwitch)) {
				voucherAmountText.setText("暂不支持");
			}
		}else{
			if(waitDialog!=null&&waitDialog.isShowing()){
				waitDialog.dismiss();
			}
			if(!TextUtils.isEmpty(canUseCardVoucherBean.msg)){
				CustomToast.showCenteredToast(this, canUseCardVoucherBean.msg);
				finish();
			}
		}
	}

	/**
	 * 查询八门币商城开关
	 * @param callback
	 */
	public void queryBmbMall(final Callback2<Boolean> callback) {
		// Reports true only for "ON" with status 1 and content present. "OFF", another status,
		// missing content or a request error report false, and any other value gives no callback
		// at all.
		final Map<String, String> params = RequestParams.getBaseParams(this);
		params.put("appId", String.valueOf(BMApi.getCpGameId()));
		PayApi.getBmbMallSwitch(params, new ResultCallback<DataObject<SwitchEntity>>() {
			@Override
			public void onSuccess(DataObject<SwitchEntity> switchEntityDataObject) {

				if (switchEntityDataObject.getContent() != null && switchEntityDataObject.getStatus() == 1L) {
					if ("ON".equals(switchEntityDataObject.getContent().getBmbMall())) {
						callback.onResult(true);
					} else if ("OFF".equals(switchEntityDataObject.getContent().getBmbMall())) {
						callback.onResult(false);
					}
				} else {
					callback.onResult(false);
				}
			}

			@Override
			public void onError(String msg) {
				callback.onResult(false);
			}
		});
	}

	private void loadChannels(final String userBalance) {
		presenter.loadPayChannels(new ResultCallback<JokePayChannelBean>() {
			@Override
			public void onSuccess(JokePayChannelBean result) {
                // A local Bmb channel with id -12 is inserted at position 0, so the first list
                // item pays from the balance. Item clicks recognise it by the payment mode "Bmb".
                JokePayChannelBean.PayChannelBean bean = new JokePayChannelBean.PayChannelBean();
                bean.setId(-12);
                bean.setIdentification("bmb");
                bean.setName("八门币");
                bean.setPayButtonName("八门币");
                bean.setPaymentMode("Bmb");
                bean.setType("bmb");

                result.getContent().add(0, bean);

				payChannels = result.getContent();

				PayChannelAdapter payListAdapter = new PayChannelAdapter(PayActivity.this,payChannels,userBalance,isVertical);
				if (isVertical){
					payListView.setAdapter(payListAdapter);
					payListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
				}else{
					payHorizontalListView.setAdapter(payListAdapter);
					payHorizontalListView.setOverScrollMode(HorizontalListView.OVER_SCROLL_NEVER);
				}

			}

			@Override
			public void onError(String msg) {

			}
		});
	}

	private void setDirectPayAmount(long amount) {
		updatePayAmount(6, amount);
	}

	/**
	 * Computes payAmount from totalAmount by cover type, all in hundredths. Type 1 keeps
	 * coverAmount percent, so 1000 with 80 gives 800. Types 2 to 5 subtract, so 1000 minus 300
	 * gives 700. Type 6 uses the amount as it is, and any other type leaves payAmount unchanged.
	 */
	private void updatePayAmount(int coverType, long coverAmount) {
        switch (coverType) {
            case 1:
                payAmount =(totalAmount*coverAmount)/100;
                break;
            case 2:
                payAmount = totalAmount - coverAmount;
                break;
            case 3:
                payAmount =totalAmount - coverAmount;
                break;
            case 4:
                payAmount = totalAmount - coverAmount;
                break;
            case 5:
                payAmount =totalAmount - coverAmount;
                break;
            case 6:
                payAmount = coverAmount;
                break;
        }
		// At or below zero the card or voucher covers everything: 0.00 is shown, the pay button
		// appears and the channel list is hidden. A card balance of 1500 on a total of 1000 gives
		// -500 and lands here.
		if (payAmount <= 0){
			needMoneyText.setText("0.00");
			payButton.setVisibility(View.VISIBLE);
			selectHintText.setVisibility(View.INVISIBLE);
			if (isVertical){
				payListView.setVisibility(View.INVISIBLE);
			}else {
				payHorizontalListView.setVisibility(View.GONE);
			}
		}else {
			// Otherwise the remainder is shown divided by 100, and a channel must be picked.
			needMoneyText.setText(String.valueOf(payAmount/100f));
			payButton.setVisibility(View.GONE);
			selectHintText.setVisibility(View.VISIBLE);
			if (isVertical){
				payListView.setVisibility(View.VISIBLE);
			}else {
				payHorizontalListView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Latest switch response handed to showPayAisles.
	 */
	PayAisleInfoBean aisleInfo;

	@Override
	public void showPayAisles(PayAisleInfoBean channelInfo) {
		aisleInfo = channelInfo;

		// Only the first game_consume entry is acted on. When enabled, usable vouchers are loaded
		// for the total; when disabled, the whole order goes to PayChannelActivity with
		// combination "4" and this page closes. With app recharge "off", the page closes after a
		// toast.
		if (!channelInfo.getContent().getAppRechargeSwitch().equals("off")) {
			for (int i = 0; i < channelInfo.getContent().getChannelSwitches().size(); i++) {
				PayAisleInfoBean.ContentBean.ChannelSwitches channelSwitches = channelInfo.getContent().getChannelSwitches().get(i);
				if (channelSwitches.getSwitchFlag() == 1 && channelSwitches.getCode().equals("game_consume")) {
					if (channelInfo.getContent() != null) {
						presenter.loadCanUseVouchers(totalAmount);
					}
					break;
				} else if (channelSwitches.getSwitchFlag() != 1 && channelSwitches.getCode().equals("game_consume")) {

					Intent intent = new Intent(this, PayChannelActivity.class);
					intent.putExtra("needMoney", String.valueOf(totalAmount));
					intent.putExtra("payMoney", String.valueOf(totalAmount));
					intent.putExtra("gameOrderNo", gameOrderNo);
					intent.putExtra("payType", "close");
					intent.putExtra("combination", "4");
					intent.putExtra("userServerName", serviceName);
					intent.putExtra("userServerId", String.valueOf(serviceId));
					intent.putExtra("roleName", roleName);

					startActivity(intent);
					finish();
					break;
				}
			}
		} else {
			CustomToast.showToast(this, "抱歉,充值暂未开放,如有问题,请联系客服");
			finish();
		}

	}

	@Override
	public void showPayChannel(JokePayChannelBean payChannels) {
	}

	@Override
	public void showOrderInfo(String payChannel, JokeOrderInfoBean orderInfo) {
		// Dispatches on the channel code that the plugin reports with the order info.
		switch (payChannel) {
			case "appalipay": {
				// Cleared so that onResume does not prompt, because this channel reports through
				// its own result callback.
				awaitingResult = false;
				jokePay = new JokeAliPay(new JokeAliPay.AliPayResult() {
					@Override
					public void aliPayResult(PayResult payResult) {
						// A visible status query starts after 2000 ms only when the plugin holds
						// an order number.
						if (!TextUtils.isEmpty(JokePlugin.JokeOrderNo)) {
							Log.i("PayActivity", "appalipay:"+JokePlugin.JokeOrderNo+":::::"+payResult.toString());

							showQueryDialog();
							scheduleOrderQuery(true);
						}
					}
				});
				jokePay.pay(PayActivity.this, orderInfo);
				break;
			}
			case "appqqpay":
                break;
            case "appwechatpay":
            case "appheewechatpay":
            case "appjtwechatpay":
            case "appunionpay":
            case "appjtalipay":
            case "appheealipay":
            case "appjtqqpay":
            case "appjtjdpay":
            case "appjtunionpay":
                break;
            case "wapappwmalipay":
            case "wapappwmwechatpay": {
				// The wap channels open the returned pay URL. An empty URL ends through showError.
				if (!TextUtils.isEmpty(orderInfo.getContent().getPayUrl())) {
					jokePay = new JokeWapPay("joke_H5", orderInfo.getContent().getPayUrl());
					jokePay.pay(PayActivity.this, null);
				} else {
					showError("支付异常");
				}
				// 跳转第三方H5支付地址
				break;
			}
            // Unknown channel codes end through showError.
            default:showError("无此支付通道");break;

		}
	}

	@Override
	public void showPayChannelError(String msg) {
	}

	@Override
	public void showPayResult(JokePayResultBean payResult) {
	}

	/**
	 * 支付状态查询未得到结果时的回调
	 */
	@Override
	public void showInfo(String code) {
		// Works in three stages. Within the silent window, and before any user answer, a delayed
		// silent query is rescheduled, but only when this result came from a delayed query. Later,
		// a countdown above 1 keeps visible queries going. Otherwise polling stops and the code
		// chooses the message.
		if (System.currentTimeMillis() < pollDeadline && !paidConfirmed) {
			if (isPolling) {
				scheduleOrderQuery(false);
			}
		} else if (timerDialog!=null&&timerDialog.numText!=null&&Integer.parseInt(timerDialog.numText.getText().toString())>1){
			if (isPolling) {
				scheduleOrderQuery(true);
			}
		}else {
			if (queryDialog != null) {
				queryDialog.dismiss();
			}
			if (timerDialog != null) {
				timerDialog.dismiss();
			}
			// Two known codes show a service hint dialog, and dismissing that dialog closes the
			// page. Any other code is shown as a toast and the page finishes at once.
			switch (code) {
				case "10000002":
					serviceHintDialog = new ServiceHintDialog(this, isVertical);
					serviceHintDialog.setTitleText("抱歉，服务繁忙，暂无法获取支付状态。");
					serviceHintDialog.setContentText("如已支付请优先查看游戏内是否到账，若没有，则可能因网络原因到账八门币，请查看八门币余额并使用八门币重新支付。");
					serviceHintDialog.setServiceVisible(true);
					serviceHintDialog.show();
					break;
				case "10000007":
					serviceHintDialog = new ServiceHintDialog(this,isVertical);
					serviceHintDialog.setTitleText("网络异常，暂无法获取支付状态。");
					serviceHintDialog.setContentText("请优先查看游戏内是否到账，若没有，则可能因网络原因到账八门币，请查看八门币余额并使用八门币重新支付。");
					serviceHintDialog.setServiceVisible(false);
					serviceHintDialog.show();
					break;
				default:
					CustomToast.showToast(PayActivity.this, code);
					finish();
					break;
			}
			//设置dialog 消失监听
			if (serviceHintDialog!=null) {
				serviceHintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						finish();
					}
				});
			}

		}

	}

	@Override
	public void showPaymentMessage(String payResult) {
		// Only the silent stage applies here. Outside the window, or after a user answer, nothing
		// happens.
		if (System.currentTimeMillis() < pollDeadline && !paidConfirmed) {
			if (isPolling) {
				scheduleOrderQuery(false);
			}
		}
	}

	@SuppressLint("CheckResult")
	@Override
	public void showError(String msg) {
		// While the countdown is above 1 the error is not treated as final, and a visible query is
		// rescheduled. Otherwise the error goes to the listener with status -1, open dialogs close
		// with a toast, and the page finishes.
		if (timerDialog!=null&&timerDialog.numText!=null&&Integer.parseInt(timerDialog.numText.getText().toString())>1){
			if (isPolling) {
				scheduleOrderQuery(true);
			}
		}else {
            if (callbackListener != null) {
                callbackListener.onPaymentError(-1, msg, gameOrderNo);
            }
			if (timerDialog != null) {
				CustomToast.showToast(PayActivity.this, "交易失败，如有疑问，请联系客服");
				timerDialog.dismiss();
				timerDialog = null;
			}
			if (queryDialog != null) {
				CustomToast.showToast(PayActivity.this, msg);
				queryDialog.dismiss();
				queryDialog = null;
			}
			finish();
		}

	}

	@Override
	public void showPayOrder(SdkPayOrderBean result) {
		// A submitted order succeeded: dialogs close, the listener gets status 0 with an empty
		// order number, and the page finishes.
		if (queryDialog != null) {
			queryDialog.dismiss();
		}
		if (timerDialog != null) {
			timerDialog.dismiss();
		}
		CustomToast.showToast(PayActivity.this,getString(ResourceUtils.getString("paysuccess")));
        if (callbackListener != null) {
            callbackListener.onPaymentSuccess(0, getString(ResourceUtils.getString("paysuccess")), "");
        }
		finish();
	}

	@Override
	public void showPaymentResult(boolean success, int status, String msg, String gameOrderNo) {
        // Status -2 also reports a cancel and returns before the transition override. This method
        // does not finish the page; topUpReceiver does that after calling it.
        if (callbackListener != null) {
            if (success) {
                callbackListener.onPaymentSuccess(status, msg, gameOrderNo);
            } else {
                callbackListener.onPaymentError(status, msg, gameOrderNo);
            }
            if (status == -2) {
                callbackListener.onPayCancel(gameOrderNo);
                return;
            }
        }
		overridePendingTransition(0, 0);
	}
	
	/**
	 * Adds the same card or voucher fields, combination and bmbAmount as launchPayment, but keeps
	 * the sign computed before these additions. showBmbConfirm signs again, while the status
	 * queries send the map as built.
	 */
	private HashMap<String, String> buildPayParams() {
		HashMap<String, String> params = buildOrderParams();

		Bundle bundle = new Bundle();
		bundle.putString("userId", String.valueOf(AccountStore.getGameBindUserId(this)));
		bundle.putString("productName", productName);
		
		String combination = "";
		if (payMode == payModeCard){
			params.put("userRefCardId", String.valueOf(selectedCard.relationId));
			params.put("cardAmount", String.valueOf(selectedCard.balance>=totalAmount?totalAmount:selectedCard.balance));
			combination = "2";
		}else if(payMode == payModeVoucher){
			params.put("userRefVoucherId", String.valueOf(selectedVoucher.relationId));
			combination = "3";
		}
		
		String charge = "".equals(combination) ? "1" : combination + ",1";
		params.put("combination", charge);
		params.put("bmbAmount", String.valueOf(payMode==payModeVoucher?totalAmount:payAmount));

		return params;
	}

	/**
	 * Posts one status query after 2000 ms on a Handler tied to the calling thread's looper.
	 * isPolling is set true first, which lets showInfo and showError chain the next query. The
	 * argument chooses between the visible and the silent presenter call.
	 */
	private void scheduleOrderQuery(final boolean queryAfterPolling) {
		final HashMap<String, String> param = buildPayParams();
		if (param != null) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					isPolling = true;
					if (queryAfterPolling) {
						presenter.queryPayResult(prepayId, param);
					} else {
						presenter.queryPayResultSilently(prepayId, param);
					}
				}
			}, 2000);
		}
	}

	/**
	 * Posts the same query with no delay, but sets isPolling false, so its result does not chain
	 * further queries.
	 */
	private void queryOrderNow(final boolean queryAfterPolling) {
		final HashMap<String, String> param = buildPayParams();
		if (param != null) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					isPolling = false;
					if (queryAfterPolling) {
						presenter.queryPayResult(prepayId, param);
					} else {
						presenter.queryPayResultSilently(prepayId, param);
					}
				}
			}, 0);
		}
	}

	private void showPendingDialog() {
		// A hidden existing countdown is shown again and restarted with initData. Otherwise a new
		// dialog that cannot be cancelled replaces the field, including when one is already
		// showing.
		if (timerDialog != null && !timerDialog.isShowing()) {
			timerDialog.show();
			timerDialog.initData();
		} else {
			timerDialog = new TimerDialog(this);
			timerDialog.setCanceledOnTouchOutside(false);
			timerDialog.setCancelable(false);
			timerDialog.show();
		}
	}

	private void showQueryDialog() {
		// Reuses a hidden progress dialog, or otherwise creates a new one that cannot be
		// cancelled.
		if (queryDialog != null && !queryDialog.isShowing()) {
			queryDialog.show();
		} else {
			queryDialog = LightProgressDialog.create(PayActivity.this,"正在查询交易状态,请稍后...");
			queryDialog.setCanceledOnTouchOutside(false);
			queryDialog.setCancelable(false);
			queryDialog.show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false lets other keys pass through as well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back reports a cancel for the current game order before finishing, as the action
            // bar's back button does.
            if (callbackListener != null) {
                callbackListener.onPayCancel(gameOrderNo);
            }
			finish();
		}
		return false;
	}

}
