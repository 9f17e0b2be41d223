/*
 * Shows the youth ministry categories from the local database cache and opens a category's videos
 * when a row is tapped. onCreate sets up a white custom action bar with a back image and a title,
 * and shows a fixed description dialog. It then copies four columns of the "youth_cat" table into
 * static parallel arrays, and the list adapter is built from those arrays. The click listener
 * reads the same static CatId array, so its indexes must match the adapter's rows. onStart and
 * onStop report the activity's visible span to analytics.
 */
package com.mivebex.el_shaddai_ministry;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.mivebex.el_shaddai_ministry.adapter.VideoAdapter_Category;
import com.mivebex.el_shaddai_ministry.helperclass.FontCache;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.List;

public class Gallery_Youths_Activity extends SherlockActivity {

	/**
	 * Static, so the handler outlives this instance; each onCreate replaces it with a new one.
	 */
	static DatabaseHandler dh;
	ProgressBar pb;

	public static ListView list;
	static String[] Name = new String[0],Image = new String[0], Des = new String[0],
			 Id = new String[0], video_url = new String[0],
			video_image = new String[0], Description = new String[0],
			sample_cat = new String[0],sample_catId = new String[0],
			sample_catImages = new String[0],sample_catDesc = new String[0];

	/**
	 * Working lists that are rebuilt on each onCreate. They are cleared first so that entries from
	 * an earlier visit are not appended again.
	 */
	static ArrayList<String>SampleCat_Name = new ArrayList<String>(),
			SampleCat_ID = new ArrayList<String>(),SampleCat_Images = new ArrayList<String>(),
			SampleCat_Desc = new ArrayList<String>();

	/**
	 * Parallel arrays handed to the adapter: index k of each array describes the same category
	 * row. When the cache is empty they keep their last values, which on a first run are these
	 * empty arrays.
	 */
	static String[] CatId = new String[0],CatName = new String[0],CatImage = new String[0],
			CatDesc = new String[0];
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.videos_fragment);
		//This is to prevent orientation change
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		ActionBar bar = getSupportActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
		
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.detail_action_layout);
		
		// This white background replaces the black one set above, so white is what shows.
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));

		
		ImageView image = (ImageView) findViewById(R.id.imageView1);
		
		TextView title_head=(TextView) findViewById(R.id.content_title);
		title_head.setText("YOUTH POWER 4 CHRIST");
		
		// The header image works as a back button: finishing returns to the previous screen.
		image.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();

			}
		});
		
		Typeface oxygen_light=FontCache.get("Oxygen-Light.ttf", getApplicationContext());
		title_head.setTypeface(oxygen_light);
		
		
		// Shown on each onCreate. Its ok text only cancels it, and the list below is set up
		// whether or not it is dismissed.
		final Dialog alert_dialog = new Dialog(this);

		alert_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alert_dialog.setContentView(R.layout.dialog_youth);

		TextView content = (TextView) alert_dialog
				.findViewById(R.id.nonet_tv_id);
		TextView ok = (TextView) alert_dialog.findViewById(R.id.ok_tv_id);

		Typeface light = FontCache
				.get("Oxygen-Light.ttf", this);
		content.setTypeface(light);

		content.setText("YP4C is a powerful youth movement to transform the youths to become wise as per the word of God and to get rid of the vices of the World. The yearly youth camp plays a pivotal role in helping youths get delivered from the worldly evils and ties that entangles the youngsters of today..");
		
		
		ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				alert_dialog.cancel();

			}
		});

		alert_dialog.show();
		
		
		list=(ListView)findViewById(R.id.listView1);
		pb=(ProgressBar)findViewById(R.id.progressBar1);
		
		//Displaying cached data if any
		SampleCat_Name.clear();
		SampleCat_ID.clear();
		SampleCat_Images.clear();
		SampleCat_Desc.clear();

 
		dh = new DatabaseHandler(this);

		// The column indexes pick fields of the same rows: 3 name, 2 id, 4 image, 5 description.
		// The copy loop indexes all four lists by the name list's size, so they must be the same
		// length.
		List<String> Sample_CatName = dh.getData(3,"youth_cat");
		List<String> Sample_CatID = dh.getData(2,"youth_cat");
		List<String> Sample_CatImages= dh.getData(4,"youth_cat");
		List<String> Sample_CatDesc= dh.getData(5,"youth_cat");

		sample_cat = new String[Sample_CatName.size()];
		sample_catId = new String[Sample_CatID.size()];
		sample_catImages = new String[Sample_CatImages.size()];
		sample_catDesc = new String[Sample_CatDesc.size()];

		
		
		
		if(Sample_CatName.size()!=0){
			
			for (int k = 0; k < Sample_CatName.size(); k++) {
				sample_cat[k] = Sample_CatName.get(k);
				sample_catId[k] = Sample_CatID.get(k);
				sample_catImages[k] = Sample_CatImages.get(k);
				sample_catDesc[k] = Sample_CatDesc.get(k);
			}
			
			// With the toArray calls below, CatName, CatId, CatImage and CatDesc end up holding
			// the same values as the sample arrays, in the same order.
			for (int k = 0; k < sample_catId.length; k++) {

				SampleCat_Name.add(sample_cat[k]);
				SampleCat_ID.add(sample_catId[k]);
				SampleCat_Images.add(sample_catImages[k]);
				SampleCat_Desc.add(sample_catDesc[k]);
			}
			
			CatName = new String[SampleCat_Name.size()];
			CatId = new String[SampleCat_ID.size()];
			CatImage = new String[SampleCat_Images.size()];
			CatDesc = new String[SampleCat_Desc.size()];
			
			CatName = SampleCat_Name.toArray(CatName);
			CatId = SampleCat_ID.toArray(CatId);
			CatImage = SampleCat_Images.toArray(CatImage);
			CatDesc = SampleCat_Desc.toArray(CatDesc);
	
			
		}
		
		
		// Nothing loads in the background here, so the progress bar is hidden before the adapter
		// is attached.
		pb.setVisibility(View.GONE);
		VideoAdapter_Category adapter = new VideoAdapter_Category(this, CatId,CatName,CatImage,CatDesc);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {

				 // Videos need the network, so a tap while offline only shows a toast. Online, the
				 // tapped row's id is passed as "vid_id" (pos 2 sends CatId[2]) and this activity
				 // finishes.
				 if (Utils.isNetworkAvailable(Gallery_Youths_Activity.this)) {
					 
					 
					 Intent in = new Intent(Gallery_Youths_Activity.this,Gallery_YouthsVideo_Activity.class);
					 in.putExtra("vid_id", CatId[pos]);
					 
					 startActivity(in);
					 finish();
					 
				 }else{
					 
					 
					 Toast.makeText(Gallery_Youths_Activity.this, "No network connection.Video cannot be viewed in offline mode", Toast.LENGTH_SHORT).show();
					 
				 }

			}
		});
		

	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop, so analytics counts only the time the activity is
		// visible.
		EasyTracker.getInstance(this).activityStart(this); 
		 
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this); 
	}
	
	
	

}
