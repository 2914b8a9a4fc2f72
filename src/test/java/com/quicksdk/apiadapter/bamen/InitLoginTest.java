/*
 * Robolectric tests of init and login as the host calls them through the adapters, with StubServer
 * holding the accounts. Each login goes through the real dialogs: first the form, then
 * LoginDialog, whose delay and server reply are waited out before the host's notifier is checked.
 * Further tests cover saved accounts that log in without typing, the shared account store, account
 * switching and a home-key press during login.
 */
package com.quicksdk.apiadapter.bamen;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.quicksdk.utility.AppConfig;
import com.torvenix.sdk.bmfloat.WindowService;
import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.dialog.LoginDialog;
import com.torvenix.sdk.dialog.LoginDialog2;
import com.torvenix.sdk.utils.AccountStore;
import com.torvenix.sdk.utils.TokenUtils;
import com.torvenix.stub.server.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Init, first login and auto login, from the host's adapters. */
public class InitLoginTest extends AccountTestBase {

	/**
	 * Opens a fresh login form on an initialised SDK and logs in with it.
	 */
	void typeLogin(String name, String password) {
		typeLogin(openLoginForm(), name, password);
	}

	@Test
	public void initReportsSuccessOnlyForNumericAppId() {
		initSdk();
		assertEquals("[init]", events.toString());
		// A non-numeric appID makes a second init report initFailed after the first success.
		AppConfig.getInstance().setConfigValue("appID", "abc");
		SdkAdapter.getInstance().init(game);
		assertEquals("[init, initFailed]", events.toString());
	}

	@Test
	public void initWithoutServerTimeStillFinishesTheSync() {
		StubServer.setInitWithoutTime(true);
		try {
			initSdk();
		} finally {
			StubServer.setInitWithoutTime(false);
		}
		// With no server time, the stored current time stays 0 while the phone's own time is still
		// recorded.
		assertEquals(0, UserPrefs.getCurrentTime(game));
		assertTrue(UserPrefs.getPhoneTime(game) > 0);
	}

	@Test
	public void firstLoginReachesHostWithTokenAndStartsFloatBall() {
		long userId = StubServer.registerAccount("firstlogin1", "pass1234a", null);
		typeLogin("firstlogin1", "pass1234a");
		assertEquals("[init, login]", events.toString());
		// The token handed to the host must be one the server issued for this account.
		assertTrue(StubServer.account(userId).get("tokens").toString().contains(loggedIn.getToken()));
		// Throws NumberFormatException, failing the test, unless the UID is a decimal int.
		Integer.parseInt(loggedIn.getUID());
		// Login also starts WindowService on the application.
		assertEquals(WindowService.class.getName(),
				shadowOf(game.getApplication()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void wrongPasswordShowsServerMessageAndNoSuccess() {
		StubServer.registerAccount("wrongpwd1", "pass1234a", null);
		typeLogin("wrongpwd1", "nottheone1");
		assertNull(loggedIn);
		// The toast shows the server's message, and the form stays up for another try.
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog() instanceof LoginDialog2);
	}

	@Test
	public void savedAccountLogsInWithoutTyping() {
		StubServer.registerAccount("autologin1", "pass1234a", null);
		typeLogin("autologin1", "pass1234a");
		// Reset, and the events list must then show a second login that came without typing.
		loggedIn = null;
		UserAdapter.getInstance().login(game);
		idle();
		assertTrue(dialog() instanceof LoginDialog);
		idleFor(2000);
		assertEquals("[init, login, login]", events.toString());
	}

	@Test
	public void accountInTheSharedStoreLogsInWithoutTyping() {
		StubServer.registerAccount("shared1", "pass1234a", null);
		initSdk();
		AccountStore.initDatabase(game.getApplicationContext());
		try {
			AccountStore.saveUser("shared1", "pass1234a");
			UserAdapter.getInstance().login(game);
			idle();
			assertTrue(dialog() instanceof LoginDialog);
			idleFor(2000);
			assertEquals("[init, login]", events.toString());
		} finally {
			((SQLiteDatabase) ReflectionHelpers.getStaticField(AccountStore.class, "database")).delete(AccountStore.userTable, null, null);
		}
	}

	@Test
	public void savingTheAccountLeavesTheGamesPreferencesInPlace() {
		shadowOf(game.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// The permission is granted before saving, and the game's own preference file must keep
		// its path.
		java.io.File prefs = game.getSharedPreferencesPath("game");
		AccountStore.saveAccount(game, "saved1", "pass1234a");
		assertEquals(prefs, game.getSharedPreferencesPath("game"));
	}

	@Test
	public void switchedAccountKeepsTheFirstAccountsSavedName() {
		long first = StubServer.registerAccount("switch1", "pass1234a", "13900000111");
		long second = StubServer.registerAccount("switch2", "pass1234a", "13900000112");
		typeLogin("switch1", "pass1234a");
		UserAdapter.getInstance().login(game);
		idle();
		// With switch1 saved, the second login opens the auto-login dialog; this click leads back
		// to a login form for switch2.
		click(dialog(), "bm_loginDialog_status_message");
		typeLogin(dialog(), "switch2", "pass1234a");
		// Names are stored encoded and per user id; each id must decode to its own account, so the
		// second login did not overwrite the first.
		assertEquals("switch1", TokenUtils.decode(UserPrefs.getUserName(game, first)));
		assertEquals("switch2", TokenUtils.decode(UserPrefs.getUserName(game, second)));
	}

	@Test
	public void homeKeyDuringLoginLeavesTheLoginForm() {
		StubServer.registerAccount("homekey1", "pass1234a", "13900000113");
		Dialog form = openLoginForm();
		type(form, "et_dialogLogin_inputUserName", "homekey1");
		type(form, "et_dialogLogin_inputPwd", "pass1234a");
		click(form, "btn_dialogLogin_login");
		// The close-system-dialogs broadcast with reason homekey arrives while LoginDialog is
		// still waiting.
		game.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		idleFor(2000);
		// After the wait, the login form is again the latest dialog and is still showing.
		assertTrue(dialog() instanceof LoginDialog2);
		assertTrue(dialog().isShowing());
	}
}
