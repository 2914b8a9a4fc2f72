/*
 * Robolectric tests that drive the account-security dialogs through their view ids against
 * StubServer, checking each step by the type of the latest dialog. Each test registers its own
 * account and follows one flow to its end. It then checks the stored result on the server, or by
 * logging in again. The real-name flag is switched back off after every test so it does not leak
 * into others.
 */
package com.quicksdk.apiadapter.bamen;

import android.app.Dialog;

import com.torvenix.sdk.dialog.BindTelDialog;
import com.torvenix.sdk.dialog.ForgetPwdDialog;
import com.torvenix.sdk.dialog.IdentificationDialog;
import com.torvenix.sdk.dialog.LoginDialog2;
import com.torvenix.sdk.dialog.NotBindTelDialog;
import com.torvenix.sdk.dialog.ResetPwdDialog;
import com.torvenix.sdk.dialog.SetPasswordSuccessfulDialog;
import com.torvenix.sdk.dialog.VerificationTelDialog;
import com.torvenix.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Forgotten password, bind phone and real-name identification. */
public class AccountSecurityTest extends AccountTestBase {

	/**
	 * Runs after every test, including one that fails, so later tests start without the real-name
	 * step.
	 */
	@After
	public void noRealNameRequired() {
		StubServer.setRealNameRequired(false);
	}

	@Test
	public void forgottenPasswordIsResetWithSmsCode() {
		StubServer.registerAccount("forgot1", "oldpass123", "13900000601");
		click(openLoginForm(), "tv_dialogLogin_forgetPwd");
		Dialog d = dialog();
		assertTrue(d instanceof ForgetPwdDialog);
		type(d, "et_dialogForgetPwd_inputTel", "13900000601");
		click(d, "btn_dialogForgetPwd_confirm");
		d = dialog();
		assertTrue(d instanceof VerificationTelDialog);
		click(d, "btn_dialogVerificationTel_getCode");
		// The code typed is whatever StubServer last sent to that phone, read only after the
		// get-code click has been processed.
		type(d, "et_dialogVerificationTel_inputCode", StubServer.lastSmsCode("13900000601"));
		click(d, "btn_dialogVerificationTel_confirm");
		d = dialog();
		assertTrue(d instanceof ResetPwdDialog);
		type(d, "et_resetDialogPwd_inputPwd", "newpass123");
		type(d, "et_resetDialogPwd_confirmPwd", "newpass123");
		click(d, "btn_resetDialogPwd_confirm");
		d = dialog();
		assertTrue(d instanceof SetPasswordSuccessfulDialog);

		click(d, "tv_dialogUpdatePwdSuccess_goBack");
		assertTrue(dialog() instanceof LoginDialog2);
		// Logging in by phone number with the old password must now fail and with the new one
		// succeed; loggedIn stays null until the host hears of a login.
		typeLogin(dialog(), "13900000601", "oldpass123");
		assertNull(loggedIn);
		typeLogin(dialog(), "13900000601", "newpass123");
		assertNotNull(loggedIn);
	}

	@Test
	public void phoneIsBoundAfterLogin() {
		long userId = StubServer.registerAccount("nophone1", "pass1234a", null);
		typeLogin(openLoginForm(), "nophone1", "pass1234a");
		Dialog d = dialog();
		assertTrue(d instanceof NotBindTelDialog);
		click(d, "bm_layout_dialog_not_bind_tel_yet_to_bind");
		d = dialog();
		assertTrue(d instanceof BindTelDialog);
		type(d, "et_dialogBindTel_inputTel", "13900000701");
		click(d, "btn_dialogBindTel_getVerificationCode");
		type(d, "et_dialogBindTel_inputVerificationCode", StubServer.lastSmsCode("13900000701"));
		click(d, "btn_dialogBindTel_nextStep");
		// The bind writes straight to the server's account record and closes the dialog.
		assertEquals("13900000701", StubServer.account(userId).get("phone"));
		assertTrue(!d.isShowing());
	}

	@Test
	public void realNameIsAskedAndMalformedIdRefused() {
		StubServer.setRealNameRequired(true);
		long userId = StubServer.registerAccount("realname1", "pass1234a", "13900000801");
		typeLogin(openLoginForm(), "realname1", "pass1234a");
		// The identification dialog comes after the host has already received the login.
		assertNotNull(loggedIn);
		Dialog d = dialog();
		assertTrue(d instanceof IdentificationDialog);
		type(d, "ed_input_name", "张三");
		// A 17-character number is refused with a field error and nothing is stored; the
		// 18-character one below is accepted.
		type(d, "ed_input_identity_card", "11010119900307123");
		click(d, "btn_auth");
		assertNotNull(error(d, "ed_input_identity_card"));
		assertNull(StubServer.account(userId).get("realName"));
		type(d, "ed_input_identity_card", "110101199003071234");
		click(d, "btn_auth");
		assertEquals("张三", StubServer.account(userId).get("realName"));
		assertTrue(!d.isShowing());
	}
}
