/*
 * Background task that downloads the album list, stores it in Gallery_Image_Activity's static
 * arrays and "images" cache table, and then binds the list and its click handler. doInBackground
 * only writes data. onPostExecute runs on the UI thread and builds the adapter from whatever the
 * arrays hold, so when offline or after a failed request the earlier contents are shown. A tap
 * starts GetImage for the album id at the tapped position.
 */
package com.mivebex.el_shaddai_ministry;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.mivebex.el_shaddai_ministry.adapter.AlbumsAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAlbum extends AsyncTask<Void, Integer, Void> {
	private Activity activity;

	public GetAlbum(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Gallery_Image_Activity.pb.setVisibility(View.VISIBLE);
	}

	@Override
	protected Void doInBackground(Void... params) {
		if (Utils.isNetworkAvailable(activity)) {

			try {
				// A null result skips parsing and leaves the arrays and the cache as they were.
				String result = JSON.sendPostRequest("albums", "");
				Log.i("result", "result" + result);

				if (result != null) {
					JSONObject jsonobj_rating = new JSONObject(result);
					JSONArray Data = jsonobj_rating.getJSONArray("albums");
					// The cached table is cleared once a new list has come, so a failed request
					// keeps it.
					Gallery_Image_Activity.dh.clearall("images");
					Gallery_Image_Activity.Id = new String[Data.length()];
					Gallery_Image_Activity.Name = new String[Data.length()];
					Gallery_Image_Activity.Thumb = new String[Data.length()];
					Gallery_Image_Activity.Des = new String[Data.length()];
					// Row i fills index i of all four arrays and one cache row. The id must be
					// numeric text, because parseInt turns it into the row key.
					for (int i = 0; i < Data.length(); i++) {
						JSONObject Object = Data.getJSONObject(i);
						Gallery_Image_Activity.Name[i] = Object.getString("title");
						Gallery_Image_Activity.Id[i] = Object.getString("id");
						Gallery_Image_Activity.Thumb[i] = "http://apps.example/dashboard/"
								+ Object.getString("path");
						Gallery_Image_Activity.Des[i] = Object.getString("description");
						Gallery_Image_Activity.dh.addfav(Integer
								.parseInt(Gallery_Image_Activity.Id[i]), Gallery_Image_Activity.Name[i],
								Gallery_Image_Activity.Des[i],
								Gallery_Image_Activity.Thumb[i], null, "images");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		Gallery_Image_Activity.pb.setVisibility(View.INVISIBLE);
		if (activity != null) {
			AlbumsAdapter adapter = new AlbumsAdapter(activity,
					Gallery_Image_Activity.Name,Gallery_Image_Activity.Thumb,  Gallery_Image_Activity.Des);
			Gallery_Image_Activity.albums.setAdapter(adapter);
		}

		Gallery_Image_Activity.albums.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (Utils.isNetworkAvailable(activity)) {
					// Clickable stays false until GetImage's onPostExecute sets it back, so a
					// second tap while an album is loading starts nothing.
					if (Gallery_Image_Activity.albums.isClickable()) {
						Gallery_Image_Activity.albums.setClickable(false);
						new GetImage(activity, Gallery_Image_Activity.Id[position])
								.execute();

					}
				} else {

					// Offline, GetImage starts without that check; it then falls back to the
					// album's cached photos.
					Gallery_Image_Activity.albums.setClickable(false);
					new GetImage(activity, Gallery_Image_Activity.Id[position])
							.execute();

				}
			}
		});
		Log.i("Yes", "Yes");
	}
}
