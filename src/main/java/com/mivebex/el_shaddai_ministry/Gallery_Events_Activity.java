/*
 * Shows the events list. Loading is handed to GetEvents, which receives this activity, while the
 * list, progress bar and database handler are kept in static fields. Tapping a row opens a dialog
 * with no title that shows the description at that row's index from the static Desc array, and OK
 * closes it. Analytics tracking runs between onStart and onStop.
 */
package com.mivebex.el_shaddai_ministry;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.mivebex.el_shaddai_ministry.helperclass.FontCache;
import com.google.analytics.tracking.android.EasyTracker;

public class Gallery_Events_Activity extends SherlockActivity {
	static DatabaseHandler dh;
	static String[] Date = new String[0];
	private String[] Date1 = { "21", "22", "23", "24", "25" };
	static String[] Month = new String[0];
	static String[] Tittle = new String[0];
	/**
	 * Desc is read by row position when a row is tapped, so it must be filled in the list's row
	 * order before any tap.
	 */
	static String[] Desc = new String[0];
	private String[] Tittle1 = { "Jesus Is Alive", "Jesus Is Alive",
			"Jesus Is Alive", "Jesus Is Alive", "Jesus Is Alive" };
	private String[] Des1 = { "Example Church", "Example Church",
			"Example Church", "Example Church", "Example Church" };

	static ProgressBar pb;
	static ListView list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.events_fragment);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		ActionBar bar = getSupportActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#000000")));
		getSupportActionBar().setDisplayOptions(
				ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(
				R.layout.detail_action_layout);
		bar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#FFFFFF")));
		ImageView image = (ImageView) findViewById(R.id.imageView1);
		TextView title_head = (TextView) findViewById(R.id.content_title);
		title_head.setText("EVENTS & ITINERARY");
		image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Typeface oxygen_light = FontCache.get("Oxygen-Light.ttf",
				getApplicationContext());
		title_head.setTypeface(oxygen_light);
		// The handler, list and progress bar are assigned before GetEvents starts, so they are
		// ready when the task runs.
		dh = new DatabaseHandler(this);
		list = (ListView) findViewById(R.id.listView1);
		pb = (ProgressBar) findViewById(R.id.progressBar1);
		
		// Only exceptions thrown while starting the task are caught here; they are printed and the
		// screen stays open without events.
		try {
			new GetEvents(Gallery_Events_Activity.this).execute();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				final Dialog alert_dialog = new Dialog(Gallery_Events_Activity.this);

				alert_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				alert_dialog.setContentView(R.layout.dialog_events);
				// The dialog's views come from the content view set just before, so they can be
				// looked up after show().
				alert_dialog.show();
				TextView desc = (TextView) alert_dialog
						.findViewById(R.id.desc_tv_id);
				TextView ok = (TextView) alert_dialog
						.findViewById(R.id.ok_tv_id);

				Typeface light = FontCache.get(
						"Oxygen-Light.ttf",
						Gallery_Events_Activity.this);
				desc.setTypeface(light);
				ok.setTypeface(light);
				// A tap at a position beyond Desc's length would throw here, so Desc must hold at
				// least as many entries as the list has rows.
				desc.setText(Desc[position]);

				ok.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						alert_dialog.cancel();
					}
				});
			}
		});
		
	}
	
	/**
	 * Pairs with activityStop in onStop so the tracker counts only the visible period.
	 */
	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

}
