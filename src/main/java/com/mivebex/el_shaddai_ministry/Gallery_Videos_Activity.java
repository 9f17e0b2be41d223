/*
 * Lists the videos of one category, whose id arrives in the "vid_id" intent extra, under a custom
 * white action bar whose back icon closes the activity. With a network it starts GetVideos with
 * that id and keeps the task so onDestroy can cancel it. Without a network it shows a no-network
 * dialog and loads nothing. The menu icon opens a drop-down that popupWindowCategories builds from
 * Gallery_Category_Activity.CatName; categoriesAdapter styles its rows and
 * DropdownOnItemClickListener takes the taps. onStart and onStop report the visible span of the
 * activity to analytics.
 */
package com.mivebex.el_shaddai_ministry;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.mivebex.el_shaddai_ministry.helperclass.FontCache;
import com.google.analytics.tracking.android.EasyTracker;

public class Gallery_Videos_Activity extends SherlockActivity {

	GetVideos task;
	static AsyncTask<Void, Void, Void> mRegisterview;
	/**
	 * These static arrays start empty and are shared by all instances of the class; nothing in
	 * this class writes them.
	 */
	static String[] Name = {};
	static String[] Url = {};

	static String[] Des = {};
	static String[] Id = {};
	static String[] Thumb = {};
	static String[] Date = {};

	static ProgressBar pb;

	static ListView list;

	ImageView ImageView_Menu;
	/**
	 * Public and static, so it is reachable outside this activity; it holds the popup built on the
	 * first menu click.
	 */
	public static PopupWindow popupWindowNew;
	/**
	 * Starts at 0 and is set to 1 each time a popup is built; this class never resets it.
	 */
	public static int popupWindowNew_flag = 0;

	Typeface font_popup;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videos_fragment);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// getStringExtra returns null when the extra is missing, and that null is passed on to
		// GetVideos as is.
		final String amal_id = getIntent().getStringExtra("vid_id");
		ActionBar bar = getSupportActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));

		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.detail_action_layout_videos);
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
		ImageView image = (ImageView) findViewById(R.id.imageView1);
		TextView title_head = (TextView) findViewById(R.id.content_title);
		title_head.setText("VIDEOS");
		image.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		Typeface oxygen_light = FontCache.get("Oxygen-Light.ttf", getApplicationContext());
		title_head.setTypeface(oxygen_light);
		ImageView_Menu = (ImageView) findViewById(R.id.cat_drop_iv_id);
		ImageView_Menu.setVisibility(View.VISIBLE);
		ImageView_Menu.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// The popup is built on the first click only, so CatName is read once. Later
				// changes to CatName do not show until the activity is created again.
				popupWindowNew = popupWindowCategories();

				// The offsets are in pixels: 5 to the left of the icon's bottom-left corner and 10
				// below it.
				popupWindowNew.showAsDropDown(v, -5, 10);

				// later clicks reuse the popup created on the first click
				OnClickListener handler = new OnClickListener() {
					public void onClick(View v) {
						// This handler is only set on the menu icon, so this case always matches.
						switch (v.getId()) {
						case R.id.cat_drop_iv_id:
							popupWindowNew.showAsDropDown(v, -5, 10);
							break;

						default:
							break;
						}
					}
				};
				ImageView_Menu.setOnClickListener(handler);

			}

		});

		list = (ListView) findViewById(R.id.listView1);
		pb = (ProgressBar) findViewById(R.id.progressBar1);
		if (Utils.isNetworkAvailable(Gallery_Videos_Activity.this)) {
			(task = new GetVideos(Gallery_Videos_Activity.this,amal_id)).execute();
		} else {
			// Offline, no task is started, so task stays null and onDestroy skips the cancel.
			final Dialog alert_dialog = new Dialog(Gallery_Videos_Activity.this);
			alert_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			alert_dialog.setContentView(R.layout.dialog_nonetwork);
			alert_dialog.show();
			TextView no_net = (TextView) alert_dialog.findViewById(R.id.nonet_tv_id);
			TextView ok = (TextView) alert_dialog.findViewById(R.id.ok_tv_id);
			Typeface light = FontCache.get("Oxygen-Light.ttf", Gallery_Videos_Activity.this);
			no_net.setTypeface(light);
			ok.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					alert_dialog.cancel();
				}
			});
		}

	}

	


	@Override
	public void onDestroy() {
		// cancel(true) may interrupt a running task; one that already finished is left alone.
		if ((task != null) && (task.getStatus() != AsyncTask.Status.FINISHED)) {
			task.cancel(true);
		}
		Log.i("Destroyed", "Destroyed");
		super.onDestroy();

	}

	public PopupWindow popupWindowCategories() {

		// initialize a pop up window type
		PopupWindow popupWindow = new PopupWindow(Gallery_Videos_Activity.this);

		// the drop down list is a list view
		ListView listViewCategories = new ListView(this);

		// set our adapter and pass our pop up window contents
		listViewCategories.setAdapter(categoriesAdapter(Gallery_Category_Activity.CatName));

		// set on item selected
		popupWindowNew_flag = 1;
		// The listener is created with no reference to this popup or to the category array.
		listViewCategories.setOnItemClickListener(new DropdownOnItemClickListener());
		listViewCategories.setDivider(new ColorDrawable(getResources().getColor(R.color.white)));
		listViewCategories.setDividerHeight(1);
		// some other visual settings for popup window
		popupWindow.setFocusable(true);
		// Full width so the drop-down spans the screen; the height wraps the rows.
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popupWindow.setAnimationStyle(R.style.AnimationPopup);

		// set the listview as popup content
		popupWindow.setContentView(listViewCategories);

		return popupWindow;
	}

	private ArrayAdapter<String> categoriesAdapter(String categories[]) {

		// setting up adapters for drop down
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(Gallery_Videos_Activity.this,
				android.R.layout.simple_list_item_1, categories) {
			// convertView is ignored and a new TextView is built on each call, so the
			// simple_list_item_1 layout passed above is never inflated for a row.
			public View getView(int position, View convertView, ViewGroup parent) {
				// visual settings for the list item
				TextView listItem = new TextView(Gallery_Videos_Activity.this);

				listItem.setText(getItem(position));
				int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

				// Extra-large screens get 24sp text with 20px padding, and all other sizes get 20sp
				// with 10px padding.
				if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
					listItem.setTextSize(24);
					listItem.setPadding(20, 20, 20, 20);
				} else {

					listItem.setTextSize(20);
					listItem.setPadding(10, 10, 10, 10);
				}
				listItem.setTextColor(Color.WHITE);
				font_popup = FontCache.get("Oxygen-Light.ttf", getApplicationContext());
				listItem.setTypeface(font_popup);
				// Small screens keep the 20sp text and 10px padding from the else branch and also
				// get the smalllist background. A normal-size screen gets the same 20sp text and
				// 10px padding, with no background.
				if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
					// do small screen stuff here
					listItem.setBackgroundColor(getResources().getColor(R.color.smalllist));
				}
				return listItem;
			}
		};
		return adapter;
	}

	

	@Override
	public void onStart() {
		super.onStart();
		// activityStart here and activityStop in onStop bracket the time this activity is visible.
		EasyTracker.getInstance(this).activityStart(this);
	}
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

}
