package com.torvenix.sdk;

import android.app.Activity;

import com.quicksdk.apiadapter.bamen.ActivityAdapter;
import com.quicksdk.apiadapter.bamen.SdkAdapter;
import com.quicksdk.utility.AppConfig;
import com.torvenix.stub.server.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Shared setup of the job tests: the server stand-in, Retrofit delivering on the main looper as on
 * a device, and a game Activity that the host has initialised the SDK on.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

	protected Activity game;

	@Before
	public void startHost() {
		System.setProperty("java.vm.name", "Dalvik");
		StubServer.start();
		game = Robolectric.buildActivity(Activity.class).setup().get();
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
		for (int i = 0; i < 20; i++) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			ShadowLooper.idleMainLooper();
		}
	}

	/** Idles the main looper, letting delayed posts (the login dialog's wait) run too. */
	protected static void idleFor(long millis) {
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
		idle();
	}
}
