package com.mivebex.el_shaddai_ministry;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.concurrent.Callable;

/** What the tests share: the network switch, and waiting for the app's background tasks. */
public class AppTestSupport {

	public static void goOffline() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	/** Runs the main looper until the condition holds; the app's AsyncTasks work on real threads. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Starts the launcher activity and returns the home screen it opens once the splash is done. */
	public static ActivityController<MainActivity> startFromLauncher(Intent launch) throws Exception {
		Robolectric.buildActivity(Mainsplash.class, launch).setup();
		final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return app.peekNextStartedActivity() != null;
			}
		});
		return Robolectric.buildActivity(MainActivity.class, app.getNextStartedActivity()).setup();
	}
}
