/*
 * Taps each home tile and checks the screen or intent it leads to: the web page, the live stream
 * intent and its failure toasts, the prayer form with its mail intent, post and validation, the
 * three MoreActivities pages, and push messages on the home screen. Where nothing should start,
 * getNextStartedActivity must return null.
 */
package com.mivebex.el_shaddai_ministry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeTilesTest extends AppTestSupport {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void facebookTileShowsThePageInAWebView() throws Exception {
		launchHome().findViewById(R.id.faceboook_ll_id).performClick();
		Gallery_Web_View page = openNext(Gallery_Web_View.class);

		WebView web = (WebView) contentView(page);
		// The shadow records the last URL the WebView was told to load, so no real page load is
		// needed.
		assertEquals("https://www.facebook.com/examplechurchpage", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void liveTvTileOpensTheStreamOnlineAndToastsOffline() throws Exception {
		MainActivity home = launchHome();
		home.findViewById(R.id.livetv_ll_id).performClick();
		Intent stream = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Online, the tile starts an ACTION_VIEW intent on the stream address rather than an app
		// screen.
		assertEquals(Intent.ACTION_VIEW, stream.getAction());
		assertEquals("rtsp://live.stream.example/ministry/STREAM_KEY.sdp", stream.getDataString());

		// With activity checking on, an intent no activity resolves throws on start, which the
		// tile turns into this toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		home.findViewById(R.id.livetv_ll_id).performClick();
		assertEquals("No app found to play the live TV stream", ShadowToast.getTextOfLatestToast());

		AppTestSupport.goOffline();
		home.findViewById(R.id.livetv_ll_id).performClick();
		assertEquals("You are in Offline mode. Please check your Internet Connecition", ShadowToast.getTextOfLatestToast());
		// Offline, the tile only toasts and starts nothing.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void prayerRequestIsMailedPostedAndCleared() throws Exception {
		launchHome().findViewById(R.id.prayer_ll_id).performClick();
		Prayer_Request form = openNext(Prayer_Request.class);
		((EditText) form.findViewById(R.id.editText_name)).setText("Mary Thomas");
		((EditText) form.findViewById(R.id.editText_email)).setText("mary@mail.example");
		((EditText) form.findViewById(R.id.editText_Message)).setText("Please pray for my mother's health");
		// The post runs only after the click has returned, as it may on a device.
		List<Runnable> held = new ArrayList<Runnable>();
		// AsyncTasks given to the executor are collected into held instead of run, and are run by
		// hand once performClick has returned.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		form.findViewById(R.id.buttonSend).performClick();
		held.forEach(Runnable::run);

		Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertTrue(mail.getDataString().endsWith("prayer.desk@mail.example"));
		// The mail body carries the name and message but not the email.
		assertEquals("Name    :  Mary Thomas\n\nMessage :  Please pray for my mother's health",
				mail.getStringExtra(Intent.EXTRA_TEXT));
		// The post runs on a background thread, so the test waits until the server has recorded
		// it.
		waitFor(() -> server.prayerRequests().size() == 1);
		Map<String, String> posted = server.prayerRequests().get(0);
		assertEquals("Mary Thomas", posted.get("name"));
		assertEquals("mary@mail.example", posted.get("email"));
		assertEquals("Please pray for my mother's health", posted.get("message"));
		// The sent-confirmation dialog is recognised by its prayer_send_tv_id view.
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.prayer_send_tv_id) != null);
		// All three fields must be empty after sending, so their joined text is "".
		assertEquals("", text(form, R.id.editText_name) + text(form, R.id.editText_email) + text(form, R.id.editText_Message));
	}

	@Test
	public void invalidPrayerRequestMarksTheFieldAndSendsNothing() throws Exception {
		Prayer_Request form = start(Prayer_Request.class, new Intent()).get();
		EditText name = (EditText) form.findViewById(R.id.editText_name);
		EditText message = (EditText) form.findViewById(R.id.editText_Message);

		name.setText("M");
		message.setText("Please pray for us");
		form.findViewById(R.id.buttonSend).performClick();
		// Only the failing field is marked: a one-letter name gets the error while the message
		// stays clear.
		assertEquals("please enter your name", name.getError().toString());
		assertNull(message.getError());

		name.setText("Mary");
		message.setText("");
		form.findViewById(R.id.buttonSend).performClick();
		// Fixing the name clears its error, and the empty message is now the field marked.
		assertNull(name.getError());
		assertEquals("please enter your request", message.getError().toString());

		// A short pause gives any stray background post time to arrive before checking that none
		// did.
		Thread.sleep(300);
		assertEquals(0, server.prayerRequests().size());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void offlinePrayerTileShowsNoNetworkDialog() throws Exception {
		MainActivity home = launchHome();
		AppTestSupport.goOffline();
		// Going offline after launch is enough, as the tile checks the network when tapped.
		home.findViewById(R.id.prayer_ll_id).performClick();

		assertEquals(NO_NETWORK, dialogText(R.id.nonet_tv_id));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void contactAboutAndDonationTilesOpenTheirPages() throws Exception {
		MainActivity home = launchHome();
		home.findViewById(R.id.contactus_ll_id).performClick();
		// All three tiles open MoreActivities; the title and body text tell which page it was
		// given.
		MoreActivities contact = openNext(MoreActivities.class);
		assertEquals("CONTACT US", text(contact, R.id.content_title));
		assertTrue(text(contact, R.id.textView4).contains("CORNERSTONE OUTREACH (INDIA)"));

		home.findViewById(R.id.aboutus_ll_id).performClick();
		MoreActivities about = openNext(MoreActivities.class);
		assertEquals("ABOUT US", text(about, R.id.content_title));
		assertTrue(text(about, R.id.textView_about1_id).contains("sons in Hillview House"));

		home.findViewById(R.id.donation_ll_id).performClick();
		MoreActivities donation = openNext(MoreActivities.class);
		assertEquals("DONATIONS", text(donation, R.id.content_title));
		assertEquals("FOR CHARITY :", text(donation, R.id.textView2));
		assertEquals(View.VISIBLE, donation.findViewById(R.id.quate_tv_id).getVisibility());
		assertTrue(text(donation, R.id.quate_tv_id).contains("God loves a cheerful giver"));
	}

	@Test
	public void pushMessagesShowOnTheHomeScreen() throws Exception {
		// startFromLauncher forwards the intent Mainsplash starts, so a "push" extra on the launch
		// intent must reach MainActivity through the splash.
		AppTestSupport.startFromLauncher(new Intent(Intent.ACTION_MAIN).putExtra("push", "Prayer meeting tonight"));
		assertEquals("Prayer meeting tonight", dialogText(R.id.nonet_tv_id));

		CommonUtilities.displayMessage(RuntimeEnvironment.getApplication(), "Service starts at 10");
		// The broadcast is delivered on the main looper, so it is run before the dialog text is
		// read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("Service starts at 10", dialogText(R.id.nonet_tv_id));
	}
}
