package com.torvenix.sdk.ui.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.bamen.PayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.LogoutNotifier;
import com.torvenix.sdk.bmfloat.FloatViewUtil;
import com.torvenix.sdk.config.WebConfigKeys;
import com.torvenix.sdk.ui.UserCentreTestBase;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.stub.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WebLogoutTest extends UserCentreTestBase {

	@Test
	public void logoutAskedByThePayPageHidesTheBallAndReachesTheHost() {
		final List<String> events = new ArrayList<>();
		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
			public void onSuccess() { events.add("logout"); }
			public void onFailed(String message, String trace) { events.add("logoutFailed"); }
		});
		loginWithBall("web09", "13900000061");
		OrderInfo order = new OrderInfo();
		order.setCpOrderID("cp-web09");
		order.setGoodsName("Gem");
		order.setCount(1);
		order.setAmount(6.0);
		GameRoleInfo role = new GameRoleInfo();
		role.setGameRoleName("hero");
		role.setServerName("s1");
		role.setServerID("1");
		PayAdapter.getInstance().pay(game, "order-web09", "", order, role);
		Intent pay = shadowOf(game).getNextStartedActivity();
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(game);
		Robolectric.buildActivity(PayActivity.class, pay).setup();
		idle();

		Intent web = new Intent(game, PayWebActivity.class).putExtra(WebConfigKeys.webUrlKey, StubServer.H5_PAY_URL);
		PayWebActivity page = Robolectric.buildActivity(PayWebActivity.class, web).setup().get();
		WebView webView = page.findViewById(ResourceUtils.getId("bm_web_main_webView"));
		((PayWebActivity.JsBridge) shadowOf(webView).getJavascriptInterface(PayWebActivity.jsBridgeName)).logout("1", "web09");
		idle();
		assertEquals("[logout]", events.toString());
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(game);
		assertEquals(View.GONE, FloatViewUtil.getInstance().mFloatView.getVisibility());
	}
}
