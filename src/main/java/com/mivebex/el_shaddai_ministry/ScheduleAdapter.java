/*
 * Builds each schedule row from the parallel title and time arrays and ties its check box to the
 * week's reminder table. A tick stores a row and calls Alarm_set with 1; an untick deletes rows by
 * time and calls Alarm_set with 2. Every draw asks the table again, so the box shows what is
 * stored.
 */
package com.mivebex.el_shaddai_ministry;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * One row per programme of a day: its time, its title and a reminder check box. A reminder is kept
 * in table "Tv_schedule" + week (column 2 title, column 3 time, column 4 date) and scheduled with
 * Tv_Schedule.Alarm_set. The "No Schedules" row (time "00") offers no reminder.
 */
public class ScheduleAdapter extends ArrayAdapter<String> {

	private final Activity activity;
	private final String[] title;
	private final String[] time;
	private final String date;
	private final String table;

	/** date is dd-MM-yyyy, each time h:mm AM or PM. */
	public ScheduleAdapter(Activity activity, String[] title, String[] time, String date, String week) {
		super(activity, R.layout.row_schedule, title);
		this.activity = activity;
		this.title = title;
		this.time = time;
		this.date = date;
		this.table = "Tv_schedule" + week;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = activity.getLayoutInflater().inflate(R.layout.row_schedule, parent, false);
		boolean none = "00".equals(time[position]);
		((TextView) row.findViewById(R.id.schedule_title)).setText(title[position]);
		((TextView) row.findViewById(R.id.schedule_time)).setText(none ? "" : time[position]);
		final CheckBox reminder = (CheckBox) row.findViewById(R.id.schedule_reminder);
		if (none) {
			reminder.setVisibility(View.GONE);
			return row;
		}
		// isStored matches both the time and this adapter's date, so the same time on another day
		// in the same week table leaves the box clear.
		reminder.setChecked(isStored(time[position]));
		reminder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// By the time onClick runs the box has already toggled, so isChecked() is the
				// newly wanted state.
				setReminder(position, reminder.isChecked());
			}
		});
		return row;
	}

	private boolean isStored(String programmeTime) {
		// Both lists come from getData ordered by row_key, so index i in each refers to the same
		// stored row.
		List<String> times = Tv_Schedule.dh.getData(3, table);
		List<String> dates = Tv_Schedule.dh.getData(4, table);
		for (int i = 0; i < times.size(); i++) {
			if (times.get(i).equals(programmeTime) && date.equals(dates.get(i))) {
				return true;
			}
		}
		return false;
	}

	private void setReminder(int position, boolean on) {
		Calendar when = Calendar.getInstance();
		try {
			// With "7:30 PM" the pattern yields HOUR_OF_DAY 19 and MINUTE 30; a time that fails to
			// parse returns here before the table or alarm is touched.
			when.setTime(new SimpleDateFormat("dd-MM-yyyy h:mm a", Locale.ENGLISH)
					.parse(date + " " + time[position]));
		} catch (ParseException e) {
			Log.e("reminder", "bad programme time " + time[position], e);
			return;
		}
		if (on) {
			Tv_Schedule.dh.addfav(1, title[position], time[position], date, null, table);
		} else {
			Tv_Schedule.dh.delete(time[position], table);
		}
		// Calendar months count from 0, so one is added to pass the calendar month number.
		Tv_Schedule.Alarm_set(activity, when.get(Calendar.DAY_OF_MONTH), when.get(Calendar.MONTH) + 1,
				when.get(Calendar.YEAR), when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE),
				title[position], time[position], on ? 1 : 2);
	}
}
