/*
 * Background task that loads the events list into Gallery_Events_Activity's static Date, Month,
 * Tittle and Desc arrays and then binds them to its list. Online, it posts "events", splits each
 * "date" into a day and a month abbreviation, and rewrites the "events_db" cache table. Offline,
 * it reads that table on the UI thread instead, and shows a no-network dialog when the table is
 * empty. onPostExecute hides the progress bar and builds the adapter from whatever the four arrays
 * hold.
 */
package com.mivebex.el_shaddai_ministry;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.mivebex.el_shaddai_ministry.adapter.Event_Adapter;
import com.mivebex.el_shaddai_ministry.helperclass.FontCache;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetEvents extends AsyncTask<Void, Integer, Void> {
	private Activity activity;
	private Context context;

	private ProgressDialog dialog;

	public GetEvents(Activity activity) {
		this.activity = activity;
		context = activity;
		dialog = new ProgressDialog(context);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

	@Override
	protected Void doInBackground(Void... params) {
		if (Utils.isNetworkAvailable(activity)) {

			try {

				String result = JSON.sendPostRequest("events", "");
				Log.i("result video", "result video" + result);

				
					// There is no null check on result. A null or unparseable response falls to
					// the catch blocks, which leave no events.
					JSONObject jsonobj_rating = new JSONObject(result);
					JSONArray Data = jsonobj_rating.getJSONArray("events");
					// The whole table is wiped once a new list has come, so a failed request keeps
					// the offline copy.
					Gallery_Events_Activity.dh.clearall("events_db");
					Gallery_Events_Activity.Date = new String[Data.length()];
					Gallery_Events_Activity.Month = new String[Data.length()];
					Gallery_Events_Activity.Tittle = new String[Data.length()];
					Gallery_Events_Activity.Desc = new String[Data.length()];
					for (int i = 0; i < Data.length(); i++) {

						
						// Parses the element's JSON text again into a new JSONObject with the same
						// fields.
						JSONObject Object = new JSONObject(Data
								.getJSONObject(i).toString());
						Gallery_Events_Activity.Tittle[i] = Object.getString("title");
						Gallery_Events_Activity.Desc[i] = Object.getString("desc");
						String full_date = Object.getString("date");
						String month_num="";
						String date="";
						try {
							// The date is read as "month-day": "03-21" gives month_num "03" and
							// date "21". Without a dash, separated[1] throws; after the catch,
							// month_num holds the whole string and date stays empty.
							String[] separated = full_date.split("-");
							month_num =separated[0];
							date=separated[1];
							
						} catch (Exception e) {
							
							e.printStackTrace();
							
						}

						
						// Any month number outside "01" to "12", including one without a leading
						// zero such as "3", leaves month empty.
						String month="";
						if (month_num.equals("01")) {
							month="JAN";
						}else if (month_num.equals("02")) {
							month="FEB";
							
						}else if (month_num.equals("03")) {
							month="MAR";							
						}else if (month_num.equals("04")) {
							month="APR";							
						}else if (month_num.equals("05")) {
							month="MAY";							
						}else if (month_num.equals("06")) {
							month="JUN";							
						}else if (month_num.equals("07")) {
							month="JUL";							
						}else if (month_num.equals("08")) {
							month="AUG";							
						}else if (month_num.equals("09")) {
							month="SEP";							
						}else if (month_num.equals("10")) {
							month="OCT";							
						}else if (month_num.equals("11")) {
							month="NOV";							
						}else if (month_num.equals("12")) {
							month="DEC";							
						}

						
						// The day and month go into the arrays for the adapter and, together with
						// the title and description, into the cache row.
						Gallery_Events_Activity.Date[i] = date;
						Gallery_Events_Activity.Month[i] = month;
						Gallery_Events_Activity.dh.addfav(1,
								Gallery_Events_Activity.Date[i], Gallery_Events_Activity.Month[i],
								Gallery_Events_Activity.Tittle[i], Gallery_Events_Activity.Desc[i], "events_db");


					}
				

			} catch (Exception e) {
				e.printStackTrace();
				// Any exception while parsing or storing points all four fields at one empty
				// array, so the adapter gets no rows.
				Gallery_Events_Activity.Date = Gallery_Events_Activity.Month = Gallery_Events_Activity.Tittle = Gallery_Events_Activity.Desc = new String[0];
			}
		} else {
			// Offline, the cache is read and any dialog is shown on the UI thread, because dialogs
			// must be shown from there. The runnable is queued before doInBackground returns.
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {

					List<String> Data_Date = Gallery_Events_Activity.dh.getData(2,
							"events_db");
					List<String> Data_Month = Gallery_Events_Activity.dh.getData(3,
							"events_db");
					List<String> Data_Tittle = Gallery_Events_Activity.dh.getData(4,
							"events_db");
					List<String> Data_Desc = Gallery_Events_Activity.dh.getData(5,
							"events_db");

					// Only a non-empty cache replaces the arrays, and each list is copied into an
					// array of its own size.
					if (Data_Date.size() != 0) {

						Gallery_Events_Activity.Date = new String[Data_Date.size()];
						Gallery_Events_Activity.Month = new String[Data_Month.size()];
						Gallery_Events_Activity.Tittle = new String[Data_Tittle.size()];
						Gallery_Events_Activity.Desc = new String[Data_Desc.size()];
						
						for (int x = 0; x < Data_Date.size(); x++) {
							
							Gallery_Events_Activity.Date[x] = Data_Date.get(x);
						}
						
						for (int y = 0; y < Data_Month.size(); y++) {
							
							Gallery_Events_Activity.Month[y] = Data_Month.get(y);
						}
						
						for (int z= 0; z < Data_Tittle.size(); z++) {
							
							Gallery_Events_Activity.Tittle[z] = Data_Tittle.get(z);
						}
						
						for (int a= 0; a < Data_Desc.size(); a++) {
							
							Gallery_Events_Activity.Desc[a] = Data_Desc.get(a);
						}


					} else {
						// With no network and no cached events, the arrays keep their earlier
						// contents and this dialog tells the user.
						final Dialog alert_dialog = new Dialog(activity);

						alert_dialog
								.requestWindowFeature(Window.FEATURE_NO_TITLE);
						alert_dialog.setContentView(R.layout.dialog_nonetwork);
						alert_dialog.show();

						TextView no_net = (TextView) alert_dialog
								.findViewById(R.id.nonet_tv_id);
						TextView ok = (TextView) alert_dialog
								.findViewById(R.id.ok_tv_id);

						Typeface light = FontCache
								.get("Oxygen-Light.ttf", activity);
						no_net.setTypeface(light);

						ok.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {

								alert_dialog.cancel();

							}
						});

					}

				}
			});
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// Runs on the UI thread after doInBackground, so the adapter sees the arrays as the task
		// left them.
		Gallery_Events_Activity.pb.setVisibility(View.INVISIBLE);
		if (activity != null) {

			Event_Adapter adapter = new Event_Adapter(activity, Gallery_Events_Activity.Date, Gallery_Events_Activity.Month,Gallery_Events_Activity.Tittle, Gallery_Events_Activity.Desc);
		    Gallery_Events_Activity.list.setAdapter(adapter);
		    
		}

	}
}
