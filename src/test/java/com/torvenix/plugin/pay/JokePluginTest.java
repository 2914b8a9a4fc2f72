package com.torvenix.plugin.pay;

import android.os.Bundle;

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
import com.torvenix.stub.server.StubServer;

import org.junit.Test;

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
		ApiConfig.paymentDomain = "";
		ApiConfig.h5PayUrl = "";
		initSdk();
		assertEquals(StubServer.PAY_DOMAIN, ApiConfig.paymentDomain);
		assertEquals(StubServer.H5_PAY_URL, ApiConfig.h5PayUrl);
		assertNotEquals(0, PluginResources.getLayoutResId("joke_prompt_dialog"));
	}

	@Test
	public void payByChannelReachesAlipayWhichAnswersNotPaid() {
		PayTask.setResultStatusForTest("6001");
		initSdk();
		login("plugali", "13900000301");
		// The game's order on the SDK server, made through the SDK's own order call.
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

		final List<String> told = new ArrayList<>();
		Bundle bundle = new Bundle();
		bundle.putString("appId", "1001");
		bundle.putString("userId", order.get("userId"));
		bundle.putString("appOrderNo", orderNo[0]);
		bundle.putString("totalAmount", "600");
		bundle.putString("productName", "Gem");
		BMApi.payByChannel(game, "appalipay", bundle, new JokePayCallBack() {
			@Override
			public void onPaySuccess(String no) {
				told.add("paid " + no);
			}

			@Override
			public void onPayFail(String msg) {
				told.add("failed " + msg);
			}
		});
		idleUntil(() -> !told.isEmpty());
		assertEquals("[failed 支付失败]", told.toString());
		assertFalse(StubServer.isPaid(orderNo[0]));
	}
}
