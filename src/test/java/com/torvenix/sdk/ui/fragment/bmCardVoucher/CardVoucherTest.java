/*
 * Checks the user centre's cards and vouchers pages against a stub server that each test seeds.
 * Helpers add cards and vouchers to the logged-in account before the floating ball is tapped, so
 * the pages load them when opened. Tests cover the usable, used and out-of-date tabs, the detail
 * and used-record screens, paging of the see-all list, a failed page request and merging two
 * cards.
 */
package com.torvenix.sdk.ui.fragment.bmCardVoucher;

import android.widget.ListView;
import android.widget.TextView;

import com.torvenix.sdk.ui.UserCentreTestBase;
import com.torvenix.sdk.ui.fragment.bmHome.UserInfosFragment;
import com.torvenix.sdk.widget.BmTopActionbar;
import com.torvenix.stub.server.StubServer;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CardVoucherTest extends UserCentreTestBase {

	/**
	 * Display strings use integer division by 100, so a balance of 3000 shows as "30" and 150
	 * would show as "1". Returns the stub's id for the card.
	 */
	private long card(long balance, int flag) {
		Map<String, Object> card = new HashMap<>();
		card.put("balance", balance);
		card.put("balanceStr", String.valueOf(balance / 100));
		card.put("faceValue", balance);
		card.put("faceValueStr", String.valueOf(balance / 100));
		card.put("sourceGroupType", 1);
		card.put("instructions", "<p>可抵扣游戏内消费</p>");
		card.put("flag", flag);
		return StubServer.addCard(userId, card);
	}

	/**
	 * All vouchers share the same amounts; the flag decides their tab.
	 */
	private long voucher(String name, int flag) {
		Map<String, Object> voucher = new HashMap<>();
		voucher.put("name", name);
		voucher.put("faceAmount", 500);
		voucher.put("faceAmountStr", "5");
		voucher.put("requirementAmountStr", "50");
		voucher.put("introduce", "<p>全平台可用</p>");
		voucher.put("flag", flag);
		return StubServer.addVoucher(userId, voucher);
	}

	@Test
	public void listsDetailsAndUsedRecordsOfCardsAndVouchers() {
		loginWithBall("cv01", "13900000021");
		long cardId = card(3000, 1);
		Map<String, Object> flow = new HashMap<>();
		// relationId ties this spend to the card just added, so it shows in that card's used
		// records.
		flow.put("relationId", cardId);
		flow.put("transName", "游戏消费");
		flow.put("transAmountStr", "-10");
		StubServer.addRecord(userId, StubServer.CARD_FLOW, flow);
		// Flags 1, 2 and 3 give one voucher to each tab, as the counts below check.
		voucher("满50减5", 1);
		voucher("已用券", 2);
		voucher("过期券", 3);
		tapBall();
		click(fragment(UserInfosFragment.class), "userinfos_card");

		CVCanUseFragment usable = fragment(CVCanUseFragment.class);
		ListView cards = view(usable, "bm_cv_card_listview");
		assertEquals(1, cards.getAdapter().getCount());
		assertEquals(1, ((ListView) view(usable, "bm_cv_voucher_listview")).getAdapter().getCount());
		assertEquals(1, ((ListView) view(fragment(CVUsedFragment.class), "bm_cv_used_voucher_listview")).getAdapter().getCount());
		click(fragment(BmCardVoucherFragment.class), "bm_cv_outofdate_rb");
		assertEquals(1, ((ListView) view(fragment(CVOutOfDateFragment.class), "bm_cv_outofdate_voucher_listview")).getAdapter().getCount());

		click(fragment(BmCardVoucherFragment.class), "bm_cv_canuse_rb");
		clickRow((ListView) view(usable, "bm_cv_voucher_listview"), 0);
		assertTrue(((TextView) view(fragment(VoucherDetailsFragment.class), "bm_voucher_details_faceAmountStr")).getText().toString().contains("5"));
		centre.onBackPressed();
		idle();
		clickRow(cards, 0);
		CardDetailsFragment details = fragment(CardDetailsFragment.class);
		assertTrue(((TextView) view(details, "bm_card_details_faceValue")).getText().toString().contains("30"));
		((BmTopActionbar) view(details, "bm_bmcard_details_actionbar")).getRightTitle().performClick();
		idle();
		// The right title of the detail bar leads here, and the single seeded spend is the only
		// row.
		BmCardUsedRecordFragment records = fragment(BmCardUsedRecordFragment.class);
		assertEquals(1, ((ListView) view(records, "lv_bmb_used_record")).getAdapter().getCount());
		// Leaving while a load-more waits to be sent.
		records.onLoadMore();
		centre.onBackPressed();
		// Idling 300 ms gives the delayed load-more time to run after the page is gone; there is
		// no assertion, so the test passes as long as nothing throws.
		idleFor(300);
	}

	/**
	 * Omits instructions altogether, so the details page must build without that key.
	 */
	@Test
	public void aCardWithoutInstructionsShowsItsDetails() {
		loginWithBall("cv03", "13900000023");
		Map<String, Object> card = new HashMap<>();
		card.put("balance", 2000);
		card.put("balanceStr", "20");
		card.put("faceValue", 2000);
		card.put("faceValueStr", "20");
		card.put("sourceGroupType", 1);
		StubServer.addCard(userId, card);
		tapBall();
		click(fragment(UserInfosFragment.class), "userinfos_card");
		clickRow((ListView) view(fragment(CVCanUseFragment.class), "bm_cv_card_listview"), 0);
		assertTrue(((TextView) view(fragment(CardDetailsFragment.class), "bm_card_details_faceValue")).getText().toString().contains("20"));
	}

	/** Logs in with 12 usable cards and opens the cards and vouchers page. */
	private void openTwelveCards(String name, String phone) {
		loginWithBall(name, phone);
		// Face values run from 100 to 1200, two more cards than the first page of 10 that the
		// see-all list loads.
		for (int i = 0; i < 12; i++) {
			card(100 * (i + 1), 1);
		}
		tapBall();
		click(fragment(UserInfosFragment.class), "userinfos_card");
	}

	/**
	 * The first failure hits the see-all page's initial load; the test then toggles the right
	 * title and backs out to show nothing breaks. On reopening, one pull-up fails and the next
	 * must fetch the missing page, ending with all 12.
	 */
	@Test
	public void aFailedPageOfCardsBreaksNothingAndIsAskedForAgain() {
		openTwelveCards("cv04", "13900000024");
		StubServer.failNextCall("cardVoucher/bmbCardList");
		click(fragment(CVCanUseFragment.class), "bm_card_num");
		((BmTopActionbar) view(fragment(MoreCardVoucherFragment.class), "bm_more_card_voucher_actionbar")).getRightTitle().performClick();
		centre.onBackPressed();
		idle();

		click(fragment(CVCanUseFragment.class), "bm_card_num");
		MoreCardVoucherFragment all = fragment(MoreCardVoucherFragment.class);
		StubServer.failNextCall("cardVoucher/bmbCardList");
		pullUp(view(all, "bm_more_cv_loadmore"));
		pullUp(view(all, "bm_more_cv_loadmore"));
		assertEquals(12, ((ListView) view(all, "bm_more_cv_listview")).getAdapter().getCount());
	}

	@Test
	public void seeAllPagesTheCardsAndMergesTwo() {
		openTwelveCards("cv02", "13900000022");
		click(fragment(CVCanUseFragment.class), "bm_card_num");
		MoreCardVoucherFragment all = fragment(MoreCardVoucherFragment.class);
		ListView list = view(all, "bm_more_cv_listview");
		assertEquals(10, list.getAdapter().getCount());
		all.onLoadMore();
		idleFor(300);
		assertEquals(12, list.getAdapter().getCount());

		((BmTopActionbar) view(all, "bm_more_card_voucher_actionbar")).getRightTitle().performClick();
		clickRow(list, 0);
		clickRow(list, 1);
		click(all, "bmCardBtn");
		idleFor(300);
		assertTrue(((TextView) view(fragment(CVCanUseFragment.class), "bm_card_num")).getText().toString().contains("11"));
	}
}
