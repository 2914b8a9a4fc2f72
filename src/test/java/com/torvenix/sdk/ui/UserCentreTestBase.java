package com.torvenix.sdk.ui;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.torvenix.sdk.SdkTestBase;
import com.torvenix.sdk.bmfloat.FloatViewUtil;
import com.torvenix.sdk.bmfloat.WindowService;
import com.torvenix.sdk.ui.activity.BmUserInfosActivity;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.sdk.widget.refreshloadmore.RefreshLoadMoreLayout;
import com.torvenix.stub.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The user centre as a player reaches it: logged in, the floating ball over the game, a tap on it.
 */
public abstract class UserCentreTestBase extends SdkTestBase {

	protected long userId;
	protected BmUserInfosActivity centre;

	/** Init, login, and the services the SDK asked the system to start (the floating ball's). */
	protected void loginWithBall(String username, String phone) {
		initSdk();
		userId = login(username, phone);
		startServices();
	}

	/** Runs the services the SDK asked the system to start (the floating ball's). */
	protected void startServices() {
		Intent service;
		// Drains every queued service start, running each one as a WindowService.
		while ((service = shadowOf(game.getApplication()).getNextStartedService()) != null) {
			Robolectric.buildService(WindowService.class, service).create().startCommand(0, 1);
		}
		idle();
	}

	/** Taps the ball and brings up the activity it starts. */
	protected BmUserInfosActivity tapBall() {
		View ball = FloatViewUtil.getInstance().mFloatView;
		long now = SystemClock.uptimeMillis();
		// Down and up at the same point, 50 ms apart, read as a tap, not a drag.
		ball.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		ball.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		Intent started = shadowOf(game).getNextStartedActivity();
		// Skips the other started activities. If none is BmUserInfosActivity, started becomes null
		// and this throws.
		while (!BmUserInfosActivity.class.getName().equals(started.getComponent().getClassName())) {
			started = shadowOf(game).getNextStartedActivity();
		}
		centre = Robolectric.buildActivity(BmUserInfosActivity.class, started).setup().get();
		idle();
		return centre;
	}

	protected void openUserCentre(String username, String phone) {
		loginWithBall(username, phone);
		tapBall();
	}

	/** Adds an announcement to the server stand-in, valid until 2099; returns its id. */
	protected static long addMessage(String title, String displayWay) {
		Map<String, Object> message = new HashMap<>();
		message.put("title", title);
		message.put("content", "<p>" + title + "</p>");
		message.put("publicationTime", "2024-05-01 10:00:00");
		message.put("validStartTime", "2024-05-01 10:00:00");
		// The end time lies far ahead, so unread()'s ValidEndTimeNum filter keeps the message.
		message.put("validEndTime", "2099-12-31 23:59:59");
		message.put("displayWay", displayWay);
		message.put("tag", "hot");
		message.put("typeId", 1);
		message.put("typeCode", "notice");
		return StubServer.addMessage(message);
	}

	/** A view of the user centre by its resource name (the shown fragments' views included). */
	protected <T extends View> T view(String name) {
		return centre.findViewById(ResourceUtils.getId(name));
	}

	protected void click(String name) {
		view(name).performClick();
		idle();
	}

	/** A view of one fragment by its resource name. */
	protected static <T extends View> T view(Fragment fragment, String name) {
		return fragment.getView().findViewById(ResourceUtils.getId(name));
	}

	protected static void click(Fragment fragment, String name) {
		view(fragment, name).performClick();
		idle();
	}

	/** The last added fragment of this type, pager pages included. */
	@SuppressWarnings("unchecked")
	protected <T extends Fragment> T fragment(Class<T> type) {
		return find(centre.getSupportFragmentManager(), type);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
		T found = null;
		for (Fragment f : fm.getFragments()) {
			// Only fragments that have a host are searched for children. A nested match wins over
			// its parent, and later matches replace earlier ones.
			T inner = f.getHost() != null ? find(f.getChildFragmentManager(), type) : null;
			if (inner != null || type.isInstance(f)) {
				found = inner != null ? inner : (T) f;
			}
		}
		return found;
	}

	/** Pulls a paged list up past its end, as a player asks for the next page. */
	protected static void pullUp(RefreshLoadMoreLayout layout) {
		// Called by reflection. The 300 ms then lets the load-more post and its request run.
		ReflectionHelpers.callInstanceMethod(layout, "startLoadMore");
		idleFor(300);
	}

	/** Taps a list row as a player would (the row view made by the list's adapter). */
	protected static void clickRow(ListView list, int position) {
		// The adapter makes a fresh row view, and the position doubles as the id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}
}
