package com.quicksdk.apiadapter.bamen;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.torvenix.sdk.SdkTestBase;
import com.torvenix.sdk.dialog.LoginDialog;
import com.torvenix.sdk.dialog.LoginDialog2;
import com.torvenix.sdk.utils.ResourceUtils;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** The host's notifiers recorded, and the dialogs' fields and buttons used as a player does. */
abstract class AccountTestBase extends SdkTestBase {

	/**
	 * Notifier calls are recorded in the order they arrive.
	 */
	final List<String> events = new ArrayList<>();
	/**
	 * This stays null until the login notifier reports success, which lets tests tell a rejected
	 * login apart.
	 */
	UserInfo loggedIn;

	@Before
	public void listen() {
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			public void onSuccess() { events.add("init"); }
			public void onFailed(String message, String trace) { events.add("initFailed"); }
		}).setLoginNotifier(new LoginNotifier() {
			public void onSuccess(UserInfo userInfo) { loggedIn = userInfo; events.add("login"); }
			public void onCancel() { events.add("loginCancel"); }
			public void onFailed(String message, String trace) { events.add("loginFailed"); }
		});
	}

	static Dialog dialog() {
		// This is the most recently shown dialog, so each step reads the dialog that the previous
		// click opened.
		return ShadowDialog.getLatestDialog();
	}

	static View view(Dialog d, String id) {
		return d.findViewById(ResourceUtils.getId(id));
	}

	static void type(Dialog d, String id, String text) {
		((EditText) view(d, id)).setText(text);
	}

	static CharSequence error(Dialog d, String id) {
		return ((TextView) view(d, id)).getError();
	}

	/** Clicks a button; waits out the login form's one-second click guard first. */
	static void click(Dialog d, String id) {
		idleFor(1100);
		view(d, id).performClick();
		idle();
	}

	/** The host's login on an initialised SDK: the login form when no account is saved. */
	Dialog openLoginForm() {
		initSdk();
		UserAdapter.getInstance().login(game);
		idle();
		Dialog form = dialog();
		assertTrue(form instanceof LoginDialog2);
		return form;
	}

	/** Types an account into the login form and waits out LoginDialog's delay and the reply. */
	static void typeLogin(Dialog form, String name, String password) {
		type(form, "et_dialogLogin_inputUserName", name);
		type(form, "et_dialogLogin_inputPwd", password);
		click(form, "btn_dialogLogin_login");
		// LoginDialog is showing while the reply is awaited.
		assertTrue(dialog() instanceof LoginDialog);
		idleFor(2000);
	}
}
