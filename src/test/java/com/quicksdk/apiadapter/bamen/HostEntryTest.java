/*
 * Robolectric tests of the host-facing adapters beyond register and login: logout, exit and
 * destroy, role info, extend functions, versions and the pay entry. Every notifier appends a word
 * to the shared events list, so a test can assert the whole order of callbacks as one string.
 * Tests that need a player log one in through the login form first.
 */
package com.quicksdk.apiadapter.bamen;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.torvenix.sdk.BMApi;
import com.torvenix.sdk.ui.activity.PayActivity;
import com.torvenix.stub.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logout, exit and destroy, role info, extend functions and the host's pay entry. */
public class HostEntryTest extends AccountTestBase {

	@Before
	public void listenMore() {
		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
			public void onSuccess() { events.add("logout"); }
			public void onFailed(String message, String trace) { events.add("logoutFailed"); }
		}).setExitNotifier(new ExitNotifier() {
			public void onSuccess() { events.add("exit"); }
			public void onFailed(String message, String trace) { events.add("exitFailed"); }
		}).setPayNotifier(new PayNotifier() {
			public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) { events.add("paid"); }
			public void onCancel(String cpOrderID) { events.add("payCancel"); }
			public void onFailed(String cpOrderID, String message, String trace) { events.add("payFailed " + cpOrderID + " " + message); }
		});
	}

	void loginPlayer(String name) {
		// The phone number ends in the last three characters of the name, e.g. logout901 gets one
		// ending in 901, so each player's phone differs.
		StubServer.registerAccount(name, "pass1234a", "13900000" + name.substring(name.length() - 3));
		typeLogin(openLoginForm(), name, "pass1234a");
		assertTrue(loggedIn != null);
	}

	static OrderInfo order(String goodsName) {
		OrderInfo order = new OrderInfo();
		order.setCpOrderID("cp-" + goodsName);
		order.setGoodsName(goodsName);
		order.setCount(1);
		order.setAmount(6.0);
		return order;
	}

	static GameRoleInfo role() {
		GameRoleInfo role = new GameRoleInfo();
		role.setGameRoleName("hero");
		role.setServerName("s1");
		role.setServerID("1");
		return role;
	}

	boolean payActivityStarted() {
		// Drains the game activity's queue of started intents and stops at the first one aimed at
		// PayActivity; every intent read here is consumed.
		for (Intent started; (started = shadowOf(game).getNextStartedActivity()) != null; ) {
			if (started.getComponent() != null && PayActivity.class.getName().equals(started.getComponent().getClassName())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void logoutReachesHostAndRoleInfoOnlyFlipsFlag() {
		loginPlayer("logout901");
		UserAdapter user = UserAdapter.getInstance();
		// Passing true and then false flips the adapter's loggedIn flag each way.
		user.setGameRoleInfo(game, role(), true);
		assertTrue(user.loggedIn);
		user.setGameRoleInfo(game, role(), false);
		assertFalse(user.loggedIn);
		user.logout(game);
		// Logout reaches the host's logout notifier, and the adapter then returns no user info.
		assertEquals("[init, login, logout]", events.toString());
		assertNull(user.getUserInfo(game));
	}

	@Test
	public void exitAndDestroyReleaseTheSdk() {
		initSdk();
		SdkAdapter.getInstance().exit(game);
		assertEquals("[init, exit]", events.toString());
		ActivityAdapter.getInstance().onDestroy(game);
		// Destroy clears both the adapter's and BMApi's static API reference, and a later login is
		// then reported as loginFailed.
		assertNull(SdkAdapter.getInstance().bmApi);
		assertNull(BMApi.bmApi);
		UserAdapter.getInstance().login(game);
		assertEquals("[init, exit, loginFailed]", events.toString());
	}

	@Test
	public void extendFunctionsAndVersions() {
		initSdk();
		// Function 101 is not supported, and calling it returns an empty string.
		assertEquals("", ExtendAdapter.getInstance().callFunction(game, 101));
		assertFalse(ExtendAdapter.getInstance().isFunctionSupported(101));
		assertEquals("2.7.1", SdkAdapter.getInstance().getChannelSdkVersion());
		assertEquals("13", SdkAdapter.getInstance().getSdkSubVersion());
	}

	@Test
	public void payEntryRejectsMissingOrderOrRoleAndEmptyProductName() {
		initSdk();
		// An empty goods name is answered with a toast. events is cleared afterwards, so only the
		// next two failures are compared.
		PayAdapter.getInstance().pay(game, "order-903", "", order(""), role());
		assertEquals("商品名称为空或长度超限", ShadowToast.getTextOfLatestToast());
		events.clear();
		PayAdapter.getInstance().pay(game, "order-904", "", null, role());
		// The cp order id expected with the null order is cp-, the same as that of order("") in
		// the first call.
		assertEquals("[payFailed cp- 没有订单信息]", events.toString());
		PayAdapter.getInstance().pay(game, "order-905", "", order("gem"), null);
		assertEquals("[payFailed cp- 没有订单信息, payFailed cp-gem 没有角色信息]", events.toString());
		// None of the three calls may have started PayActivity.
		assertFalse(payActivityStarted());
	}
}
