/*
 * Tests the pay plug-in on top of SdkTestBase. Start-up copies the payment settings from the stub
 * server into ApiConfig. BMApi.payByChannel is driven for an order made on that server. gameOrder
 * needs initSdk and a login first, because the order carries the logged-in game's bound user id.
 */
package com.torvenix.plugin.pay;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.torvenix.plugin.pay.config.ApiConfig;
import com.torvenix.plugin.pay.jokepay.JokePayCallBack;
import com.torvenix.plugin.pay.utils.PluginResources;
import com.torvenix.sdk.BMApi;
import com.torvenix.sdk.SdkTestBase;
import com.torvenix.sdk.device.AccountStore;
import com.torvenix.sdk.http.api.bmSdkApi.PayApi;
import com.torvenix.sdk.http.api.callback.ResultCallback;
import com.torvenix.sdk.http.bean.SdkPayOrderBean;
import com.torvenix.sdk.ui.activity.PayWebActivity;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.stub.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

/** The pay plug-in: its start-up with the server's payment config, and paying by a named channel. */
public class JokePluginTest extends SdkTestBase {

	@Test
	public void startUpTakesThePaymentConfigAndTheHostsResources() {
		// Both fields are emptied first, so the equalities below can only hold if initSdk wrote
		// the server's values.
		ApiConfig.paymentDomain = "";
		ApiConfig.h5PayUrl = "";
		initSdk();
		assertEquals(StubServer.PAY_DOMAIN, ApiConfig.paymentDomain);
		assertEquals(StubServer.H5_PAY_URL, ApiConfig.h5PayUrl);
		// A nonzero id shows that the plug-in resolved its layout from the host's resources.
		assertNotEquals(0, PluginResources.getLayoutResId("joke_prompt_dialog"));
	}

	/** The game's order on the SDK server, made through the SDK's own order call, as the bundle payByChannel takes. */
	Bundle gameOrder() {
		// This is a one-element array so the anonymous callback can set the number. onError does
		// nothing, so on a failed call it stays null and idleUntil gives up after its 20 rounds.
		final String[] orderNo = new String[1];
		HashMap<String, String> order = new HashMap<>();
		order.put("userId", String.valueOf(AccountStore.getGameBindUserId(game)));
		order.put("appId", "1001");
		order.put("totalAmount", "600");
		order.put("productName", "Gem");
		PayApi.createPayOrder(order, new ResultCallback<SdkPayOrderBean>() {
			@Override
			public void onSuccess(SdkPayOrderBean result) {
				orderNo[0] = result.content.orderNo;
			}

			@Override
			public void onError(String msg) {
			}
		});
		idleUntil(() -> orderNo[0] != null);
		Bundle bundle = new Bundle();
		bundle.putString("appId", "1001");
		bundle.putString("userId", order.get("userId"));
		bundle.putString("appOrderNo", orderNo[0]);
		bundle.putString("totalAmount", "600");
		bundle.putString("productName", "Gem");
		return bundle;
	}

	/** BMApi.payByChannel; what its callback is told, one entry a call. */
	List<String> payByChannel(String channel, Bundle bundle) {
		// Entries read "paid <no>" or "failed <msg>", so a test compares the whole list at once;
		// an empty list means no answer yet.
		final List<String> told = new ArrayList<>();
		BMApi.payByChannel(game, channel, bundle, new JokePayCallBack() {
			@Override
			public void onPaySuccess(String no) {
				told.add("paid " + no);
			}

			@Override
			public void onPayFail(String msg) {
				told.add("failed " + msg);
			}
		});
		// Answers that arrive after this one idle are waited for by the callers with idleUntil.
		idle();
		return told;
	}

	@Test
	public void payByChannelReachesAlipayWhichAnswersNotPaid() {
		// The Alipay result status is fixed before the pay call, and the resulting failure must
		// leave the order unpaid on the server.
		PayTask.setResultStatusForTest("6001");
		initSdk();
		login("plugali", "13900000301");
		Bundle bundle = gameOrder();
		List<String> told = payByChannel("appalipay", bundle);
		idleUntil(() -> !told.isEmpty());
		assertEquals("[failed 支付失败]", told.toString());
		assertFalse(StubServer.isPaid(bundle.getString("appOrderNo")));
	}

	/** The web cashier's page says success; the callback is told what the server answers for the order. */
	@Test
	public void payByChannelOnTheWebPageIsPaidOnlyWhenTheServerSaysSo() {
		initSdk();
		login("plugweb", "13900000302");
		Bundle bundle = gameOrder();
		// Two rounds run on the same order: first the server still holds it unpaid, then the
		// server pays it before the page reports success.
		for (boolean serverPays : new boolean[] {false, true}) {
			List<String> told = payByChannel("wapappwmalipay", bundle);
			if (serverPays) {
				// JokeOrderNo is a static that the plug-in set during this round's payByChannel;
				// it is the number the server pays.
				StubServer.payOrder(JokePlugin.JokeOrderNo);
			}
			// This is the web cashier that this round's call started; its success comes through
			// the JS bridge, not a loaded page.
			Intent web = Shadows.shadowOf(game).getNextStartedActivity();
			WebView view = Robolectric.buildActivity(PayWebActivity.class, web).setup().get()
					.findViewById(ResourceUtils.getId("bm_web_main_webView"));
			((PayWebActivity.JsBridge) Shadows.shadowOf(view).getJavascriptInterface(PayWebActivity.jsBridgeName)).onPaymentSuccess("x");
			idleUntil(() -> !told.isEmpty());
			// The page's success alone is not enough: only the round in which the server paid
			// reports the order number.
			assertEquals(serverPays ? "[paid " + JokePlugin.JokeOrderNo + "]" : "[failed 支付失败]", told.toString());
		}
	}
}
