package com.torvenix.example;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.bamen.ActivityAdapter;
import com.quicksdk.apiadapter.bamen.PayAdapter;
import com.quicksdk.apiadapter.bamen.SdkAdapter;
import com.quicksdk.apiadapter.bamen.UserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.utility.AppConfig;
import com.torvenix.bamenshenqi.paysdk.R;
import com.torvenix.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part (the host SDK loading this channel plug-in in a game) and no
 * more, under Robolectric as the Android host and against the server stand-in, and prints what
 * the host's notifiers receive and which screen shows after each step. Run it with
 * {@code mvn -B -ntp test -Dtest=ExampleHost -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

	private static final String ACCOUNT = "player1";
	private static final String PASSWORD = "secret123";

	private Activity game;

	/**
	 * Runs the host's steps in the order a game calls them: init, login, pay, exit, destroy. After
	 * each step it prints what the notifiers received and which dialog or activity is up.
	 */
	@Test
	public void run() {
		// On a device Retrofit delivers on the main thread because the VM is Dalvik.
		System.setProperty("java.vm.name", "Dalvik");
		// The server is started and the account registered before the game activity exists, so the
		// later sign-in with ACCOUNT and PASSWORD finds a matching account.
		StubServer.start();
		StubServer.registerAccount(ACCOUNT, PASSWORD, "13800000000");
		game = Robolectric.buildActivity(Activity.class).setup().get();
		// A device's active network has a type name; Robolectric's default one lacks it.
		ConnectivityManager connectivity = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		ReflectionHelpers.setField(connectivity.getActiveNetworkInfo(), "mTypeName", "MOBILE");

		// The game's channel configuration, as the host reads it.
		AppConfig.getInstance().setConfigValue("appID", "1001");
		AppConfig.getInstance().setConfigValue("quicksdk_channel_name", "example");
		AppConfig.getInstance().setConfigValue("close_change_user", "false");
		AppConfig.getInstance().setChannelType(1);
		AppConfig.getInstance().setProductCode("example-product");

		// All notifiers are set before the first adapter call, so callbacks from init onward have
		// a receiver.
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			public void onSuccess() { print("InitNotifier.onSuccess"); }
			public void onFailed(String message, String trace) { print("InitNotifier.onFailed " + message); }
		}).setLoginNotifier(new LoginNotifier() {
			public void onSuccess(UserInfo u) {
				print("LoginNotifier.onSuccess uid=" + u.getUID() + " userName=" + u.getUserName() + " token=" + u.getToken());
			}
			public void onCancel() { print("LoginNotifier.onCancel"); }
			public void onFailed(String message, String trace) { print("LoginNotifier.onFailed " + message); }
		}).setPayNotifier(new PayNotifier() {
			public void onSuccess(String sdkOrderID, String cpOrderID, String extras) {
				print("PayNotifier.onSuccess sdkOrderID=" + sdkOrderID + " cpOrderID=" + cpOrderID);
			}
			public void onCancel(String cpOrderID) { print("PayNotifier.onCancel cpOrderID=" + cpOrderID); }
			public void onFailed(String cpOrderID, String message, String trace) {
				print("PayNotifier.onFailed cpOrderID=" + cpOrderID + " " + message);
			}
		}).setExitNotifier(new ExitNotifier() {
			public void onSuccess() { print("ExitNotifier.onSuccess"); }
			public void onFailed(String message, String trace) { print("ExitNotifier.onFailed " + message); }
		});

		ActivityAdapter.getInstance().onApplicationInit(game.getApplicationContext());
		SdkAdapter.getInstance().init(game);
		showing("SdkAdapter.init");

		UserAdapter.getInstance().login(game);
		showing("UserAdapter.login");
		// This is the latest dialog, so it must be read right after login, before anything else
		// opens one.
		Dialog loginDialog = ShadowDialog.getLatestDialog();
		// The player types the account and password and taps login; the SDK waits 2 s, then signs in.
		((EditText) loginDialog.findViewById(R.id.et_dialogLogin_inputUserName)).setText(ACCOUNT);
		((EditText) loginDialog.findViewById(R.id.et_dialogLogin_inputPwd)).setText(PASSWORD);
		loginDialog.findViewById(R.id.btn_dialogLogin_login).performClick();
		showing("tap login");
		// Advancing the main looper's clock by 2 s runs the delayed sign-in. A shorter idle would
		// leave it queued, and "sign-in" would print no login result.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		showing("sign-in");

		OrderInfo order = new OrderInfo();
		// A time-based id gives each run its own cp order id.
		order.setCpOrderID("cp-" + System.currentTimeMillis());
		order.setGoodsName("Gem");
		order.setCount(60);
		order.setAmount(6.0);
		order.setExtrasParams("example");
		GameRoleInfo role = new GameRoleInfo();
		role.setGameRoleName("Hero");
		role.setServerName("Server 1");
		role.setServerID("1");
		PayAdapter.getInstance().pay(game, "", "", order, role);
		Intent started = showing("PayAdapter.pay");
		// showing returns null when no activity was started, and then the pay-screen step is
		// skipped.
		if (started != null) {
			// Android would now bring up the started screen; Robolectric plays that part.
			Activity screen = Robolectric.buildActivity(classOf(started), started).setup().get();
			showing("pay screen up");
			print("showing: " + screen.getClass().getName() + (screen.isFinishing() ? " (finishing)" : ""));
		}

		SdkAdapter.getInstance().exit(game);
		showing("SdkAdapter.exit");
		ActivityAdapter.getInstance().onDestroy(game);
		showing("ActivityAdapter.onDestroy");
	}

	/** Lets the server's replies arrive, then prints the dialog and any activity started since. */
	private Intent showing(String step) {
		// 20 rounds of idle plus a 50 ms sleep give about 1 s of wall time. Replies coming from
		// other threads can post to the main looper and run within that time.
		for (int i = 0; i < 20; i++) {
			ShadowLooper.idleMainLooper();
			sleep();
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		Application app = RuntimeEnvironment.getApplication();
		// The application is checked before the activity because starts can be recorded on either.
		// getNextStartedActivity consumes what it returns, so each call reports only starts since
		// the previous step.
		Intent started = shadowOf(app).getNextStartedActivity();
		if (started == null) {
			started = shadowOf(game).getNextStartedActivity();
		}
		// A dismissed latest dialog prints as "none".
		print("after " + step + ": dialog=" + (dialog != null && dialog.isShowing() ? dialog.getClass().getName() : "none")
				+ " started=" + (started != null && started.getComponent() != null ? started.getComponent().getClassName() : "none"));
		return started;
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			// A component class that is not on the test classpath ends the run here.
			throw new IllegalStateException(e);
		}
	}

	private static void sleep() {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			// Restores the interrupt flag that Thread.sleep cleared.
			Thread.currentThread().interrupt();
		}
	}

	private static void print(String line) {
		// The prefix separates these lines from the SDK's own output.
		System.out.println("[host] " + line);
	}
}
