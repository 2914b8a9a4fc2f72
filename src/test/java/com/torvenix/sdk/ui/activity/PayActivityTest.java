/*
 * Tests the pay screen that a game order opens, from the host's pay call to what the host's
 * PayNotifier hears. pay() runs init and logs in a user whose phone is derived from the name. It
 * lets a Seed put cards, vouchers, coin or switches onto the stub server, installs a notifier that
 * records each call in told, and opens the screen with its channels loaded. Tests then tap rows
 * and buttons, drive the follow-on activities and dialogs by hand, and check told and the server's
 * account. closeScreen destroys the last screen after each test so that its receivers do not reach
 * the next one.
 */
package com.torvenix.sdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.bamen.PayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.PayNotifier;
import com.torvenix.plugin.pay.JokePlugin;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.utils.PluginResources;
import com.torvenix.sdk.SdkTestBase;
import com.torvenix.sdk.dialog.PayConfirmDialog;
import com.torvenix.sdk.dialog.SimpleDialog;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.widget.BmTopActionbar;
import com.torvenix.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs of the pay screen for a game order: opening it, cards and vouchers, coin, outside channels, results. */
public class PayActivityTest extends SdkTestBase {

	/** What the host's pay notifier received, one entry a call. */
	final List<String> told = new ArrayList<>();
	/**
	 * Set by pay() for the logged-in account; held() and the balance checks read it.
	 */
	long userId;
	ActivityController<PayActivity> screen;

	/** Only one pay screen lives at a time, as on a device: its receivers go with it. */
	@After
	public void closeScreen() {
		// This is null when a test never called pay() or open(), as in the web page tests.
		if (screen != null) {
			screen.pause().stop().destroy();
		}
	}

	/** The host pays a game order of 6 yuan for a logged-in player (seeded by the given step); returns the pay screen. */
	PayActivity pay(String user, Seed seed) {
		initSdk();
		// The phone is "13" plus nine digits from the name's hash, giving each test's user its own
		// eleven-character number; for example, a hash of 1234567890 gives 234567890 and so
		// 13234567890.
		userId = login(user, "13" + String.format("%09d", Math.abs(user.hashCode()) % 1000000000));
		// Seeding comes after registration because the seeds need the account's id, and before the
		// screen opens so that the screen reads them.
		seed.into(userId);
		// Each callback adds one line keyed by the cp order id, so told can be compared as a list.
		QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
				told.add("success " + sdkOrderID + " " + cpOrderID);
			}

			@Override
			public void onCancel(String cpOrderID) {
				told.add("cancel " + cpOrderID);
			}

			@Override
			public void onFailed(String cpOrderID, String message, String trace) {
				told.add("failed " + cpOrderID);
			}
		});
		screen = open();
		return screen.get();
	}

	/** The host's pay call for the game order of 6 yuan; returns the pay screen it starts, its channels loaded. */
	ActivityController<PayActivity> open() {
		OrderInfo order = new OrderInfo();
		order.setAmount(6.0);
		order.setCount(1);
		order.setGoodsName("Gem");
		order.setCpOrderID("cp1");
		GameRoleInfo role = new GameRoleInfo();
		role.setGameRoleName("Hero");
		role.setServerName("S1");
		role.setServerID("1");
		// "sdk1" and the order's "cp1" are the ids the notifier reports back, as in "success sdk1
		// cp1".
		PayAdapter.getInstance().pay(game, "sdk1", "", order, role);
		// The pay call only asks the system to start PayActivity; the test builds the activity
		// from that intent.
		ActivityController<PayActivity> opened = Robolectric.buildActivity(PayActivity.class, next(game)).setup();
		final ListView channels = (ListView) opened.get().findViewById(ResourceUtils.getId("bm_pay_select"));
		// The channel list loads from the server, so this waits until its adapter is set, for at
		// most 20 rounds.
		idleUntil(() -> channels.getAdapter() != null);
		return opened;
	}

	/**
	 * Runs inside pay() between login and opening the screen, with the new account's id.
	 */
	interface Seed {
		void into(long userId);
	}

	static Intent next(Activity from) {
		return Shadows.shadowOf(from).getNextStartedActivity();
	}

	static String text(Activity screen, String id) {
		return ((TextView) screen.findViewById(ResourceUtils.getId(id))).getText().toString();
	}

	/** Taps a row of the pay screen's channel list, as the player does. */
	static void tapChannel(Activity screen, String listId, int position) {
		ListView list = (ListView) screen.findViewById(ResourceUtils.getId(listId));
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}

	static void confirm() {
		((PayConfirmDialog) ShadowDialog.getLatestDialog()).btnConfirm.performClick();
		idle();
	}

	/**
	 * Takes keys and values in turn; an odd count throws ArrayIndexOutOfBoundsException on the
	 * last key, and a key that is not a String fails its cast.
	 */
	static Map<String, Object> item(Object... kv) {
		Map<String, Object> m = new HashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	@Test
	public void opensTheGameOrderWithTheStandInsChannels() {
		PayActivity screen = pay("payopen", id -> { });
		assertEquals("6.0元", text(screen, "bm_pay_order_amount"));
		assertEquals("6.0", text(screen, "bm_pay_need_money"));
		ListView list = (ListView) screen.findViewById(ResourceUtils.getId("bm_pay_select"));
		List<String> channels = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			channels.add(((JokePayChannelBean.PayChannelBean) list.getAdapter().getItem(i)).getIdentification());
		}
		// This order fixes the row positions the other tests tap: 0 for coin, 1 for Alipay and 2
		// for the web cashier.
		assertEquals(Arrays.asList("bmb", "appalipay", "wapappwmalipay"), channels);
	}

	/** Field of the player's only card or voucher on the stand-in. */
	Object held(String kind, String field) {
		// Reads the first entry of the account's list under kind, which is the one the seed added.
		return ((List<Map<String, Object>>) StubServer.account(userId).get(kind)).get(0).get(field);
	}

	@Test
	public void aCardCoveringTheOrderIsPaidWithThePayButton() {
		PayActivity screen = pay("paycv", id -> {
			StubServer.addVoucher(id, item("name", "2元券", "type", 2, "faceAmount", 200, "requirementAmount", 0));
			StubServer.addCard(id, item("balance", 1500, "balanceStr", "15.00", "faceValue", 1500));
		});
		// The fixed 200 voucher is applied at opening: 600 - 200 = 400, shown as 4.0.
		assertEquals("4.0", text(screen, "bm_pay_need_money"));
		screen.findViewById(ResourceUtils.getId("bm_linear_bmcard")).performClick();
		// Choosing the card brings what is left to pay down to 0.00, so the pay button settles the
		// order without an outside channel.
		assertEquals("0.00", text(screen, "bm_pay_need_money"));
		screen.findViewById(ResourceUtils.getId("bm_pay_immediate_pay")).performClick();
		idle();
		confirm();
		idleUntil(() -> !told.isEmpty());
		assertEquals(Arrays.asList("success sdk1 cp1"), told);
		// After payment the coin balance is 0, the card ends at 900 of its 1500, and the voucher's
		// flag is 1.
		assertEquals(0, StubServer.balance(userId));
		assertEquals(900L, ((Number) held("cards", "balance")).longValue());
		assertEquals(1, held("vouchers", "flag"));
	}

	@Test
	public void coinPaysWhatAPercentVoucherLeaves() {
		PayActivity screen = pay("paycoin", id -> {
			StubServer.setBalance(id, 1000);
			StubServer.addVoucher(id, item("name", "9折券", "type", 1, "faceAmount", 90, "requirementAmount", 0));
		});
		// A type 1 voucher with faceAmount 90 scales the order: 600 × 90 / 100 = 540, shown as
		// 5.4.
		assertEquals("5.4", text(screen, "bm_pay_need_money"));
		tapChannel(screen, "bm_pay_select", 0);
		confirm();
		idleUntil(() -> !told.isEmpty());
		assertEquals(Arrays.asList("success sdk1 cp1"), told);
		// 1000 - 540 = 460 coin is left, and the used voucher's flag becomes 2.
		assertEquals(460, StubServer.balance(userId));
		assertEquals(2, held("vouchers", "flag"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void tooLittleCoinTopsUpWhatTheVoucherAndBalanceLeave() {
		PayActivity screen = pay("paytopup", id -> {
			StubServer.setBalance(id, 100);
			StubServer.addVoucher(id, item("name", "2元券", "type", 2, "faceAmount", 200, "requirementAmount", 0));
		});
		// 100 coin cannot cover the 400 left after the 200 voucher, so confirming starts a top-up.
		assertEquals("4.0", text(screen, "bm_pay_need_money"));
		tapChannel(screen, "bm_pay_select", 0);
		confirm();
		Intent topUp = next(screen);
		assertEquals(PayChannelActivity.class.getName(), topUp.getComponent().getClassName());
		// The top-up asks for only the gap: 400 - 100 = 300.
		assertEquals("300", topUp.getStringExtra("needMoney"));
		PayChannelActivity channels = Robolectric.buildActivity(PayChannelActivity.class, topUp).setup().get();
		idle();
		// Cleared so that the wait below ends only on the number this top-up's order sets.
		JokePlugin.JokeOrderNo = null;
		tapChannel(channels, "joke_pay_listView", 0);
		idleUntil(() -> JokePlugin.JokeOrderNo != null);
		List<String> orders = StubServer.orders();
		// The newest server order is the top-up's; paying it on the server lets the plug-in's
		// query find it paid.
		StubServer.payOrder(orders.get(orders.size() - 1));
		idleUntil(() -> !told.isEmpty());
		assertEquals(Arrays.asList("success sdk1 cp1"), told);
		assertEquals(300L, StubServer.account(userId).get("totalRecharge"));
		// 100 + 300 - 400 leaves 0 coin once the game order is paid from the topped-up balance.
		assertEquals(0, StubServer.balance(userId));
		assertEquals(2, held("vouchers", "flag"));
		assertTrue(screen.isFinishing());
	}

	/** The top-up is told once: the query still pending when the paid answer closes the screen tells nothing after it. */
	@Test
	public void aTopUpPaidOnTheWebPageIsToldOnlyOnce() {
		// 100 coin cannot cover the 600 order, so confirming leads to the channel screen.
		PayActivity screen = pay("paytwice", id -> StubServer.setBalance(id, 100));
		tapChannel(screen, "bm_pay_select", 0);
		confirm();
		ActivityController<PayChannelActivity> channels = Robolectric.buildActivity(PayChannelActivity.class, next(screen)).setup();
		idle();
		// Row 1 of the top-up's channels opens the web cashier, as the next assertion checks.
		tapChannel(channels.get(), "joke_pay_listView", 1);
		assertEquals(PayWebActivity.class.getName(), next(channels.get()).getComponent().getClassName());
		List<String> orders = StubServer.orders();
		StubServer.payOrder(orders.get(orders.size() - 1));
		// Pausing and resuming the channel screen is the player's return from the page, which
		// brings up the plug-in's prompt; its cancel button is pressed next.
		channels.pause().resume();
		ShadowDialog.getLatestDialog().findViewById(PluginResources.getIdResId("prompt_cancel")).performClick();
		idleUntil(() -> !told.isEmpty());
		// Four more seconds of clock let a second notification from a still-pending query land
		// before the check.
		idleFor(4000);
		assertEquals(Arrays.asList("success sdk1 cp1"), told);
		assertTrue(channels.get().isFinishing());
	}

	/** Cards and vouchers the game does not take (their switches off) are neither chosen nor counted. */
	@Test
	public void switchedOffCardsAndVouchersAreNotApplied() {
		PayActivity screen = pay("payoff", id -> {
			// Both switches are off only while the screen opens; they are on again before the
			// checks, so the text shows the state read at opening.
			StubServer.setSwitch("cardSwitch", "off");
			StubServer.setSwitch("voucherSwitch", "off");
			StubServer.addVoucher(id, item("name", "2元券", "type", 2, "faceAmount", 200, "requirementAmount", 0));
			StubServer.addCard(id, item("balance", 1500, "balanceStr", "15.00", "faceValue", 1500));
		});
		StubServer.setSwitch("cardSwitch", "on");
		StubServer.setSwitch("voucherSwitch", "on");
		assertEquals("6.0", text(screen, "bm_pay_need_money"));
		assertEquals("暂不支持", text(screen, "bm_pay_voucher_amount"));
		assertEquals("暂不支持", text(screen, "bm_pay_card_balance"));
	}

	static void press(Activity screen, int key) {
		// Sends both halves of a key press, then idles so that whatever the key starts runs.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
		idle();
	}

	/** In the voucher picker a volume key closes nothing, and back leaves the usage notes before the picker. */
	@Test
	public void pickerBackLeavesTheUsageNotesFirst() {
		PayActivity screen = pay("paynotes", id -> StubServer.addVoucher(id, item("name", "2元券", "type", 2, "faceAmount", 200, "requirementAmount", 0)));
		screen.findViewById(ResourceUtils.getId("bm_pay_switch_voucher")).performClick();
		FragmentActivity picker = Robolectric.buildActivity(BmPayAllCanUseCardVoucherActivity.class, next(screen)).setup().get();
		idle();
		press(picker, KeyEvent.KEYCODE_VOLUME_DOWN);
		assertFalse(picker.isFinishing());
		((BmTopActionbar) picker.findViewById(ResourceUtils.getId("bm_pay_switch_cv_actionbar"))).getRightTitle().performClick();
		idle();
		// The action bar's right title, tapped above, put the usage notes on the back stack as one
		// fragment.
		assertEquals(1, picker.getSupportFragmentManager().getBackStackEntryCount());
		// The first back pops that fragment and leaves the picker open; the second back finishes
		// it.
		press(picker, KeyEvent.KEYCODE_BACK);
		assertEquals(0, picker.getSupportFragmentManager().getBackStackEntryCount());
		assertFalse(picker.isFinishing());
		press(picker, KeyEvent.KEYCODE_BACK);
		assertTrue(picker.isFinishing());
	}

	@Test
	public void alipayAnswersNotPaidAndTheGameIsToldItFailed() {
		// Set before pay(), so the Alipay channel answers with this status.
		PayTask.setResultStatusForTest("6001");
		PayActivity screen = pay("payali", id -> { });
		// Row 1 is Alipay; tapping it pays at once, with no confirm dialog.
		tapChannel(screen, "bm_pay_select", 1);
		idleUntil(() -> !told.isEmpty());
		assertEquals(Arrays.asList("failed cp1"), told);
		List<String> orders = StubServer.orders();
		// The failure leaves the newest server order unpaid.
		assertFalse(StubServer.isPaid(orders.get(orders.size() - 1)));
	}

	/**
	 * The player pays on the web cashier, whose page says success, comes back and answers the
	 * prompt "paid"; the server's answer is what the game is told.
	 */
	static void payOnTheWebPage(ActivityController<PayActivity> screen, boolean serverPays) throws Exception {
		tapChannel(screen.get(), "bm_pay_select", 2);
		Intent web = next(screen.get());
		assertEquals(PayWebActivity.class.getName(), web.getComponent().getClassName());
		// The order is paid on the server before the page reports success, so the later query
		// finds it paid.
		if (serverPays) {
			List<String> orders = StubServer.orders();
			StubServer.payOrder(orders.get(orders.size() - 1));
		}
		ActivityController<PayWebActivity> page = Robolectric.buildActivity(PayWebActivity.class, web).setup();
		// The page's success comes through its JS bridge rather than a loaded page.
		WebView view = (WebView) page.get().findViewById(ResourceUtils.getId("bm_web_main_webView"));
		((PayWebActivity.JsBridge) Shadows.shadowOf(view).getJavascriptInterface(PayWebActivity.jsBridgeName)).onPaymentSuccess("x");
		page.get().onBackPressed();
		page.pause().stop().destroy();
		// Closing the page and pausing and resuming the pay screen is the player's return, which
		// shows the plug-in's prompt; prompt_ok_bt answers it as paid.
		screen.pause().resume();
		idle();
		ShadowDialog.getLatestDialog().findViewById(PluginResources.getIdResId("prompt_ok_bt")).performClick();
	}

	@Test
	public void webCashierCountsOnlyWhatTheServerSaysIsPaid() throws Exception {
		pay("payweb", id -> { });
		payOnTheWebPage(screen, false);
		idleUntil(() -> !told.isEmpty());
		assertEquals(Arrays.asList("failed cp1"), told);

		// In the second round the first screen is destroyed before a new one opens for the same
		// player and order, so only one screen's receivers live at a time.
		told.clear();
		screen.pause().stop().destroy();
		screen = open();
		payOnTheWebPage(screen, true);
		idleUntil(() -> !told.isEmpty());
		assertEquals(Arrays.asList("success sdk1 cp1"), told);
		assertTrue(screen.get().isFinishing());
	}

	static PayWebActivity webPage(Activity from) {
		// The page is built directly with the stub server's H5 pay url and an order number,
		// without going through the pay screen.
		Intent web = new Intent(from, PayWebActivity.class).putExtra("bm_sdk_web_url", StubServer.H5_PAY_URL + "?orderNo=1");
		return Robolectric.buildActivity(PayWebActivity.class, web).setup().get();
	}

	/** The web cashier's bridge is only on its own host's pages; other pages load without it, a missing QQ app ends nothing. */
	@Test
	public void webCashierKeepsOtherHostsAndAppsOutsideItsPage() {
		initSdk();
		PayWebActivity page = webPage(game);
		WebView view = (WebView) page.findViewById(ResourceUtils.getId("bm_web_main_webView"));
		WebViewClient client = Shadows.shadowOf(view).getWebViewClient();
		// Another host's page loads in the WebView and does not get the JS bridge.
		assertFalse(client.shouldOverrideUrlLoading(view, "https://pay.elsewhere.example/page.html"));
		assertNull(Shadows.shadowOf(view).getJavascriptInterface(PayWebActivity.jsBridgeName));
		// A page on the cashier's own host gets the bridge once it is navigated to.
		assertFalse(client.shouldOverrideUrlLoading(view, "https://h5.gamehelper.example/helper-h5/pay/result.html"));
		assertTrue(Shadows.shadowOf(view).getJavascriptInterface(PayWebActivity.jsBridgeName) instanceof PayWebActivity.JsBridge);
		// From here on, startActivity throws when no app handles the intent, as when QQ is not
		// installed.
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// The page takes over the mqqapi link itself, and the missing app does not finish the
		// page.
		assertTrue(client.shouldOverrideUrlLoading(view, "mqqapi://forward/url?src_type=web"));
		assertFalse(page.isFinishing());
	}

	/** The page's showDialog, called on the WebView's bridge thread, shows its dialog. */
	@Test
	public void webCashierShowsThePagesDialog() throws Exception {
		initSdk();
		PayWebActivity page = webPage(game);
		WebView view = (WebView) page.findViewById(ResourceUtils.getId("bm_web_main_webView"));
		PayWebActivity.JsBridge bridge = (PayWebActivity.JsBridge) Shadows.shadowOf(view).getJavascriptInterface(PayWebActivity.jsBridgeName);
		Throwable[] thrown = new Throwable[1];
		// The bridge method runs on its own thread, as on the WebView's bridge thread. Any
		// throwable is kept for the assertion, because a failure on that thread would not fail the
		// test by itself.
		Thread call = new Thread(() -> {
			try {
				bridge.showDialog("订单处理中");
			} catch (Throwable t) {
				thrown[0] = t;
			}
		});
		call.start();
		call.join();
		// Join, then idle, so that work the bridge posted to the main looper runs before the
		// checks.
		idle();
		assertNull(thrown[0]);
		assertTrue(ShadowDialog.getLatestDialog() instanceof SimpleDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void backIsACancelForTheGame() {
		PayActivity screen = pay("payback", id -> { });
		// Calls onKeyDown directly, so the cancel comes from the screen's own key handling.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Arrays.asList("cancel cp1"), told);
	}

	@Test
	public void customerServiceOpensItsWebPage() {
		PayActivity screen = pay("paykefu", id -> { });
		screen.findViewById(ResourceUtils.getId("bm_pay_qq")).performClick();
		Intent kefu = next(game);
		assertEquals(CommonWebActivity.class.getName(), kefu.getComponent().getClassName());
		Activity page = Robolectric.buildActivity(CommonWebActivity.class, kefu).setup().get();
		WebView view = (WebView) page.findViewById(ResourceUtils.getId("commweb_webView"));
		// The page loads exactly the url passed in the intent.
		assertEquals(kefu.getStringExtra("url"), Shadows.shadowOf(view).getLastLoadedUrl());
		assertTrue(kefu.getStringExtra("url").endsWith("/helper-h5/help/kefu/index1.html"));
	}

	@Test
	public void mallOpensFromTheCardPickerInPlaceOfThePayScreen() {
		PayActivity screen = pay("paymall", id -> { });
		screen.findViewById(ResourceUtils.getId("bm_pay_switch_bmcard")).performClick();
		idle();
		Activity picker = Robolectric.buildActivity(BmPayAllCanUseCardVoucherActivity.class, next(screen)).setup().get();
		picker.findViewById(ResourceUtils.getId("bm_switch_cardvoucher_openbm")).performClick();
		Intent mall = next(picker);
		assertEquals(CommonWebActivity.class.getName(), mall.getComponent().getClassName());
		assertTrue(mall.getStringExtra("url").endsWith("/helper-h5/bmbmall/"));
		assertTrue(screen.isFinishing());
	}
}
