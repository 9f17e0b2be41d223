/*
 * Drives the TV listing screen under Robolectric: it opens the screen from the home tile, taps day
 * buttons and reminder checkboxes, and reads rows back through the list adapter. It then checks
 * the reminder tables, the alarm manager and posted notifications. PROGRAMMES and WEEK hold the
 * expected data shared by every test. The day buttons start at today, so openDay returns an offset
 * that later steps turn into the expected stored date and alarm time. Any read of rows after a day
 * tap relies on rows waiting for the empty view to go.
 */
package com.mivebex.el_shaddai_ministry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest extends AppTestSupport {

	/**
	 * Button ids in screen order; the index is the offset from today, so DAYS[0] is always today's
	 * button.
	 */
	private static final int[] DAYS = { R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6, R.id.day7 };
	/**
	 * Monday-first keys in the form today() returns. For example, on a Thursday indexOf gives 3,
	 * and (3 + offset) % 7 gives the labels thu, fri, sat, sun, mon, tue, wed.
	 */
	private static final List<String> WEEK = Arrays.asList("mon", "tue", "wed", "thu", "fri", "sat", "sun");

	/** The stand-in's programmes by day, as the rows show title and time. */
	private static final Map<String, List<String>> PROGRAMMES = new HashMap<String, List<String>>();
	static {
		PROGRAMMES.put("mon", Arrays.asList("Morning Devotion 6:00 AM", "Word of Hope 7:05 PM"));
		PROGRAMMES.put("tue", Arrays.asList("Morning Devotion 6:00 AM", "Healing Hour 12:30 PM"));
		PROGRAMMES.put("wed", Arrays.asList("Bible Study 8:15 PM"));
		PROGRAMMES.put("thu", Arrays.asList("Morning Devotion 6:00 AM", "Word of Hope 11:45 PM"));
		PROGRAMMES.put("fri", Arrays.asList("Fasting Prayer 12:00 AM", "Healing Hour 12:30 PM"));
		// The trailing space is the separator rows puts between title and time, so this row's time
		// text is expected to be empty.
		PROGRAMMES.put("sat", Arrays.asList("No Schedules "));
		PROGRAMMES.put("sun", Arrays.asList("Sunday Worship Live 10:00 AM", "Word of Hope 7:05 PM"));
	}

	private static String today() {
		// Locale.ENGLISH keeps the abbreviation English whatever the default locale is.
		// Lowercasing matches the WEEK keys and the "Tv_schedule" table suffix.
		return new SimpleDateFormat("EEE", Locale.ENGLISH).format(new Date()).toLowerCase();
	}

	/**
	 * Calendar.add rolls over month and year ends, so 31-01-yyyy plus 1 gives 01-02-yyyy. The
	 * format matches the date column the reminder rows are checked against.
	 */
	private static String date(int daysFromToday) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, daysFromToday);
		return new SimpleDateFormat("dd-MM-yyyy").format(day.getTime());
	}

	private static Tv_Schedule openSchedule() throws Exception {
		// Launches home and clicks the TV listing tile; openNext returns the activity that click
		// started.
		launchHome().findViewById(R.id.tvlisting_ll_id).performClick();
		return openNext(Tv_Schedule.class);
	}

	/** Title and time of every row, once the day's schedule is loaded. */
	private static List<String> rows(Tv_Schedule schedule) throws Exception {
		// Reading before the empty view is hidden could pick up the adapter of the previously
		// shown day.
		waitFor(() -> schedule.findViewById(R.id.empty).getVisibility() == View.GONE);
		ListView list = (ListView) schedule.findViewById(R.id.list);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build a new row, so the text comes from the
			// adapter's current data.
			View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.schedule_title)).getText() + " "
					+ ((TextView) row.findViewById(R.id.schedule_time)).getText());
		}
		return rows;
	}

	private static CheckBox reminder(Tv_Schedule schedule, int position) {
		ListView list = (ListView) schedule.findViewById(R.id.list);
		// Like rows, this builds a new row view on each call, so isChecked later shows the
		// adapter's state after the click.
		return (CheckBox) list.getAdapter().getView(position, null, list).findViewById(R.id.schedule_reminder);
	}

	private static int highlighted(Button day) {
		// Returns 0 when the background is not a plain colour, which is what an unselected button
		// is compared against.
		return day.getBackground() instanceof ColorDrawable ? ((ColorDrawable) day.getBackground()).getColor() : 0;
	}

	/** Opens the day button labelled with that day and returns its offset from today. */
	private static int openDay(Tv_Schedule schedule, String day) {
		// Searches by label because each day's position shifts with today's weekday.
		for (int offset = 0; offset < 7; offset++) {
			Button button = (Button) schedule.findViewById(DAYS[offset]);
			if (button.getText().toString().equals(day)) {
				button.performClick();
				return offset;
			}
		}
		throw new AssertionError(day);
	}

	@Test
	public void scheduleShowsTheWeekFromTodayAndEachDaysProgrammes() throws Exception {
		Tv_Schedule schedule = openSchedule();
		int first = WEEK.indexOf(today());
		int forscedule = RuntimeEnvironment.getApplication().getResources().getColor(R.color.forscedule);
		for (int offset = 0; offset < 7; offset++) {
			assertEquals(WEEK.get((first + offset) % 7), ((Button) schedule.findViewById(DAYS[offset])).getText().toString());
		}
		// Only today's button carries the schedule colour before any tap.
		assertEquals(forscedule, highlighted((Button) schedule.findViewById(DAYS[0])));
		assertEquals(PROGRAMMES.get(today()), rows(schedule));

		// Saturday checks the single placeholder row; Monday checks a normal two-row day.
		for (String day : Arrays.asList("sat", "mon")) {
			int offset = openDay(schedule, day);
			assertEquals(PROGRAMMES.get(day), rows(schedule));
			assertEquals(forscedule, highlighted((Button) schedule.findViewById(DAYS[offset])));
			// Today's button loses its highlight unless the opened day is today itself (offset 0).
			assertEquals(offset == 0 ? forscedule : 0, highlighted((Button) schedule.findViewById(DAYS[0])));
		}
	}

	@Test
	public void offlineTvListingTileShowsNoNetworkDialog() throws Exception {
		MainActivity home = launchHome();
		AppTestSupport.goOffline();
		home.findViewById(R.id.tvlisting_ll_id).performClick();

		// An offline tap shows the no-network dialog and starts no activity.
		assertEquals(NO_NETWORK, dialogText(R.id.nonet_tv_id));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void reminderIsStoredAndScheduledThenRemovedAndCancelled() throws Exception {
		Tv_Schedule schedule = openSchedule();
		int offset = openDay(schedule, "mon");
		rows(schedule);
		// Row 1 of Monday is "Word of Hope 7:05 PM".
		reminder(schedule, 1).performClick();

		String table = "Tv_schedulemon";
		// Columns 2, 3 and 4 of the per-day table hold title, time and date.
		assertEquals(Arrays.asList("Word of Hope"), Tv_Schedule.dh.getData(2, table));
		assertEquals(Arrays.asList("7:05 PM"), Tv_Schedule.dh.getData(3, table));
		assertEquals(Arrays.asList(date(offset)), Tv_Schedule.dh.getData(4, table));
		ShadowAlarmManager alarms = shadowOf((AlarmManager) schedule.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		Calendar when = Calendar.getInstance();
		when.add(Calendar.DATE, offset);
		// The 7:05 PM row maps to 19:05:00 on the opened day. set leaves the current milliseconds
		// in place, so the comparison below uses whole seconds.
		when.set(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH), 19, 5, 0);
		assertEquals(when.getTimeInMillis() / 1000, alarm.getTriggerAtMs() / 1000);
		// The alarm's PendingIntent carries the programme title under "pgm".
		assertEquals("Word of Hope", shadowOf(alarm.operation).getSavedIntent().getStringExtra("pgm"));
		assertTrue(reminder(schedule, 1).isChecked());

		// A second click on the same checkbox deletes the stored row and cancels its alarm.
		reminder(schedule, 1).performClick();
		assertEquals(Collections.emptyList(), Tv_Schedule.dh.getData(3, table));
		assertEquals(0, alarms.getScheduledAlarms().size());
		assertTrue(!reminder(schedule, 1).isChecked());
	}

	@Test
	public void firedReminderNotifiesTheProgrammeAndOpensTheSplash() throws Exception {
		Tv_Schedule schedule = openSchedule();
		openDay(schedule, "mon");
		rows(schedule);
		reminder(schedule, 1).performClick();
		// Sending the operation fires the alarm's PendingIntent directly.
		shadowOf((AlarmManager) schedule.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm()
				.operation.send();
		// Idling the main looper delivers that intent so the notification is posted before it is
		// read.
		shadowOf(schedule.getMainLooper()).idle();

		NotificationManager manager = (NotificationManager) schedule.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("TV programme reminder", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Word of Hope", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		PendingIntent open = notification.contentIntent;
		// Tapping the notification opens Mainsplash.
		assertEquals(Mainsplash.class.getName(), shadowOf(open).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void remindersAtTheSameMinuteKeepTheirOwnAlarmAndText() throws Exception {
		Tv_Schedule schedule = openSchedule();
		// Sets reminders on row 0 of Monday (Morning Devotion) and Friday (Fasting Prayer); Friday
		// is left open afterwards.
		for (String day : Arrays.asList("mon", "fri")) {
			openDay(schedule, day);
			rows(schedule);
			reminder(schedule, 0).performClick();
		}
		ShadowAlarmManager alarms = shadowOf((AlarmManager) schedule.getSystemService(Context.ALARM_SERVICE));
		// Two alarms means the second reminder did not replace the first.
		assertEquals(2, alarms.getScheduledAlarms().size());
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			alarm.operation.send();
			shadowOf(schedule.getMainLooper()).idle();
			Notification shown = shadowOf((NotificationManager) schedule.getSystemService(Context.NOTIFICATION_SERVICE))
					.getAllNotifications().get(0);
			// The text of each notification must match the "content" extra of its own tap intent,
			// so the two reminders do not share one intent.
			assertEquals(shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString(),
					shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("content"));
		}

		// Row 0 of the open Friday list is cleared, which must leave only Monday's alarm.
		reminder(schedule, 0).performClick();
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals("Morning Devotion", shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent().getStringExtra("pgm"));
	}

	@Test
	public void dayWithoutItsEntriesInTheReplyShowsNoSchedules() throws Exception {
		Tv_Schedule schedule = openSchedule();
		openDay(schedule, "wed");
		rows(schedule);
		// Wednesday is loaded first so its rows would still be showing; from here on every request
		// gets the "vidcats" reply.
		answerEveryRequestWith("vidcats");
		openDay(schedule, "mon");

		// Monday shows the placeholder, not Wednesday's rows, once the reply lacks Monday's
		// entries.
		assertEquals(Arrays.asList("No Schedules "), rows(schedule));
	}

	@Test
	public void dayTapOnAScreenOpenedOfflineAsksForTheNetwork() throws Exception {
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Keeps the current network info so it can be restored after the screen has started
		// offline.
		NetworkInfo online = network.getActiveNetworkInfo();
		AppTestSupport.goOffline();
		Tv_Schedule schedule = start(Tv_Schedule.class, new Intent()).get();
		// The network is back before the tap, yet the tap still toasts, so the check follows the
		// state seen at start.
		shadowOf(network).setActiveNetworkInfo(online);

		schedule.findViewById(R.id.day2).performClick();
		assertEquals("please check the internet connection", ShadowToast.getTextOfLatestToast());
		// The count includes every toast since the offline start, not only the one from the tap.
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void openingTodayDeletesTodaysPassedReminders() throws Exception {
		String table = "Tv_schedule" + today();
		DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
		// 12:00 AM of today has always passed once the day has begun, while 11:59 PM has not until
		// the last minute of the day.
		db.addfav(1, "Fasting Prayer", "12:00 AM", date(0), null, table);
		db.addfav(1, "Late Programme", "11:59 PM", date(0), null, table);
		// Waits for today's schedule to load, which is when passed reminders are removed.
		rows(openSchedule());

		assertEquals(Arrays.asList("11:59 PM"), Tv_Schedule.dh.getData(3, table));
	}
}
