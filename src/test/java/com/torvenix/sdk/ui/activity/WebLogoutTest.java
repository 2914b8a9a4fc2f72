/*
 * Drives a logout requested from inside the payment web page and checks its effects. The test
 * records each callback of the host's logout notifier in a list. It then walks from the user
 * centre through a coin purchase to the channel that opens the web activity, and calls the page's
 * script bridge directly. Finally it checks that the host was told once, the stored token is empty
 * and the floating ball stays hidden when the game returns.
 */
package com.torvenix.sdk.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.webkit.WebView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.quicksdk.QuickSDK;
import com.quicksdk.notifier.LogoutNotifier;
import com.torvenix.sdk.bmfloat.FloatViewUtil;
import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.ui.UserCentreTestBase;
import com.torvenix.sdk.ui.fragment.bmHome.UserInfosFragment;
import com.torvenix.sdk.ui.fragment.bmbPay.BmbPayFragment;
import com.torvenix.sdk.ui.fragment.bmbPay.PayChannelFragment;
import com.torvenix.sdk.utils.ResourceUtils;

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
		// Each callback appends a word, so the final list string shows both how many calls came
		// and of which kind.
		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
			public void onSuccess() { events.add("logout"); }
			public void onFailed(String message, String trace) { events.add("logoutFailed"); }
		});
		openUserCentre("web09", "13900000061");
		click(fragment(UserInfosFragment.class), "userinfos_pay");
		BmbPayFragment pay = fragment(BmbPayFragment.class);
		((EditText) view(pay, "ed_inputmoney")).setText("10");
		click(pay, "bmb_pay");
		clickRow((ListView) view(fragment(PayChannelFragment.class), "joke_pay_listView"), 1);
		idle();
		Intent web = shadowOf(centre).getNextStartedActivity();
		assertEquals(PayWebActivity.class.getName(), web.getComponent().getClassName());
		// Pausing the game pairs with the resume below, so the ball is checked as the game comes
		// back from behind the page.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(game);
		PayWebActivity page = Robolectric.buildActivity(PayWebActivity.class, web).setup().get();
		// The bridge object is fetched from the shadow web view under the name the activity
		// registered, and logout is called on it as page script would.
		WebView webView = page.findViewById(ResourceUtils.getId("bm_web_main_webView"));
		((PayWebActivity.JsBridge) shadowOf(webView).getJavascriptInterface(PayWebActivity.jsBridgeName)).logout("1", "web09");
		idle();
		assertEquals("[logout]", events.toString());
		assertEquals("", UserPrefs.getToken(page));
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(game);
		assertEquals(View.GONE, FloatViewUtil.getInstance().mFloatView.getVisibility());
	}
}
