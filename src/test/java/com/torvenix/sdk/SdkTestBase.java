package com.torvenix.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;

import com.quicksdk.apiadapter.bamen.ActivityAdapter;
import com.quicksdk.apiadapter.bamen.SdkAdapter;
import com.quicksdk.apiadapter.bamen.UserAdapter;
import com.quicksdk.utility.AppConfig;
import com.torvenix.sdk.http.client.HttpClientFactory;
import com.torvenix.sdk.utils.ResourceUtils;
import com.torvenix.stub.server.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Shared setup of the job tests: the server stand-in, Retrofit delivering on the main looper as on
 * a device, and a game Activity that the host has initialised the SDK on.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

	protected Activity game;

	@Before
	public void startHost() {
		// Code that reads java.vm.name sees the device's VM name.
		System.setProperty("java.vm.name", "Dalvik");
		StubServer.start();
		// Each test starts as a fresh process would: receivers of screens that earlier tests left open go.
		ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
		game = Robolectric.buildActivity(Activity.class).setup().get();
		// A device's active network has a type name; Robolectric's default one lacks it.
		ReflectionHelpers.setField(((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo(), "mTypeName", "MOBILE");
	}

	/** The host's start: application init, then the SDK's init with a numeric appID. */
	protected void initSdk() {
		AppConfig.getInstance().setConfigValue("appID", "1001");
		ActivityAdapter.getInstance().onApplicationInit(game.getApplicationContext());
		SdkAdapter.getInstance().init(game);
		idle();
	}

	/** Runs the main looper until the replies of the server stand-in have arrived. */
	protected static void idle() {
		// At least a second; longer (up to 20 s) while calls to the stand-in are still under way.
		OkHttpClient client = HttpClientFactory.createClient();
		// At most 400 × 50 ms = 20 s. The check below waits until i reaches 19, so at least 20 ×
		// 50 ms = 1 s passes.
		for (int i = 0; i < 400; i++) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			ShadowLooper.idleMainLooper();
			if (i >= 19 && client.dispatcher().runningCallsCount() == 0) {
				// A reply's callback posted just before its call ended runs here, and may start another call.
				ShadowLooper.idleMainLooper();
				if (client.dispatcher().runningCallsCount() == 0) {
					break;
				}
			}
		}
	}

	/** Idles the main looper, letting delayed posts (the login dialog's wait) run too. */
	protected static void idleFor(long millis) {
		// Posts due within millis run first, then idle waits for the network replies they set off.
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
		idle();
	}

	/** Idles, a second of the clock at a time (delayed posts included), until done holds or 20 s passed. */
	protected static void idleUntil(java.util.function.BooleanSupplier done) {
		// At most 20 rounds, each a second of the clock plus idle's own real wait.
		for (int i = 0; i < 20 && !done.getAsBoolean(); i++) {
			idleFor(1000);
		}
	}

	/**
	 * Registers an account on the server stand-in and logs it in as a player would: the host's
	 * login, then the login form's fields and button (after initSdk). Returns its userId.
	 */
	protected long login(String username, String phone) {
		// pw123456 is the password loginRegistered types.
		long userId = StubServer.registerAccount(username, "pw123456", phone);
		loginRegistered(username);
		return userId;
	}

	/** The same login for an account the server stand-in already holds with password pw123456. */
	protected void loginRegistered(String username) {
		UserAdapter.getInstance().login(game);
		idle();
		// The latest dialog must be the login form, which needs initSdk to have run first.
		Dialog form = ShadowDialog.getLatestDialog();
		((EditText) form.findViewById(ResourceUtils.getId("et_dialogLogin_inputUserName"))).setText(username);
		((EditText) form.findViewById(ResourceUtils.getId("et_dialogLogin_inputPwd"))).setText("pw123456");
		form.findViewById(ResourceUtils.getId("btn_dialogLogin_login")).performClick();
		// 2500 ms is past the login dialog's 2 s wait.
		idleFor(2500);
	}
}
