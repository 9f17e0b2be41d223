/*
 * Splash screen that plays a frame animation while a background task waits a fixed time. When
 * online, the task then downloads three lists: video categories, youth categories and image
 * sliders. Each list is parsed into public static arrays that other screens read, and is also
 * cached row by row in a database table for offline use. When the task finishes, it starts
 * MainActivity, forwards the "push" extra and closes the splash.
 */
package com.mivebex.el_shaddai_ministry;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;

import org.json.JSONArray;
import org.json.JSONObject;

public class Mainsplash extends Activity {

	/**
	 * Start empty rather than null, so readers get length 0 when no download has happened.
	 */
	static String CatName[] = {};
	static String CatId[] = {};
	static String CatImage[] = {};
	static String CatDesc[] = {};

	static String Youth_CatName[] = {};
	static String Youth_CatId[] = {};
	static String Youth_CatImage[] = {};
	static String Youth_CatDesc[] = {};

	/**
	 * Read by Main_Home_Activity for the slide pager; it rebuilds them from the database when
	 * offline.
	 */
	public static String Slide_id[] = {};
	public static String Slide_name[] = {};
	public static String Slide_image[] = {};

	static DatabaseHandler dh;
	/**
	 * The incoming "push" extra, or "" when the intent has no extras; forwarded to MainActivity.
	 */
	String arraypush;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must be called before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		dh = new DatabaseHandler(this);
		// The task starts before arraypush is set. This is safe because onPostExecute runs later
		// on the main thread, after onCreate has returned.
		new LoadViewTask().execute();
		Bundle bundle = getIntent().getExtras();

		if (bundle == null) {
			arraypush = "";
		} else {
			arraypush = bundle.getString("push");
		}
	}

	private class LoadViewTask extends AsyncTask<Void, Integer, Void> {

		@Override
		protected void onPreExecute() {

			final ImageView myAnimation = (ImageView) findViewById(R.id.myanimation);
			final AnimationDrawable myAnimationDrawable = (AnimationDrawable) myAnimation
					.getDrawable();
			// Now call the start() method on the AnimationDrawable we got
			// from the IV.
			// Doing it like this lets us wait until the IV is "attached"
			myAnimation.post(new Runnable() {
				public void run() {
					myAnimationDrawable.start();
				}
			});
		}

		@Override
		@SuppressWarnings("deprecation")
		protected Void doInBackground(Void... params) {

			// Online, the delay loop runs 5 times at 400 ms, about 2 s, publishing 25, 50, 75, 100
			// and 125.
			if (Utils.isNetworkAvailable(Mainsplash.this)) {
				try {
					// Simulate something long running
					int counter = 0;
					// wait() must be called while holding this object's monitor, or it throws
					// IllegalMonitorStateException.
					synchronized (this) {
						while (counter <= 4) {
							this.wait(400);
							counter++;
							publishProgress(counter * 25);
						}
					}

				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// News
				// Each table is cleared only once its new list has come, so a failed request keeps
				// it for offline use.
				try {
					String result;
					JSON JP = new JSON();
					// Expects an object whose "vidcategories" array holds items with title, id,
					// path and description. Any error is caught as Throwable and logged, and the
					// next request still runs.
					result = JP.sendPostRequest(
							"vidcats", "");
					Log.i("result news", "result news" + result);
					if (result != null) {
						JSONArray Data = null;

						JSONObject userss = new JSONObject(result);

						Data = userss.getJSONArray("vidcategories");
						dh.clearall("news_cat");

						// The arrays are replaced with new ones sized to the response, and each
						// item is also stored in the news_cat table.
						CatId = new String[Data.length()];
						CatName = new String[Data.length()];
						CatImage = new String[Data.length()];
						CatDesc = new String[Data.length()];

						for (int i = 0; i < Data.length(); i++) {
							JSONObject e = Data.getJSONObject(i);
							CatName[i] = e.getString("title");
							CatId[i] = e.getString("id");
							CatImage[i] = e.getString("path");
							CatDesc[i] = e.getString("description");
							dh.addfav(1, CatId[i], CatName[i], CatImage[i],
									CatDesc[i], "news_cat");
						}
					}
				} catch (Throwable t) {
					Log.e("result news", t.getMessage(), t);
				}

				try {
					String result;
					JSON JP = new JSON();
					result = JP.sendPostRequest(
							"youthcats", "");
					Log.i("result news", "result news" + result);
					if (result != null) {
						JSONArray Data = null;

						JSONObject userss = new JSONObject(result);

						// The youth endpoint is read under the same "vidcategories" key.
						Data = userss.getJSONArray("vidcategories");
						dh.clearall("youth_cat");

						Youth_CatId = new String[Data.length()];
						Youth_CatName = new String[Data.length()];
						Youth_CatImage = new String[Data.length()];
						Youth_CatDesc = new String[Data.length()];

						for (int i = 0; i < Data.length(); i++) {
							JSONObject e = Data.getJSONObject(i);
							Youth_CatName[i] = e.getString("title");
							Youth_CatId[i] = e.getString("id");
							Youth_CatImage[i] = e.getString("path");
							Youth_CatDesc[i] = e.getString("description");
							dh.addfav(1, Youth_CatId[i], Youth_CatName[i],
									Youth_CatImage[i], Youth_CatDesc[i],
									"youth_cat");
						}
					}
				} catch (Throwable t) {
					Log.e("result news", t.getMessage(), t);
				}

				try {
					String result;
					JSON JP = new JSON();
					result = JP.sendPostRequest(
							"image_sliders", "");
					Log.i("result news", "result news" + result);
					if (result != null) {
						JSONArray Data = null;

						JSONObject userss = new JSONObject(result);

						Data = userss.getJSONArray("image_sliders");
						dh.clearall("slide_cat");

						Slide_id = new String[Data.length()];
						Slide_name = new String[Data.length()];
						Slide_image = new String[Data.length()];

						for (int i = 0; i < Data.length(); i++) {
							JSONObject e = Data.getJSONObject(i);
							Slide_id[i] = e.getString("pid");
							Slide_name[i] = e.getString("title");
							// The image path in the response is relative, so the dashboard base
							// URL is prepended; the full URL is what the slide pager and the
							// slide_cat table receive.
							Slide_image[i] = "http://dashboard.example/dashboard/"
									+ e.getString("path");
							dh.addfav(1, Slide_name[i], Slide_image[i], null,
									null, "slide_cat");
						}
					}
				} catch (Throwable t) {
					Log.e("result news", t.getMessage(), t);
				}
			} else {
				try {
					// Simulate something long running
					int counter = 0;
					// Offline there is no download, only 5 waits of 600 ms, about 3 s.
					synchronized (this) {
						while (counter <= 4) {
							this.wait(600);
							counter++;
							publishProgress(counter * 25);
						}
					}

				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}

		@Override
		protected void onPostExecute(Void result) {

			// Close the Splash Screen and Open the HomeScreen
			Intent intent = new Intent(Mainsplash.this, MainActivity.class);
			intent.putExtra("push", arraypush);
			intent.putExtra("activity_action", 1);
			startActivity(intent);
			finish();

		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
