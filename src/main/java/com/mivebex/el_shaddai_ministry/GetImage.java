/*
 * Background task that loads the photos of one album, chosen by the id given to the constructor,
 * and opens PhotoViewActivity on them. doInBackground requests "album/<id>", fills
 * Gallery_Image_Activity's static Sub arrays and the album's cache table, and sets fetched.
 * onPostExecute makes the album list clickable again and hides the progress views. It then shows
 * the fetched arrays or, when fetched is false, the cached rows. If the cache is empty, a
 * no-network dialog appears instead of the viewer.
 */
package com.mivebex.el_shaddai_ministry;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.mivebex.el_shaddai_ministry.helperclass.FontCache;
import com.mivebex.el_shaddai_ministry.helperclass.PhotoViewActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetImage extends AsyncTask<Void, Integer, Void> {
	private Activity activity;
	private String id;
	boolean running = true;
	/** Set once this album's photos have been fetched and stored. */
	boolean fetched = false;

	public GetImage(Activity activity, String id) {
		this.activity = activity;
		this.id = id;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Gallery_Image_Activity.pb.setVisibility(View.VISIBLE);
		Gallery_Image_Activity.b.setVisibility(View.VISIBLE);
		Log.i("Hotel Images", "Hotel Images ");
	}

	@Override
	protected void onCancelled() {
		running = false;
		Log.i("Cancelled", "Cancelled");
		onPostExecute(null);

	}

	@Override
	protected Void doInBackground(Void... params) {
		if (Utils.isNetworkAvailable(activity)) {

			try {
				// A null result or a JSONException leaves fetched false, so onPostExecute falls
				// back to the cache.
				String result = JSON.sendPostRequest("album/"+id, "");
				Log.i("Getting subimages", "Getting subimages "+id);

				if (result != null) {
					JSONArray Data = new JSONObject(result).getJSONObject("album").getJSONArray("photos");
					// Each album has its own cache table, named by appending the id, for example id
					// "7" gives "images-sub7". That table is cleared once the new photos are at hand.
					Gallery_Image_Activity.dh.clearall("images-sub"+id);
					Gallery_Image_Activity.SubImage = new String[Data.length()];
					Gallery_Image_Activity.SubName = new String[Data.length()];
					Gallery_Image_Activity.SubDes = new String[Data.length()];
					Gallery_Image_Activity.SubId = new String[Data.length()];
					// The pid must be numeric text, because it is parsed into the cache row key.
					for (int j = 0; j < Data.length(); j++) {
						JSONObject SubObject = Data.getJSONObject(j);
						Gallery_Image_Activity.SubImage[j] = "http://apps.example/dashboard/"
								+ SubObject.getString("path");
						Log.i("subresult", "subresult" + Gallery_Image_Activity.SubImage[j]);
						Gallery_Image_Activity.SubName[j] = SubObject.getString("title");
						Gallery_Image_Activity.SubDes[j] = SubObject.getString("description");
						Gallery_Image_Activity.SubId[j] = SubObject.getString("pid");
						Gallery_Image_Activity.dh.addfav(Integer
								.parseInt(Gallery_Image_Activity.SubId[j]),
								Gallery_Image_Activity.SubName[j], Gallery_Image_Activity.SubDes[j],
								Gallery_Image_Activity.SubImage[j], null, "images-sub"+id);
					}
					// Set only after every photo has been stored. A parse error part-way through
					// therefore also leads to the cache path, which reads whatever rows were
					// stored before the error.
					fetched = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// Done before the cancellation check, so every finish, including a cancelled one,
		// re-enables the taps that GetAlbum's click listener disabled.
		Gallery_Image_Activity.albums.setClickable(true);
		Gallery_Image_Activity.pb.setVisibility(View.INVISIBLE);
		Gallery_Image_Activity.b.setVisibility(View.INVISIBLE);

		if (!isCancelled()) {

			// Unless the photos were fetched, offline or after a failed fetch, the cached table is
			// shown.
			if (!fetched) {
				// Columns 1 to 4 are read as id, title, description and image, the same fields, in
				// the same order, that were passed to addfav above.
				List<String> Data_Id = Gallery_Image_Activity.dh.getData(1,
						"images-sub"+id);
				List<String> Data_Title = Gallery_Image_Activity.dh.getData(2,
						"images-sub"+id);
				List<String> Data_Des = Gallery_Image_Activity.dh.getData(3,
						"images-sub"+id);
				List<String> Data_Image = Gallery_Image_Activity.dh.getData(4,
						"images-sub"+id);

				// The title list decides whether cached data exists, and the four arrays are sized
				// by it: for example, 5 titles give four arrays of length 5.
				if (Data_Title.size() != 0) {

					Toast.makeText(
							activity,
							"No network connection.You are viewing offline data",
							Toast.LENGTH_LONG).show();
					
					
					Gallery_Image_Activity.SubName = new String[Data_Title.size()];
					Gallery_Image_Activity.SubImage = new String[Data_Title.size()];
					Gallery_Image_Activity.SubDes = new String[Data_Title.size()];
					Gallery_Image_Activity.SubId = new String[Data_Title.size()];

					for (int x = 0; x < Data_Title.size(); x++) {

						Gallery_Image_Activity.SubName[x] = Data_Title.get(x);

					}
					for (int a = 0; a < Data_Des.size(); a++) {

						Gallery_Image_Activity.SubDes[a] = Data_Des.get(a);

					}
					for (int b = 0; b < Data_Image.size(); b++) {

						Gallery_Image_Activity.SubImage[b] = Data_Image.get(b);

					}
					for (int c = 0; c < Data_Id.size(); c++) {

						Gallery_Image_Activity.SubId[c] = Data_Id.get(c);

					}
					
				
					
					
					
					
					Gallery_Image_Activity.albums.setClickable(true);
					Gallery_Image_Activity.pb.setVisibility(View.INVISIBLE);
					Intent photoview = new Intent(activity,
							PhotoViewActivity.class);
					// The viewer gets the three arrays as extras and a starting index of "0" as
					// text, so it opens at the first photo.
					photoview.putExtra("Image", Gallery_Image_Activity.SubImage);
					photoview.putExtra("Des", Gallery_Image_Activity.SubDes);
					photoview.putExtra("Title", Gallery_Image_Activity.SubName);
					photoview.putExtra("Current", "0");
					activity.startActivity(photoview);

					Gallery_Image_Activity.albums.setClickable(true);

				} else {
					// Reached when nothing was fetched and nothing is cached for this album, so
					// there is nothing to show.
					final Dialog alert_dialog = new Dialog(activity);

					alert_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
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
			} else {

				// The arrays fetched in doInBackground are passed on.
				Intent photoview = new Intent(activity,
						PhotoViewActivity.class);
				photoview.putExtra("Image", Gallery_Image_Activity.SubImage);
				photoview.putExtra("Des", Gallery_Image_Activity.SubDes);
				photoview.putExtra("Title", Gallery_Image_Activity.SubName);
				photoview.putExtra("Current", "0");
				activity.startActivity(photoview);

				Gallery_Image_Activity.albums.setClickable(true);

			}

		}

	}
}
