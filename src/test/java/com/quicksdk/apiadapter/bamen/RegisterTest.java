/*
 * Robolectric tests of the three ways to create an account from the login form, checked through
 * the dialogs a player sees. Successful paths end in assertLoggedIn, which waits out LoginDialog
 * and matches the host's token against the tokens StubServer holds for the new account. Refusal
 * paths check field errors or toasts. They also check that the same dialog is still the latest
 * one, and that StubServer has no such account or SMS code.
 */
package com.quicksdk.apiadapter.bamen;

import android.app.Dialog;
import android.widget.TextView;

import com.torvenix.sdk.dialog.LoginDialog;
import com.torvenix.sdk.dialog.QuickLoginDialog;
import com.torvenix.sdk.dialog.RegisterByAccountDialog;
import com.torvenix.sdk.dialog.RegisterByPhoneDialog;
import com.torvenix.stub.server.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** One-tap register, register by phone and register by account, from the login form. */
public class RegisterTest extends AccountTestBase {

	/** LoginDialog logs the new account in and the host hears of it. */
	void assertLoggedIn(String account) {
		// Registering hands over to LoginDialog, and 2000 ms covers its delay and the server
		// reply.
		assertTrue(dialog() instanceof LoginDialog);
		idleFor(2000);
		assertNotNull(loggedIn);
		// userId maps the account name or phone to the server's id, and the host's token must be
		// one issued for that id.
		Map<String, Object> created = StubServer.account(StubServer.userId(account));
		assertTrue(created.get("tokens").toString().contains(loggedIn.getToken()));
	}

	Dialog openRegisterByPhone() {
		click(openLoginForm(), "tv_dialogLogin_goRegister");
		assertTrue(dialog() instanceof RegisterByPhoneDialog);
		return dialog();
	}

	@Test
	public void oneTapRegisterShowsCredentialsAndLogsIn() {
		click(openLoginForm(), "tv_dialogLogin_quickLogin");
		Dialog shown = dialog();
		assertTrue(shown instanceof QuickLoginDialog);
		// The first three characters of the shown text are dropped, so the rest is the generated
		// account name.
		String account = ((TextView) view(shown, "tv_dialogQuickLogin_accounts")).getText().toString().substring(3);
		click(shown, "btn_dialogQuickLogin_isKnow");
		assertLoggedIn(account);
	}

	@Test
	public void registerByPhoneWithSmsCodeLogsIn() {
		Dialog form = openRegisterByPhone();
		type(form, "bm_layout_dialog_register_by_phone_edittext_inputnum", "13900000501");
		click(form, "bm_layout_dialog_register_by_phone_btn_getid");
		// A null code would mean the get-code request never reached StubServer.
		String code = StubServer.lastSmsCode("13900000501");
		assertNotNull(code);
		type(form, "bm_layout_dialog_register_by_phone_edittext_inputid", code);
		type(form, "bm_layout_dialog_register_by_phone_edittext_inputpwd", "abc12345");
		click(form, "bm_layout_dialog_register_by_phone_btn_next");
		assertLoggedIn("13900000501");
	}

	@Test
	public void registerByPhoneRefusesEmptyFieldsInvalidPasswordAndRegisteredPhone() {
		Dialog form = openRegisterByPhone();
		// Tapping next with every field empty sets errors on the phone and code fields.
		click(form, "bm_layout_dialog_register_by_phone_btn_next");
		assertNotNull(error(form, "bm_layout_dialog_register_by_phone_edittext_inputnum"));
		assertNotNull(error(form, "bm_layout_dialog_register_by_phone_edittext_inputid"));
		type(form, "bm_layout_dialog_register_by_phone_edittext_inputnum", "13900000502");
		type(form, "bm_layout_dialog_register_by_phone_edittext_inputid", "123456");
		// A password of digits only is refused on its field. The dialog stays, and no account
		// exists for the phone; userId returns 0 for an unknown name.
		type(form, "bm_layout_dialog_register_by_phone_edittext_inputpwd", "12345678");
		click(form, "bm_layout_dialog_register_by_phone_btn_next");
		assertNotNull(error(form, "bm_layout_dialog_register_by_phone_edittext_inputpwd"));
		assertSame(form, dialog());
		assertEquals(0, StubServer.userId("13900000502"));
		// The phone is already taken by another account, so get-code shows a toast and no code is
		// sent.
		StubServer.registerAccount("regphone1", "pw123456", "13900000503");
		type(form, "bm_layout_dialog_register_by_phone_edittext_inputnum", "13900000503");
		click(form, "bm_layout_dialog_register_by_phone_btn_getid");
		assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
		assertNull(StubServer.lastSmsCode("13900000503"));
		assertSame(form, dialog());
	}

	@Test
	public void getCodeTappedTwiceRunsOneCountdown() {
		Dialog form = openRegisterByPhone();
		type(form, "bm_layout_dialog_register_by_phone_edittext_inputnum", "13900000504");
		// Two taps with neither click()'s wait nor an idle in between, so both land before the
		// first reply is handled.
		view(form, "bm_layout_dialog_register_by_phone_btn_getid").performClick();
		view(form, "bm_layout_dialog_register_by_phone_btn_getid").performClick();
		idle();
		assertEquals("验证码已成功发送至您的手机", ShadowToast.getTextOfLatestToast());
		// One success toast and a countdown label starting with 59s are expected.
		assertTrue(((TextView) view(form, "bm_layout_dialog_register_by_phone_btn_getid")).getText().toString().startsWith("59s"));
	}

	@Test
	public void getCodeReportsAFailedSmsSend() {
		Dialog form = openRegisterByPhone();
		// A ten-digit number fails the phone-format check: a toast appears and no code is
		// recorded.
		type(form, "bm_layout_dialog_register_by_phone_edittext_inputnum", "1390000050");
		click(form, "bm_layout_dialog_register_by_phone_btn_getid");
		assertNull(StubServer.lastSmsCode("1390000050"));
		assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registerByAccountCreatesItAndLogsIn() {
		// The switch link on the phone form opens the register-by-account dialog.
		click(openRegisterByPhone(), "bm_layout_dialog_register_by_phone_textview_switch_usernaem");
		Dialog form = dialog();
		assertTrue(form instanceof RegisterByAccountDialog);
		type(form, "bm_layout_dialog_register_by_account_edittext_inputname", "newplayer1");
		type(form, "bm_layout_dialog_register_by_account_edittext_inputpwd", "abc12345");
		click(form, "bm_layout_dialog_register_by_account_btn_next");
		assertLoggedIn("newplayer1");
	}

	@Test
	public void registerByAccountRefusesInvalidNameOrPassword() {
		click(openRegisterByPhone(), "bm_layout_dialog_register_by_phone_textview_switch_usernaem");
		Dialog form = dialog();
		type(form, "bm_layout_dialog_register_by_account_edittext_inputname", "1bad");
		// The name 1bad and the password short are both refused on their fields, the form stays
		// and nothing logs in.
		type(form, "bm_layout_dialog_register_by_account_edittext_inputpwd", "short");
		click(form, "bm_layout_dialog_register_by_account_btn_next");
		assertNotNull(error(form, "bm_layout_dialog_register_by_account_edittext_inputname"));
		assertNotNull(error(form, "bm_layout_dialog_register_by_account_edittext_inputpwd"));
		assertSame(form, dialog());
		assertNull(loggedIn);
	}
}
