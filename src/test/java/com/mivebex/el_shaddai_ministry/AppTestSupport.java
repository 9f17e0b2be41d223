package com.mivebex.el_shaddai_ministry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import dashboard.DashboardServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * What the tests share: the dashboard stand-in, the network switch, starting screens and waiting for
 * the app's background tasks.
 */
public abstract class AppTestSupport {

	/** The text of the app's no-network dialog. */
	public static final String NO_NETWORK = "No network connection. Please check your Internet connection.";

	protected DashboardServer server;

	/** Starts the dashboard stand-in and points the app at it. */
	@Before
	public void startServer() throws Exception {
		server = DashboardServer.start();
		// JSON.apiUrl reads this property on every request, so each test talks to its own server.
		System.setProperty(JSON.API_URL_PROPERTY, server.url());
	}

	/** Makes the stand-in answer every request with its reply to path, as a server that answers amiss. */
	public void answerEveryRequestWith(String path) {
		// The app's path then falls into the query string: url + "missing?" + "prayer_request"
		// still asks for missing.
		System.setProperty(JSON.API_URL_PROPERTY, server.url() + path + "?");
	}

	public static void goOffline() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, Utils.isNetworkAvailable returns false.
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	/** Runs the main looper until the condition holds; the app's AsyncTasks work on real threads. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls every 20 ms for up to 20 s, idling the main looper each time so results posted
		// from background threads get delivered.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Static, so closeAll must clear it after every test.
	 */
	private static final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

	/** Starts an activity the way the app's own intents do, to be closed by closeAll. */
	public static <T extends Activity> ActivityController<T> start(Class<T> activity, Intent intent) {
		// setup() takes the activity through create, start and resume until it is visible.
		ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
		started.add(controller);
		return controller;
	}

	/** Closes what the test started, so no screen of it outlives the test, and stops the stand-in. */
	@After
	public void closeAll() {
		for (ActivityController<?> controller : started) {
			// Closing runs onDestroy, which for MainActivity unregisters its broadcast receiver.
			controller.close();
		}
		started.clear();
		server.stop();
	}

	/** Starts the launcher activity and returns the home screen it opens once the splash is done. */
	public static ActivityController<MainActivity> startFromLauncher(Intent launch) throws Exception {
		start(Mainsplash.class, launch);
		final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// The splash starts the home screen on its own timing, so wait for the intent.
		waitFor(() -> app.peekNextStartedActivity() != null);
		return start(MainActivity.class, app.getNextStartedActivity());
	}

	public static MainActivity launchHome() throws Exception {
		return startFromLauncher(new Intent(Intent.ACTION_MAIN)).get();
	}

	/** Starts the activity the app asked for last, checking that it is the expected one. */
	public static <T extends Activity> T openNext(Class<T> activity) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Fails when the app started a different screen from the one the test expects.
		assertEquals(activity.getName(), intent.getComponent().getClassName());
		return start(activity, intent).get();
	}

	/** The list once its adapter has rows, which the app's tasks load in the background. */
	public static ListView filledList(Activity activity, int id) throws Exception {
		final ListView list = (ListView) activity.findViewById(id);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return list;
	}

	/** The items of a list of strings. */
	public static List<Object> items(ListView list) {
		List<Object> items = new ArrayList<Object>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			items.add(list.getAdapter().getItem(i));
		}
		return items;
	}

	/** The view an activity set as its content. */
	public static View contentView(Activity activity) {
		// The first child of android.R.id.content is the view given to setContentView.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The text of the dialog shown last. */
	public static String dialogText(int id) {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
	}
}
