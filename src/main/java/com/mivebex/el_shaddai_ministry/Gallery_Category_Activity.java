/*
 * Builds the video category list from the locally stored news_cat table, leaving out the youth and
 * charity categories. Opening a category needs a network connection, and it replaces this screen
 * with the videos screen for that id. The filtered arrays are static, so the videos screen's
 * category dropdown can still index them by position after this activity has finished. Analytics
 * tracking is started and stopped with the activity's visible lifetime.
 */
package com.mivebex.el_shaddai_ministry;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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

public class Gallery_Category_Activity extends SherlockActivity {
	public static ListView list;
	ProgressBar pb;
	static DatabaseHandler dh;

	static String[] Name = new String[0];
	static String[] Image = new String[0];
	static String[]Des = new String[0];
	static String[]Id = new String[0];
	static String[]video_url = new String[0];
	static String[]video_image = new String[0];
    static String[]Description = new String[0];
	static String[]sample_cat = new String[0];
	static String[]sample_catId = new String[0];
	static String []sample_catImages = new String[0];
	static String []sample_catDesc = new String[0];
	
	
	/**
	 * These static lists outlive each activity instance, so onCreate empties them before it
	 * refills them.
	 */
	static ArrayList<String> SampleCat_Name = new ArrayList<String>() ;
	static ArrayList<String> SampleCat_ID= new ArrayList<String>();
	static ArrayList<String> SampleCat_Images =new ArrayList<String>();
	static ArrayList<String> SampleCat_Desc= new ArrayList<String>();
	
	
	 static String[]CatId = new String[0];
	 static String[]CatName =new String[0];
	 static String[]CatImage = new String[0];
	 static String []CatDesc = new String[0];
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videos_fragment);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		ActionBar bar = getSupportActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.detail_action_layout);
		// The later white background replaces the black one set a few lines above.
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
		ImageView image = (ImageView)findViewById(R.id.imageView1);
		TextView title_head  = (TextView) findViewById(R.id.content_title);
		title_head.setText("VIDEOS");
		image.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		Typeface oxygen_light = FontCache.get("Oxygen-Light.ttf", getApplicationContext());
		title_head.setTypeface(oxygen_light);
		list = (ListView) findViewById(R.id.listView1);
		pb = (ProgressBar) findViewById(R.id.progressBar1);
		
		// Without this clear, opening the screen a second time would add every category again to
		// the lists left over from the last visit.
		SampleCat_Name.clear();
		SampleCat_ID.clear();
		SampleCat_Images.clear();
		SampleCat_Desc.clear();
		dh= new DatabaseHandler(this);
		
		List<String> data_title = new ArrayList<String>();
		List<String> data_Id = new ArrayList<String>();
		
		List<String> data_Image = new ArrayList<String>();
		List<String> data_Desc = new ArrayList<String>();
		// Each column is read as its own list, and the copy loop below pairs them by index, so all
		// four lists need the same length and row order.
		data_title = dh.getData(3, "news_cat");
		data_Id = dh.getData(2, "news_cat");
		data_Image = dh.getData(4, "news_cat");
		data_Desc = dh.getData(5, "news_cat");
		
		sample_cat = new String[data_title.size()];
		sample_catId = new String[data_Id.size()];
		
		sample_catImages = new String[data_Image.size()];
		sample_catDesc = new String[data_Desc.size()];
		// With no rows this block is skipped, and the static Cat arrays keep what an earlier visit
		// left there (empty on the first visit).
		if (data_title.size() != 0) {
			for (int i = 0; i < data_title.size();i++) 
			{
				sample_cat[i] = data_title.get(i);
				sample_catId[i] = data_Id.get(i);
				sample_catImages[i]=data_Image.get(i);
				sample_catDesc[i] = data_Desc.get(i);
				
			}
		
			// youth and charity categories have their own screens
			for(int k=0;k< sample_catId.length;k++){
				// Only these exact spellings are left out, so a name such as "youth" stays in the
				// list. For example, rows Sermons, YOUTH, Worship give CatName Sermons, Worship,
				// and each remaining id moves up to match its name.
				if((sample_cat[k].equals("Youth")) ||(sample_cat[k].equals("YOUTH"))|| (sample_cat[k].equals("Gods Love Charity")) || (sample_cat[k].equals("GODS LOVE CHARITY"))){		
					
				}
				else
				{
					
					SampleCat_Name.add(sample_cat[k]);
					SampleCat_ID.add(sample_catId[k]);
					SampleCat_Images.add(sample_catImages[k]);
					SampleCat_Desc.add(sample_catDesc[k]);
					
				}
			
			}
			
			// The arrays are sized to the filtered lists, so toArray fills them in place. The four
			// arrays stay aligned by index for the adapter and for row clicks.
			CatName = new String[SampleCat_Name.size()];
			CatId = new String[SampleCat_ID.size()];
			CatImage = new String[SampleCat_Images.size()];
			CatDesc = new String[SampleCat_Desc.size()];
			
			CatName = SampleCat_Name.toArray(CatName);
			CatId = SampleCat_ID.toArray(CatId);
			CatImage = SampleCat_Images.toArray(CatImage);
			CatDesc = SampleCat_Desc.toArray(CatDesc);
			
		}
		pb.setVisibility(View.GONE);
		
		final VideoAdapter_Category adapter = new VideoAdapter_Category(this, CatId, CatName,
				CatImage, CatDesc);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Without a connection only a toast is shown and the screen stays open.
				if(Utils.isNetworkAvailable(Gallery_Category_Activity.this))
				{
					Intent in = new Intent(Gallery_Category_Activity.this, Gallery_Videos_Activity.class);
					// The id is taken by list position from the filtered CatId, which is the same
					// array the adapter was given.
					in.putExtra("vid_id", CatId[position]);
					startActivity(in);
					// Finishing removes this screen from the back stack, but the static arrays
					// stay filled for the videos screen's dropdown.
					finish();
					
				}
				else
				{
					Toast.makeText(Gallery_Category_Activity.this, "No network connection.Video cannot be viewed in offline mode", Toast.LENGTH_SHORT).show();
					
				}
				
			}
		});
		
	}
	
	
	/**
	 * activityStart here and activityStop in onStop are paired calls, so the tracker covers only
	 * the time this screen is visible.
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
