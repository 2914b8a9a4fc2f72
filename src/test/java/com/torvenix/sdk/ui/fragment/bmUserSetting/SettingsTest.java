/*
 * Tests the account settings reached from the user centre: password, user name, phone binding and
 * real-name authentication. Each test types into the dialogs' fields and submits, then checks the
 * stub server's account and the settings page text. openSettings must run after login, since it
 * taps the floating ball.
 */
package com.torvenix.sdk.ui.fragment.bmUserSetting;

import android.widget.EditText;
import android.widget.TextView;

import com.torvenix.sdk.ui.UserCentreTestBase;
import com.torvenix.sdk.ui.fragment.bmHome.UserInfosFragment;
import com.torvenix.stub.server.StubServer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class SettingsTest extends UserCentreTestBase {

	private BmSettingFragment openSettings() {
		tapBall();
		click(fragment(UserInfosFragment.class), "bm_user_setting");
		return fragment(BmSettingFragment.class);
	}

	/**
	 * Looks the fragment up by class on every call and sets the named field's text.
	 */
	private void type(Class<? extends android.support.v4.app.Fragment> type, String name, String text) {
		((EditText) view(fragment(type), name)).setText(text);
	}

	@Test
	public void changedPasswordIsTheOneTheServerTakes() {
		loginWithBall("set01", "13900000041");
		click(openSettings(), "bm_user_change_password");
		type(BmUpdatePwdFragment.class, "et_dialogUpdatePwd_inputOldPwd", "pw123456");
		type(BmUpdatePwdFragment.class, "et_dialogUpdatePwd_inputNewPwd", "newpw789");
		type(BmUpdatePwdFragment.class, "et_dialogUpdatePwd_inputConfirmPwd", "newpw788");
		click(fragment(BmUpdatePwdFragment.class), "btn_dialogUpdatePwd_confirm");
		assertEquals("a mistyped confirmation changes nothing", "pw123456", StubServer.account(userId).get("password"));
		type(BmUpdatePwdFragment.class, "et_dialogUpdatePwd_inputConfirmPwd", "newpw789");
		click(fragment(BmUpdatePwdFragment.class), "btn_dialogUpdatePwd_confirm");
		assertEquals("newpw789", StubServer.account(userId).get("password"));
	}

	@Test
	public void userNameChangesOnlyOnce() {
		initSdk();
		userId = StubServer.registerAccount("set02", "pw123456", "13900000042");
		StubServer.setUsernameStatus(userId, 1);
		loginRegistered("set02");
		startServices();
		BmSettingFragment settings = openSettings();
		click(settings, "bm_user_name");
		type(BmUpdateUserNameFragment.class, "bm_layout_dialog_modify_username_et_username", "set02renamed");
		click(fragment(BmUpdateUserNameFragment.class), "bm_layout_dialog_modify_username_btn_next");
		assertEquals("set02renamed", StubServer.account(userId).get("username"));
		assertEquals("set02renamed", ((TextView) view(settings, "tv_user_name")).getText().toString());
		assertFalse(view(settings, "bm_user_name").hasOnClickListeners());
	}

	@Test
	public void phoneIsChangedByCheckingTheOldOneAndBindingANewOne() {
		loginWithBall("set03", "13900000043");
		tapBall();
		click(fragment(UserInfosFragment.class), "bm_user_info_bindphone");
		click(fragment(BmBindCheckTelFragment.class), "btn_dialogBindTel_getVerificationCode");
		type(BmBindCheckTelFragment.class, "et_dialogBindTel_inputVerificationCode", StubServer.lastSmsCode("13900000043"));
		click(fragment(BmBindCheckTelFragment.class), "btn_dialogBindTel_nextStep");
		assertEquals("", StubServer.account(userId).get("phone"));

		type(BmBindTelFragment.class, "et_dialogBindTel_inputTel", "13900000044");
		click(fragment(BmBindTelFragment.class), "btn_dialogBindTel_getVerificationCode");
		type(BmBindTelFragment.class, "et_dialogBindTel_inputVerificationCode", StubServer.lastSmsCode("13900000044"));
		click(fragment(BmBindTelFragment.class), "btn_dialogBindTel_nextStep");
		assertEquals("13900000044", StubServer.account(userId).get("phone"));
		assertEquals("139****0044", ((TextView) view(fragment(UserInfosFragment.class), "bm_user_info_modify_tel")).getText().toString());
	}

	@Test
	public void realNameAuthenticationIsSavedAndShown() {
		loginWithBall("set04", "13900000045");
		BmSettingFragment settings = openSettings();
		click(settings, "bm_user_auth");
		type(BmAuthFragment.class, "ed_user_auth_input_name", "张三");
		type(BmAuthFragment.class, "ed_user_auth_input_identity_card", "110101199001011234");
		click(fragment(BmAuthFragment.class), "btn_user_auth");
		assertEquals("张三", StubServer.account(userId).get("realName"));
		assertEquals("已认证", ((TextView) view(settings, "tv_auth_state")).getText().toString());
	}
}
