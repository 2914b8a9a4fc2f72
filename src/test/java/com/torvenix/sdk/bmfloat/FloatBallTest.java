/*
 * Tests the floating ball the SDK shows over the game after login: its visibility through pause
 * and resume, the user centre it opens, and the player hiding it. It also checks the background
 * sync of announcements into the local database and the unread badge. Each test goes through
 * loginWithBall, which also runs the services the SDK asked the system to start, the ball's
 * included.
 */
package com.torvenix.sdk.bmfloat;

import android.app.Instrumentation;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.quicksdk.apiadapter.bamen.SdkAdapter;
import com.quicksdk.utility.AppConfig;
import com.torvenix.core.db.AnnouncementBeanDao;
import com.torvenix.core.db.manager.DaoManager;
import com.torvenix.sdk.device.UserPrefs;
import com.torvenix.sdk.dialog.ReminderDialog;
import com.torvenix.sdk.ui.UserCentreTestBase;
import com.torvenix.sdk.utils.ResourceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FloatBallTest extends UserCentreTestBase {

	@Test
	public void ballShowsOverGameHidesOnPauseOpensUserCentreAndStaysHiddenWhenPlayerHidesIt() {
		loginWithBall("ball01", "13900000001");
		WindowFloatView ball = FloatViewUtil.getInstance().mFloatView;
		assertNotNull(ball.getParent());
		assertEquals(View.VISIBLE, ball.getVisibility());

		Instrumentation host = InstrumentationRegistry.getInstrumentation();
		// Lifecycle calls go through Instrumentation, so the SDK sees the game's own pause and
		// resume.
		host.callActivityOnPause(game);
		assertEquals(View.GONE, ball.getVisibility());
		host.callActivityOnResume(game);
		assertEquals(View.VISIBLE, ball.getVisibility());

		assertNotNull(tapBall());
		// The hint leads to a confirm dialog. Confirming it closes the centre and removes the ball
		// from its window, and a later resume does not make a new ball.
		click("bm_user_info_hint");
		((ReminderDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		assertTrue(centre.isFinishing());
		assertNull(ball.getParent());
		host.callActivityOnResume(game);
		assertNull(FloatViewUtil.getInstance().mFloatView);
	}

	@Test
	public void serviceSyncsMessagesIntoTheDatabaseAndUpdatesTheUnreadCount() {
		// The message is added before login, so the first sync at login must bring it into the
		// database.
		long first = addMessage("同步公告一", "list");
		loginWithBall("ball02", "13900000002");
		AnnouncementBeanDao messages = DaoManager.getInstance().getDaoSession(game).getAnnouncementBeanDao();
		assertTrue(messages.load(first).getIsRead());
		assertFalse(UserPrefs.getSyncTime(game, userId).isEmpty());

		TextView badge = tapBall().findViewById(ResourceUtils.getId("users_text_notice_noread"));
		long unread = unread(messages);
		assertEquals(String.valueOf(unread), badge.getText().toString());
		long second = addMessage("同步公告二", "list");
		// This advances the looper clock by a minute so that delayed posts within it run, letting
		// the sync pick up the second message and raise the badge by one.
		idleFor(60 * 1000);
		assertTrue(messages.load(second).getIsRead());
		assertEquals(String.valueOf(unread + 1), badge.getText().toString());
	}

	@Test
	public void initForAnotherAppIdClearsTheSyncState() {
		loginWithBall("ball03", "13900000003");
		assertFalse(UserPrefs.getSyncTime(game, userId).isEmpty());
		// The same activity is initialised again under app id 1002, which differs from the 1001
		// that initSdk set.
		AppConfig.getInstance().setConfigValue("appID", "1002");
		SdkAdapter.getInstance().init(game);
		idle();
		assertEquals("", UserPrefs.getSyncTime(game, userId));
		assertEquals(1002, UserPrefs.getGameBmAppId(game));
	}

	/**
	 * Counts rows with IsRead true, SysFlag not 2 and ValidEndTimeNum at or after the current time
	 * in seconds; the badge must show this count.
	 */
	private static long unread(AnnouncementBeanDao messages) {
		return messages.queryBuilder().where(AnnouncementBeanDao.Properties.IsRead.eq(true),
				AnnouncementBeanDao.Properties.SysFlag.notEq(2),
				AnnouncementBeanDao.Properties.ValidEndTimeNum.ge(System.currentTimeMillis() / 1000)).count();
	}
}
