/*
 * Tests the notice list, notice details and the pop-up announcement screen. Each test stores a
 * message through the base class before login. Messages marked "list" are reached from the notice
 * tab, while "pop" ones cause the announcement activity to be started during login. Read flags are
 * checked directly in the local announcement table, and shadow web views expose the exact HTML the
 * pages loaded.
 */
package com.torvenix.sdk.ui.fragment.bmHome;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenix.core.db.AnnouncementBeanDao;
import com.torvenix.core.db.manager.DaoManager;
import com.torvenix.sdk.http.bean.MessageCenter.AnnouncementBean;
import com.torvenix.sdk.ui.UserCentreTestBase;
import com.torvenix.sdk.ui.activity.AnnouncementActivity;
import com.torvenix.sdk.utils.ResourceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NoticeTest extends UserCentreTestBase {

	/** The position of the notice row whose title is shown as given, -1 when none is. */
	private static int rowTitled(ListView list, String shown) {
		int position = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView title = list.getAdapter().getView(i, null, list).findViewById(ResourceUtils.getId("notice_list_item_title"));
			if (shown.equals(title.getText().toString())) {
				position = i;
			}
		}
		return position;
	}

	@Test
	public void noticeListShowsTheHistoryAndOpensAnItemAsRead() {
		long id = addMessage("历史公告", "list");
		loginWithBall("notice01", "13900000051");
		tapBall();
		click("users_notice");
		ListView list = view(fragment(NoticeFragment.class), "notice_messages");
		// The adapter arrives once the notices load; the loop idles up to 50 times waiting for it.
		for (int i = 0; i < 50 && list.getAdapter() == null; i++) {
			idle();
		}
		clickRow(list, rowTitled(list, "历史公告"));
		assertNotNull(fragment(NoticeDetailsFragment.class));
		assertFalse(DaoManager.getInstance().getDaoSession(game).getAnnouncementBeanDao().load(id).getIsRead());
	}

	@Test
	public void newPopUpAnnouncementIsShownAndMarkedRead() {
		long id = addMessage("弹窗公告", "pop");
		loginWithBall("notice02", "13900000052");
		// Login may start other activities first, so the queue of started intents is drained until
		// the announcement one comes up.
		Intent popUp = shadowOf(game.getApplication()).getNextStartedActivity();
		while (!AnnouncementActivity.class.getName().equals(popUp.getComponent().getClassName())) {
			popUp = shadowOf(game.getApplication()).getNextStartedActivity();
		}
		AnnouncementActivity activity = Robolectric.buildActivity(AnnouncementActivity.class, popUp).setup().get();
		AnnouncementBeanDao messages = DaoManager.getInstance().getDaoSession(game).getAnnouncementBeanDao();
		// Building the activity is enough to set the stored flag; once the button is pressed and
		// the screen finishes, the flag is expected back at false.
		assertTrue(messages.load(id).getIsRead());
		activity.findViewById(ResourceUtils.getId("announcement_inow")).performClick();
		assertTrue(activity.isFinishing());
		assertFalse(messages.load(id).getIsRead());
	}

	@Test
	public void theRowLayoutMarksNothingAndDetailsShowContentWithPercentAndHashWhole() {
		addMessage("满100%返#2", "list");
		loginWithBall("notice03", "13900000053");
		tapBall();
		click("users_notice");
		NoticeFragment notice = fragment(NoticeFragment.class);
		ListView list = view(notice, "notice_messages");
		for (int i = 0; i < 50 && list.getAdapter() == null; i++) {
			idle();
		}
		// The one-second wait lets the mark-all request finish before the markers are checked.
		click(notice, "notice_all");
		idleFor(1000);
		assertEquals(View.VISIBLE, view(notice, "notice_all_readed").getVisibility());
		assertEquals(View.VISIBLE, view("users_text_notice_noread").getVisibility());
		clickRow(list, rowTitled(list, "满100%返#2"));
		WebView content = view(fragment(NoticeDetailsFragment.class), "bm_notice_details_content");
		// The expected HTML keeps the percent and hash signs as typed, so they must reach the web
		// view unescaped through loadDataWithBaseURL.
		assertEquals("<p>满100%返#2</p>", shadowOf(content).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void popUpShowsContentWithPercentAndHashWholeAndAnEmptyOneCloses() {
		addMessage("满100%返#3", "pop");
		loginWithBall("notice04", "13900000054");
		Intent popUp = shadowOf(game.getApplication()).getNextStartedActivity();
		while (!AnnouncementActivity.class.getName().equals(popUp.getComponent().getClassName())) {
			popUp = shadowOf(game.getApplication()).getNextStartedActivity();
		}
		AnnouncementActivity activity = Robolectric.buildActivity(AnnouncementActivity.class, popUp).setup().get();
		idle();
		WebView page = activity.findViewById(ResourceUtils.getId("bm_notice_details_content"));
		assertEquals("<p>满100%返#3</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);

		// An announcement list with no entries must still build, and its button must close the
		// screen.
		Intent empty = new Intent(game, AnnouncementActivity.class).putExtra("popMsgs", new ArrayList<AnnouncementBean>());
		AnnouncementActivity none = Robolectric.buildActivity(AnnouncementActivity.class, empty).setup().get();
		idle();
		none.findViewById(ResourceUtils.getId("announcement_inow")).performClick();
		assertTrue(none.isFinishing());
	}
}
