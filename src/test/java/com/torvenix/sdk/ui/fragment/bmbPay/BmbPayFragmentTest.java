/*
 * Tests buying coin from the user centre, from the amount check through a payment channel to the
 * credited balance. The stub server plays the payment backend: the test pays the last order it
 * holds and then waits for the result page.
 */
package com.torvenix.sdk.ui.fragment.bmbPay;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.torvenix.plugin.pay.JokePlugin;
import com.torvenix.sdk.ui.UserCentreTestBase;
import com.torvenix.sdk.ui.fragment.bmHome.UserInfosFragment;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.stub.server.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Buying platform coin from the user centre. */
public class BmbPayFragmentTest extends UserCentreTestBase {

	@Test
	public void coinIsBoughtWithinTheRangeAndCreditedOncePaid() {
		PayTask.setResultStatusForTest("6001");
		openUserCentre("bmbbuy", "13900000201");
		click(fragment(UserInfosFragment.class), "userinfos_pay");
		BmbPayFragment pay = fragment(BmbPayFragment.class);
		EditText amount = view(pay, "ed_inputmoney");
		amount.setText("9");
		click(pay, "bmb_pay");
		// An amount of 9 is under the minimum of 10, so a toast shows the allowed range and no
		// channel page opens.
		assertEquals("充值金额为10-10000元以内", ((TextView) ShadowToast.getLatestToast().getView()
				.findViewById(ResourceUtils.getId("bm_login_welcome_textView"))).getText().toString());
		assertNull(fragment(PayChannelFragment.class));

		amount.setText("10");
		click(pay, "bmb_pay");
		PayChannelFragment channels = fragment(PayChannelFragment.class);
		// Clearing the static order number first lets idleUntil wait for the order this click
		// creates.
		JokePlugin.JokeOrderNo = null;
		clickRow((ListView) view(channels, "joke_pay_listView"), 0);
		idleUntil(() -> JokePlugin.JokeOrderNo != null);
		List<String> orders = StubServer.orders();
		StubServer.payOrder(orders.get(orders.size() - 1));
		idleUntil(() -> fragment(BmbPayResultFragment.class) != null);
		assertNotNull(fragment(BmbPayResultFragment.class));
		// A purchase of 10 is credited as 1000, since the balance is kept in hundredths.
		assertEquals(1000, StubServer.balance(userId));
	}
}
