/*
 * Tests the coin order and consume record lists, their paging and their detail pages. A helper
 * seeds 13 records of each kind, so a list loads 10 and a load-more brings the last 3. Rows come
 * in reverse order of adding, so row 12 is the first order added and row 0 the last consume. A
 * failed page request must be retried by the next pull-up.
 */
package com.torvenix.sdk.ui.fragment.bmOrderRecord;

import android.widget.ListView;
import android.widget.TextView;

import com.torvenix.sdk.ui.UserCentreTestBase;
import com.torvenix.sdk.ui.fragment.bmHome.UserInfosFragment;
import com.torvenix.stub.server.StubServer;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class RecordsTest extends UserCentreTestBase {

	private void record(String kind, int i) {
		Map<String, Object> record = new HashMap<>();
		record.put("transName", kind + i);
		record.put("transNo", "NO" + kind + i);
		record.put("transAmountStr", i + ".00");
		record.put("transFlag", 1);
		record.put("createTime", "2024-01-01 10:00:00");
		record.put("payProcess", 1);
		// Only record 13 pays by one method; the rest use the combination 1,3, which adds the
		// voucher line to the detail page.
		record.put("combination", i == 13 ? "1" : "1,3");
		record.put("bmbAmountStr", i + ".00");
		record.put("voucherAmountStr", "0.50");
		StubServer.addRecord(userId, kind, record);
	}

	/** The consume detail's payment rows as they show: each label and amount on screen. */
	private String shownPayments() {
		// Hidden views add nothing, so the string holds only the lines the record's payment
		// combination shows, each label before its amount.
		String shown = "";
		for (String name : new String[]{"txt_status1", "txt_bill_coupon", "txt_status2", "txt_bill_bmbean"}) {
			TextView text = view(fragment(BmConsumeDetailsFragment.class), name);
			shown += text.isShown() ? text.getText() : "";
		}
		return shown;
	}

	/** Logs in with 13 coin orders and 13 consume records and opens the records page. */
	private void openThirteenRecords(String name, String phone) {
		loginWithBall(name, phone);
		for (int i = 1; i <= 13; i++) {
			record(StubServer.COIN, i);
			record(StubServer.CONSUME, i);
		}
		tapBall();
		click(fragment(UserInfosFragment.class), "bm_user_info_qqgroup");
	}

	@Test
	public void orderAndConsumeRecordsArePagedAndOpenTheirDetails() {
		openThirteenRecords("rec01", "13900000031");

		BmbPayRecordFragment orders = fragment(BmbPayRecordFragment.class);
		ListView orderList = view(orders, "pay_order_record_lv");
		assertEquals(10, orderList.getAdapter().getCount());
		orders.onLoadMore();
		idleFor(1000);
		assertEquals(13, orderList.getAdapter().getCount());
		clickRow(orderList, 12);
		assertEquals("NOcoin1", ((TextView) view(fragment(BmbOrderDetailsFragment.class), "txt_tradeno")).getText().toString());
		centre.onBackPressed();
		idle();

		click(fragment(BmOrderFragment.class), "bm_consume_record_rb");
		ConsumeRecordFragment consumes = fragment(ConsumeRecordFragment.class);
		ListView consumeList = view(consumes, "bm_consume_record_lv");
		consumes.onLoadMore();
		idleFor(1000);
		assertEquals(13, consumeList.getAdapter().getCount());
		clickRow(consumeList, 0);
		assertEquals("consume13", ((TextView) view(fragment(BmConsumeDetailsFragment.class), "txt_bill_title")).getText().toString());
		// Record 13 pays by coin alone, so only the coin line shows; its amount appears with a
		// minus sign the stored string lacks.
		assertEquals("八门币：-13.00", shownPayments());
		centre.onBackPressed();
		idle();
		clickRow(consumeList, 1);
		// Record 12 uses both methods, adding the voucher's 0.50.
		assertEquals("八门币：-12.00代金券：-0.50", shownPayments());
	}

	@Test
	public void aFailedPageOfRecordsIsAskedForAgain() {
		openThirteenRecords("rec02", "13900000032");
		BmbPayRecordFragment orders = fragment(BmbPayRecordFragment.class);
		// The first pull-up hits the failure and the second must fetch the same page again, giving
		// all 13 rows.
		StubServer.failNextCall("bmb/flowingList");
		pullUp(view(orders, "bm_bmb_order_loadmore"));
		pullUp(view(orders, "bm_bmb_order_loadmore"));
		assertEquals(13, ((ListView) view(orders, "pay_order_record_lv")).getAdapter().getCount());

		click(fragment(BmOrderFragment.class), "bm_consume_record_rb");
		ConsumeRecordFragment consumes = fragment(ConsumeRecordFragment.class);
		StubServer.failNextCall("consume/bill");
		pullUp(view(consumes, "bm_consume_record_loadmore"));
		pullUp(view(consumes, "bm_consume_record_loadmore"));
		assertEquals(13, ((ListView) view(consumes, "bm_consume_record_lv")).getAdapter().getCount());
	}
}
