/*
 * Lists the videos of one youth category, named by the "vid_id" intent extra, under a custom white
 * action bar titled for the youth section whose back icon closes the activity. With a network it
 * starts GetVideos_Youths with that id and keeps the task so onDestroy can cancel it. Offline it
 * shows a no-network dialog and loads nothing. The menu icon opens a drop-down that
 * popupWindowCategories fills from Gallery_Youths_Activity.CatName; categoriesAdapter draws its
 * rows and DropdownOnItemClickListener_Youth handles the taps. onStart and onStop report the
 * visible span of the activity to analytics.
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

public class Gallery_YouthsVideo_Activity extends SherlockActivity {

	GetVideos_Youths task;
	static AsyncTask<Void, Void, Void> mRegisterview;
	/**
	 * These static arrays start empty and are shared by every instance of this class; no code in
	 * this class assigns them.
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
	 * Public and static, so other code can reach it; it holds the popup created on the first menu
	 * click.
	 */
	public static PopupWindow popupWindowNew;
	/**
	 * Starts at 0 and becomes 1 whenever popupWindowCategories runs; nothing here sets it back.
	 */
	public static int popupWindowNew_flag = 0;

	Typeface font_popup;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videos_fragment);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// If the intent has no "vid_id" extra, this is null and is handed to GetVideos_Youths
		// unchanged.
		final String amal_id = getIntent().getStringExtra("vid_id");
		ActionBar bar = getSupportActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));

		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.detail_action_layout_videos);
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
		ImageView image = (ImageView) findViewById(R.id.imageView1);
		TextView title_head = (TextView) findViewById(R.id.content_title);
		title_head.setText("YOUTH POWER 4 CHRIST");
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

				// The popup is created only on the first click, so the youth category names are
				// read once. Later changes to CatName are not seen until a new activity instance
				// is created.
				popupWindowNew = popupWindowCategories();

				// Pixel offsets: 5 to the left of and 10 below the icon's lower-left corner.
				popupWindowNew.showAsDropDown(v, -5, 10);

				// later clicks reuse the popup created on the first click
				OnClickListener handler = new OnClickListener() {
					public void onClick(View v) {
						switch (v.getId()) {
						// The handler is attached only to the menu icon, so this case is always
						// the one taken.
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
		if (Utils.isNetworkAvailable(Gallery_YouthsVideo_Activity.this)) {
			(task = new GetVideos_Youths(Gallery_YouthsVideo_Activity.this,amal_id)).execute();
		} else {
			// With no network no task is created, so task remains null and onDestroy does nothing
			// to cancel.
			final Dialog alert_dialog = new Dialog(Gallery_YouthsVideo_Activity.this);
			alert_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			alert_dialog.setContentView(R.layout.dialog_nonetwork);
			alert_dialog.show();
			TextView no_net = (TextView) alert_dialog.findViewById(R.id.nonet_tv_id);
			TextView ok = (TextView) alert_dialog.findViewById(R.id.ok_tv_id);
			Typeface light = FontCache.get("Oxygen-Light.ttf", Gallery_YouthsVideo_Activity.this);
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
		// cancel(true) may interrupt a task still running; a finished task is not touched.
		if ((task != null) && (task.getStatus() != AsyncTask.Status.FINISHED)) {
			task.cancel(true);
		}
		Log.i("Destroyed", "Destroyed");
		super.onDestroy();

	}

	public PopupWindow popupWindowCategories() {

		// initialize a pop up window type
		PopupWindow popupWindow = new PopupWindow(Gallery_YouthsVideo_Activity.this);

		// the drop down list is a list view
		ListView listViewCategories = new ListView(this);

		// set our adapter and pass our pop up window contents
		listViewCategories.setAdapter(categoriesAdapter(Gallery_Youths_Activity.CatName));

		// set on item selected
		popupWindowNew_flag = 1;
		// The youth listener is created here with no reference to this popup or to the category
		// array.
		listViewCategories.setOnItemClickListener(new DropdownOnItemClickListener_Youth());
		listViewCategories.setDivider(new ColorDrawable(getResources().getColor(R.color.white)));
		listViewCategories.setDividerHeight(1);
		// some other visual settings for popup window
		popupWindow.setFocusable(true);
		// Full width so the drop-down spans the screen, with height fitted to its rows.
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		popupWindow.setAnimationStyle(R.style.AnimationPopup);

		// set the listview as popup content
		popupWindow.setContentView(listViewCategories);

		return popupWindow;
	}

	private ArrayAdapter<String> categoriesAdapter(String categories[]) {

		// setting up adapters for drop down
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(Gallery_YouthsVideo_Activity.this,
				android.R.layout.simple_list_item_1, categories) {
			// A fresh TextView is made on every call and convertView is never reused, so the
			// simple_list_item_1 layout given to the constructor is not inflated for a row.
			public View getView(int position, View convertView, ViewGroup parent) {
				// visual settings for the list item
				TextView listItem = new TextView(Gallery_YouthsVideo_Activity.this);

				listItem.setText(getItem(position));
				int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

				// Extra-large screens get larger text and padding than every other size.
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
				// Small screens keep the 20sp, 10px settings chosen above and also get the
				// smalllist background. A large screen gets the same 20sp text and 10px padding
				// with no background, while an extra-large one gets 24sp and 20px.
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
		// activityStart here and activityStop in onStop mark when this activity becomes visible
		// and when it stops being visible.
		EasyTracker.getInstance(this).activityStart(this);
	}
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

}
