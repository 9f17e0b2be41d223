/*
 * Shows the photo albums on a portrait screen under a custom white action bar whose back icon
 * closes the activity. With a network, onCreate starts a GetAlbum task and keeps it in task so
 * onDestroy can cancel it if it is still running. Without a network, it fills the static Name,
 * Thumb, Des and Id arrays from the local database and binds them to the list through
 * AlbumsAdapter. A tap on a row starts GetImage with the Id at the same position. An empty cache
 * shows a no-network dialog instead, and onStart and onStop report the activity's visible span to
 * analytics.
 */
package com.mivebex.el_shaddai_ministry;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.mivebex.el_shaddai_ministry.adapter.AlbumsAdapter;
import com.mivebex.el_shaddai_ministry.helperclass.FontCache;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.List;

public class Gallery_Image_Activity extends SherlockActivity {
	/**
	 * These arrays are static, so they belong to the class rather than to one instance and keep
	 * their contents after the activity is destroyed; each starts empty.
	 */
	static String[] Name = {};
	static String[] Des = {};
	static String[] Id = {};
	static String[] SubName = {};
	static String[] SubImage = {};

	static String[] SubDes = {};
	static String[] SubId = {};
	static String[] Thumb = {};
	GetAlbum task;

	ImageView image;

	static ProgressBar pb;
	static ListView albums, b;
	public static ActionBar bar;
	static DatabaseHandler dh;
	TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.images_fragment_new);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		ActionBar bar = getSupportActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));

		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.detail_action_layout);
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
		image = (ImageView) findViewById(R.id.imageView1);
		TextView title_head = (TextView) findViewById(R.id.content_title);
		title_head.setText("GALLERY");
		image.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		Typeface oxygen_light = FontCache.get("Oxygen-Light.ttf", getApplicationContext());
		title_head.setTypeface(oxygen_light);
		dh = new DatabaseHandler(this);
		pb = (ProgressBar) findViewById(R.id.progressBar1);
		albums = (ListView) findViewById(R.id.listView1);
		b = (ListView) findViewById(R.id.button1);
		if (Utils.isNetworkAvailable(Gallery_Image_Activity.this)) {
			(task = new GetAlbum(Gallery_Image_Activity.this)).execute();
		} else {
			// offline: show the albums cached in the local database
			List<String> Data_Name = new ArrayList<String>();
			List<String> Data_image = new ArrayList<String>();
			List<String> Data_des = new ArrayList<String>();
			List<String> Data_Id = new ArrayList<String>();
			// Each call passes a different index, 1 to 4, with the same table name. The four
			// results are taken as ids, names, descriptions and thumbnails in matching order.
			Data_Id = dh.getData(1, "images");
			Data_Name = dh.getData(2, "images");
			Data_des = dh.getData(3, "images");
			Data_image = dh.getData(4, "images");
			if (Data_Name.size() != 0) {
				Toast.makeText(Gallery_Image_Activity.this, "No network connection.You are viewing offline data",
						Toast.LENGTH_SHORT).show();
				// All four arrays are sized by the name count, so row i of the list lines up with
				// Name[i], Thumb[i], Des[i] and Id[i].
				Name = new String[Data_Name.size()];
				Thumb = new String[Data_Name.size()];
				Des = new String[Data_Name.size()];
				Id = new String[Data_Name.size()];
				for (int i = 0; i < Data_Name.size(); i++) {
					Name[i] = Data_Name.get(i);
				}

				for (int i = 0; i < Data_des.size(); i++) {
					Des[i] = Data_des.get(i);
				}
				for (int i = 0; i < Data_image.size(); i++) {
					Thumb[i] = Data_image.get(i);
				}

				for (int i = 0; i < Data_Id.size(); i++) {
					Id[i] = Data_Id.get(i);
				}
				// The spinner is hidden only in this cached branch; the no-data branch below
				// leaves it as it is.
				pb.setVisibility(View.INVISIBLE);
				AlbumsAdapter adapter = new AlbumsAdapter(Gallery_Image_Activity.this, Name, Thumb, Des);
				albums.setAdapter(adapter);
				albums.setClickable(true);
				albums.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// position is the tapped row, so tapping the third row (position 2) sends
						// Id[2]. This lines up because the adapter was built from arrays filled in
						// the same order as Id.
						new GetImage(Gallery_Image_Activity.this, Id[position]).execute();
						albums.setClickable(true);
					}
				});
			} else {
				// This dialog is reached only when there is neither a network nor any cached album
				// name. OK just cancels the dialog, and the activity stays open with an empty
				// list.
				final Dialog alert_dialog = new Dialog(Gallery_Image_Activity.this);
				alert_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				alert_dialog.setContentView(R.layout.dialog_nonetwork);
				alert_dialog.show();
				TextView no_net = (TextView) alert_dialog.findViewById(R.id.nonet_tv_id);
				TextView ok = (TextView) alert_dialog.findViewById(R.id.ok_tv_id);
				Typeface light = FontCache.get("Oxygen-Light.ttf", Gallery_Image_Activity.this);
				no_net.setTypeface(light);
				ok.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						alert_dialog.cancel();
					}
				});
			}
		}

	}


	public void onDestroy() {
		// cancel(true) may interrupt the background thread; a task that already finished is left
		// alone.
		if ((task != null) && (task.getStatus() != AsyncTask.Status.FINISHED)) {
			task.cancel(true);
		}
		Log.i("Destroyed", "Destroyed");
		super.onDestroy();

	}


	public void onPause() {
		super.onPause();

	}

	@Override
	public void onStart() {
		super.onStart();
		// activityStart here and activityStop in onStop bracket the time the activity is visible.
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

}
