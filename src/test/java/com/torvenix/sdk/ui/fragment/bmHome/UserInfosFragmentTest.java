/*
 * Tests the user centre's home page and the pages it opens: profile, balance and VIP badge,
 * nickname editing, VIP privileges, inviting friends and the web pages. Each test seeds the stub
 * server after login, since the home page loads its data when the floating ball is tapped.
 * Assertions read both the widgets and the stub account, so each change is checked on screen and
 * on the server.
 */
package com.torvenix.sdk.ui.fragment.bmHome;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.torvenix.sdk.config.UrlConfig;
import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.ui.UserCentreTestBase;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.utils.TokenUtils;
import com.torvenix.sdk.widget.BmTopActionbar;
import com.torvenix.stub.server.StubServer;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserInfosFragmentTest extends UserCentreTestBase {

	@Test
	public void homeShowsProfileBalanceAndVipAndSavesANonEmptyNickname() {
		loginWithBall("home01", "13900000011");
		long id = userId;
		// Balances are kept in hundredths, so 12345 must show as 123.45. A total recharge of 500
		// passes the single VIP1 threshold of 100, giving the vip1 badge.
		StubServer.setBalance(id, 12345);
		StubServer.addVipLevel(1, "VIP1", 100);
		StubServer.setTotalRecharge(id, 500);
		tapBall();
		UserInfosFragment home = fragment(UserInfosFragment.class);
		assertEquals("home01", ((TextView) view(home, "bm_user_info_account")).getText().toString());
		// The phone is shown with its middle four digits masked.
		assertEquals("139****0011", ((TextView) view(home, "bm_user_info_modify_tel")).getText().toString());
		assertTrue(((TextView) view(home, "bm_user_bmb")).getText().toString().contains("123.45"));
		assertEquals(ResourceUtils.getDrawable("vip1"),
				shadowOf(view(home, "bm_user_vip_level_ib").getBackground()).getCreatedFromResId());

		// A nickname of only spaces is refused: the edit row stays open and the server keeps the
		// account name. The accepted nickname is also stored locally in encoded form and is read
		// back through TokenUtils.decode.
		click(home, "upUserName");
		((EditText) view(home, "ed_upUserName")).setText("  ");
		click(home, "bt_upUserName");
		assertEquals(View.VISIBLE, view(home, "linear_UpUserName").getVisibility());
		assertEquals("home01", StubServer.account(id).get("nickname"));
		((EditText) view(home, "ed_upUserName")).setText("Tester");
		click(home, "bt_upUserName");
		assertEquals("Tester", StubServer.account(id).get("nickname"));
		assertEquals("Tester", TokenUtils.decode(UserPrefs.getNickName(centre, id)));
	}

	@Test
	public void vipPrivilegesShowTheLevelAndThePrivileges() {
		loginWithBall("vip01", "13900000012");
		long id = userId;
		// Thresholds are 10000, 20000 and 30000; a total of 20000 reaches level 2 exactly but not
		// level 3, so VIP2 is shown.
		for (int level = 1; level <= 3; level++) {
			StubServer.addVipLevel(level, "VIP" + level, level * 10000L);
		}
		StubServer.setTotalRecharge(id, 20000);
		Map<String, Object> privilege = new HashMap<>();
		privilege.put("privilegeName", "专属客服");
		StubServer.addVipPrivilege(privilege);
		tapBall();
		click(fragment(UserInfosFragment.class), "userinfos_vip");
		VIPFragment vip = fragment(VIPFragment.class);
		assertEquals("VIP2", ((TextView) view(vip, "txt_privile_grade")).getText().toString());
		assertTrue(((GridView) view(vip, "grid_view")).getAdapter().getCount() >= 1);
	}

	@Test
	public void vipPrivilegesShowWithoutTheUserExtension() {
		loginWithBall("vip02", "13900000016");
		for (int level = 1; level <= 3; level++) {
			StubServer.addVipLevel(level, "VIP" + level, level * 10000L);
		}
		// Removes the user's extension record on the stub, so the VIP page must still show its
		// grid without it.
		StubServer.setWithoutExtend(userId);
		tapBall();
		click(fragment(UserInfosFragment.class), "userinfos_vip");
		assertEquals(View.VISIBLE, view(fragment(VIPFragment.class), "grid_view").getVisibility());
	}

	@Test
	public void invitingFriendsPutsTheShareLinkInTheClipboard() {
		loginWithBall("invite01", "13900000013");
		long id = userId;
		StubServer.setInviteUrl(id, "https://h5.gamehelper.example/invite?u=" + id);
		tapBall();
		click(fragment(UserInfosFragment.class), "bm_weal_inviting");
		click(fragment(InvitingFriendsFragment.class), "btn_inviting");
		ClipboardManager clipboard = (ClipboardManager) centre.getSystemService(Context.CLIPBOARD_SERVICE);
		// endsWith leaves room for text placed before the link in the copied share message.
		assertTrue(clipboard.getText().toString().endsWith("https://h5.gamehelper.example/invite?u=" + id));
	}

	@Test
	public void leavingTheInvitePageBeforeTheShortLinkArrives() throws InterruptedException {
		loginWithBall("invite02", "13900000015");
		StubServer.setInviteUrl(userId, "https://h5.gamehelper.example/invite?u=" + userId);
		tapBall();
		click(fragment(UserInfosFragment.class), "bm_weal_inviting");
		InvitingFriendsFragment invite = fragment(InvitingFriendsFragment.class);
		view(invite, "btn_inviting").performClick();
		// Runs the main thread until the invite reply has asked for the short link, then leaves.
		for (int i = 0; i < 200 && ReflectionHelpers.getField(invite, "linkUrl") == null; i++) {
			// Sleeping 50 ms between single tasks, for at most 200 rounds, bounds the wait to
			// about ten seconds.
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		((BmTopActionbar) view(invite, "bm_all_vip_actionbar")).getLeftBtn().performClick();
		// Pending fragment transactions run at once, so the page is already removed before idle
		// runs the work still queued.
		centre.getSupportFragmentManager().executePendingTransactions();
		idle();
		assertNull(fragment(InvitingFriendsFragment.class));
	}

	@Test
	public void webPagesOpenOnTheirUrls() {
		loginWithBall("web01", "13900000014");
		tapBall();
		click("users_weal");
		// The welfare tab must load the host plus the welfare path, and its web view must refuse
		// mixed HTTP content.
		assertEquals(UrlConfig.h5Host + UrlConfig.welfarePath,
				shadowOf((WebView) view(fragment(BmCommonWebViewFragment.class), "id_wv_activity_forum_webview")).getLastLoadedUrl());
		assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) view(fragment(BmCommonWebViewFragment.class),
				"id_wv_activity_forum_webview")).getSettings().getMixedContentMode());
		click("users_my");
		click(fragment(UserInfosFragment.class), "userinfos_vip");
		((BmTopActionbar) view(fragment(VIPFragment.class), "bm_all_vip_actionbar")).getRightTitle().performClick();
		// The VIP page's right title opens the VIP introduction web page.
		idle();
		assertEquals(UrlConfig.h5Host + UrlConfig.vipIntroPath,
				shadowOf((WebView) view(fragment(WebviewFragment.class), "id_wv_activity_forum_webview")).getLastLoadedUrl());
	}
}
