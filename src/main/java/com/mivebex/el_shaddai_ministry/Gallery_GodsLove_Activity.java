/*
 * Shows the videos of the charity category. On creation it pops up a dialog with a fixed
 * description that OK dismisses, and it hides the category dropdown icon because only this one
 * category is shown. It then looks up the charity category's id in the stored news_cat table and
 * starts GetVideos_Gods_Love with that id. If the lookup or the start fails, it shows a toast and
 * hides the progress bar.
 */
package com.mivebex.el_shaddai_ministry;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.mivebex.el_shaddai_ministry.helperclass.FontCache;

import java.util.ArrayList;
import java.util.List;

public class Gallery_GodsLove_Activity extends SherlockActivity {
	static DatabaseHandler dh;
	static ProgressBar pb;
	static ListView list;
	static String[] CatId = new String[0];
	static String[] CatName = new String[0];
	/**
	 * cat is static and is not reset in onCreate, so it keeps an id found on an earlier visit.
	 */
	static String cat=null;
	static String[] Name = new String[0];
	static String[] Url = new String[0];
	static String[] Des = new String[0];
	static String[] Id = new String[0];
	static String[] Thumb = new String[0];
	static String[] Date = new String[0];
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videos_fragment);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		ActionBar bar = getSupportActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#000000")));
		getSupportActionBar().setDisplayOptions(
				ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(
				R.layout.detail_action_layout_videos);
		bar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#FFFFFF")));
		ImageView image = (ImageView) findViewById(R.id.imageView1);
		
		TextView title_head = (TextView) findViewById(R.id.content_title);
		title_head.setText("GODS LOVE CHARITY");
		image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// The dialog opens as soon as the screen is created, before the video fetch starts.
		final Dialog alert_dialog = new Dialog(Gallery_GodsLove_Activity.this);
		alert_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alert_dialog.setContentView(R.layout.dialog_youth);

		TextView info = (TextView) alert_dialog.findViewById(R.id.nonet_tv_id);
		TextView ok = (TextView) alert_dialog.findViewById(R.id.ok_tv_id);
		Typeface light = FontCache.get("Oxygen-Light.ttf", Gallery_GodsLove_Activity.this);
		info.setTypeface(light);					
		
		info.setText(" We are extending a helping hand to the poor and needy by providing midday meals to the patients and bystander at Govt. Taluk Hospital, Kottarakkara, giving financial help to the marriage of the destitute, distributing study materials and school essentials to poor students and by handing over the key of newly constructed houses to the homeless.");
		ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				alert_dialog.cancel();
			}
		});

		alert_dialog.show();
		Typeface oxygen_light = FontCache.get("Oxygen-Light.ttf",
				getApplicationContext());
		title_head.setTypeface(oxygen_light);
		
		ImageView drop= (ImageView) findViewById(R.id.cat_drop_iv_id);
		// Hidden because this screen shows a single category and offers no way to switch.
		drop.setVisibility(View.GONE);
		
		list = (ListView) findViewById(R.id.listView1);
		pb = (ProgressBar) findViewById(R.id.progressBar1);
		dh = new DatabaseHandler(this);
		
		List<String> data_title = new ArrayList<String>();
		List<String> data_Id = new ArrayList<String>();
		
		data_title = dh.getData(3, "news_cat");
		data_Id = dh.getData(2, "news_cat");
		// The two arrays are sized separately, but the search below reads CatId at CatName's
		// indexes, so both columns need the same row count.
		CatName  = new String[data_title.size()];
		CatId   = new String[data_Id.size()];
		if (data_title.size() != 0) {
			for (int i = 0; i < data_title.size();i++) 
			{
				CatName[i] = data_title.get(i);
			}
			for (int i = 0; i < data_Id.size();i++) 
			{
				CatId[i] = data_Id.get(i);			
				
			}
			
			// The loop does not stop at the first match, so with two charity rows the id of the
			// later row is used. Both spellings are exact matches.
			for(int k=0;k< CatName.length;k++)
			{
				
				if((CatName[k].equals("Gods Love Charity")) || (CatName[k].equals("GODS LOVE CHARITY")))
				{
					cat=CatId[k];
				}
			
			}
			
			// a missing charity category (cat still null) ends up in the catch
			try {
				// An empty id skips the fetch and leaves the progress bar as it is.
				if(!cat.equals(""))
				new GetVideos_Gods_Love(Gallery_GodsLove_Activity.this, cat).execute();
			} 
			catch (Throwable th2) {
				// The catch takes any Throwable thrown while starting the task, including the case
				// of a missing category. It logs it, tells the user the feature is inactive, and
				// hides the progress bar.
				Log.e("result news", th2.getMessage(), th2);
				Toast.makeText(Gallery_GodsLove_Activity.this, "This feature not active now !!", Toast.LENGTH_SHORT).show();
				pb.setVisibility(View.GONE);
			}
			
		}
		
	}

}
