/*
 * Fetches the news-ticker list in the background, stores the ids and texts in MainActivity's
 * shared static arrays, then on the UI thread joins the texts into one scrolling line and sizes
 * Main_Home_Activity's ticker bar for the screen. doInBackground does the network call and parsing
 * off the main thread. It posts the view work through runOnUiThread because views may only be
 * changed on that thread. The ticker text builds on MainActivity.value, so the result depends on
 * what that field held before the task ran.
 */
package com.mivebex.el_shaddai_ministry;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tickersroll extends AsyncTask<Void, Integer, Void>{

	private Context context;
	private Activity activity;
	private ProgressDialog dialog;
	
	private String id;
		
	
	public Tickersroll(Activity activity) {
		this.activity= activity;
		context = activity;
		dialog = new ProgressDialog(context);
		
	}
	@Override
	protected Void doInBackground(Void... params) {
	
		String str = "";

		// Posts an empty body to the newsticker endpoint; the reply is expected to be a JSON
		// object holding a newsticker array.
		str = JSON.sendPostRequest("newsticker", str);

		try {
			
			JSONObject jsonObject = new JSONObject(str);
			JSONArray Data = jsonObject.getJSONArray("newsticker");
			// Both arrays are replaced with fresh ones sized to the reply, so Id[i] and Name[i]
			// describe the same item.
			MainActivity.Name = new String[Data.length()];
			MainActivity.Id = new String[Data.length()];
			Log.i("ticker", "group "+ String.valueOf(Data.length()));
			for (int i = 0; i < Data.length(); i++) {
				JSONObject Object = Data.getJSONObject(i);

				MainActivity.Id[i] = Object.getString("id");
				MainActivity.Name[i] = Object.getString("news_ticker");
				
				Log.i("test", "group "+MainActivity.Name[i]);

			}
			// If parsing throws, the catch below skips this block, so the ticker bar is left as it
			// was.
			activity.runOnUiThread(new Runnable() {
	
				public void run() 
				{
					// Walking backwards and prepending keeps server order: with names A, B and
					// prior value V, i=1 gives "B --- V", then i=0 gives "A --- B --- V".
					for (int i = Data.length()-1; i >=0; i--)
					{
						if(MainActivity.Name[i]!=null)
						{
							MainActivity.newsticker = MainActivity.Name[i] +" --- "+ MainActivity.value;
							MainActivity.value = MainActivity.newsticker;
							
							// Only the size bits of screenLayout are kept; an undefined size
							// matches no case and leaves the bar's height and text size unchanged.
							int screenSize = activity.getResources().getConfiguration().screenLayout &Configuration.SCREENLAYOUT_SIZE_MASK;
							Main_Home_Activity.layout_scroll.setVisibility(View.VISIBLE);
						    
						    switch(screenSize) {
			
				        case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			
			        	Main_Home_Activity.layout_scroll.getLayoutParams().height = 100;
			        	Main_Home_Activity.scrolltext.setTextSize(22);
				            break;
				        case Configuration.SCREENLAYOUT_SIZE_LARGE:
				        
				        	Main_Home_Activity.layout_scroll.getLayoutParams().height = 50;
				        	Main_Home_Activity.scrolltext.setTextSize(16);
				            break;
				        case Configuration.SCREENLAYOUT_SIZE_SMALL:
				        	Main_Home_Activity.layout_scroll.getLayoutParams().height = 25;
							  Main_Home_Activity.scrolltext.setTextSize(14);
				            break;
				        // Normal-size screens are refined by exact pixel size, e.g. a 720-wide
				        // display gets a 50-pixel bar with text size 16, and any unlisted size
				        // gets 60 and 14.
				        case Configuration.SCREENLAYOUT_SIZE_NORMAL:
				        	WindowManager wm = activity.getWindowManager();
						    Display display = wm.getDefaultDisplay();
							int width = display.getWidth();  // deprecated
							int height = display.getHeight(); 
							Main_Home_Activity.scrolltext.setTextSize(16);
							Log.i("test123", "height "+String.valueOf(height));
					        Log.i("test", "width "+String.valueOf(width));
							  if( width == 480 && height == 854 )
							{
								
								Main_Home_Activity.layout_scroll.getLayoutParams().height = 50;
								Main_Home_Activity.scrolltext.setTextSize(16);
							}
							else if(width == 720 )
							{
								Main_Home_Activity.layout_scroll.getLayoutParams().height = 50;
								Main_Home_Activity.scrolltext.setTextSize(16);
							}
							  else if(width == 1080 && height == 1920 )
								{
								  Main_Home_Activity.layout_scroll.getLayoutParams().height = 100;
									Main_Home_Activity.scrolltext.setTextSize(16);
								}
							  else if( width == 480 && height == 800 )
								{
								  Main_Home_Activity.layout_scroll.getLayoutParams().height = 50;
									Main_Home_Activity.scrolltext.setTextSize(16);
								}
							else
							{
								Main_Home_Activity.layout_scroll.getLayoutParams().height = 60;
								Main_Home_Activity.scrolltext.setTextSize(14);
								
							}
						    break;
							}
						    
							// val records whether the ticker has content; a null name clears it
							// and hides the bar instead.
							MainActivity.val = true;
							
						}else
						{
							Log.i("ticker", "group "+MainActivity.value);
							MainActivity.val = false;
							Main_Home_Activity.layout_scroll.setVisibility(View.GONE);
						}
					}
					Log.i("ticker", "group "+MainActivity.value);
					// Runs once after the loop, so the whole joined text is shown and scrolled
					// rather than each partial step.
					Main_Home_Activity.scrolltext.setText(MainActivity.value);
					Main_Home_Activity.scrolltext.setTextColor(Color.parseColor("#ffffff"));
					Main_Home_Activity. scrolltext.startScroll();
			}
			});

		}
		catch (Throwable t) 
		{
			t.printStackTrace();
		}
		

		return null;
	}
	protected void onPostExecute (Void result)
	{
		super.onPostExecute(result);
	
	}
}
