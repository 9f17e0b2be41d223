/*
 * Backs the list of videos in a category, where each row_video_youtube2 row shows a title, a
 * thumbnail loaded by URL, a relative posting time and a share button. Rows read title, image, URL
 * and date at the same position from parallel arrays, and the row count follows Title.
 * timeStringtoMilis parses the date string, and PrettyTime renders it as a phrase relative to now.
 * Pressing share sets the static activity and runs the Share task, which shows a blocking progress
 * dialog and then opens a chooser for an ACTION_SEND intent.
 */
package com.mivebex.el_shaddai_ministry.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivebex.el_shaddai_ministry.R;
import com.mivebex.el_shaddai_ministry.helperclass.FontCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.ocpsoft.prettytime.PrettyTime;

/**
 * This adapter class is for handling the Video layout list at Video catagory page 
 *
 */

public class VideoAdapter_Videos extends ArrayAdapter<String> {
	private final Context context;
	/**
	 * Parallel to Title: getView and the share click read Date, Images and Urls at the same
	 * position, so each must cover every index below Title.length.
	 */
	private final String[] Date;
	private final String[] Title;
	private final String[] Images;
	String Urls[];
	String Videos_id[];

	public static String[] Fav_Id = {};

	/**
	 * Static so Share can reach an Activity; it holds the Activity most recently passed to a
	 * constructor, or that of the row shared last.
	 */
	static Activity activity;
	ImageLoader loader;
	DisplayImageOptions options;

	/**
	 * Constructor
	 * 	@param Videos title
	 * 	@param Vidoe Image
	 * 	@param Video Urls
	 * 	@param Date
	 * 	@param Video id
	 */

	public VideoAdapter_Videos(Context context, String[] Title,
			String[] Images, String[] video_url, String[] date, String[] id) {
		// getCount is inherited, so the row count is the length of the Title array passed to
		// ArrayAdapter here.
		super(context, R.layout.row_video_youtube2, Title);
		this.context = context;
		this.Title = Title;
		this.Images = Images;
		this.Urls = video_url;
		this.Videos_id = id;
		this.Date = date;
		// getInstance returns the single shared loader; this configuration affects every adapter
		// that displays images through it.
		loader = ImageLoader.getInstance();
		File cacheDir = StorageUtils.getOwnCacheDirectory(context, "elshaddai");

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.discCache(new UnlimitedDiscCache(cacheDir))
				.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.memoryCache(new WeakMemoryCache()).enableLogging().build();

		loader.init(config);
		loader = ImageLoader.getInstance();
		// image_logo stands in while loading, for an empty URL and on failure, and bitmaps are
		// decoded as RGB_565.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_logo)
				.showImageOnFail(R.drawable.image_logo)
				.showStubImage(R.drawable.image_logo).resetViewBeforeLoading()
				.cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		loader.init(ImageLoaderConfiguration.createDefault(context));

		// The cast needs an Activity context; Share is a static nested class and builds its
		// ProgressDialog from this static field.
		activity = (Activity) context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater
				.inflate(R.layout.row_video_youtube2, parent, false);
		TextView textView1 = (TextView) rowView
				.findViewById(R.id.text_title_article_item);
		Typeface Oxygen_Light = FontCache.get("Oxygen-Light.ttf", context);
		textView1.setTypeface(Oxygen_Light);
		ImageView imageView = (ImageView) rowView.findViewById(R.id.ImageView01);
		loader.displayImage(Images[position], imageView, options, null);
		
		textView1.setText(Title[position]);

		TextView textView2 = (TextView) rowView
				.findViewById(R.id.text_category_article_item);

		textView2.setTypeface(Oxygen_Light);
		
		// No reference date is given, so PrettyTime formats against the current time at the moment
		// the row is built.
		PrettyTime prettyTime = new PrettyTime();

		// A null date leaves the text view as the layout defines it; an unparseable string becomes
		// 0 ms, the epoch, which PrettyTime still formats relative to now.
		if(Date[position]!=null)
			textView2.setText(prettyTime.format(new Date(timeStringtoMilis(Date[position]))));
		// position is final, so each listener keeps its own row index and reads Title and Urls at
		// that index when clicked.
		rowView.findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This must run before new Share, because Share's constructor builds its dialog
				// from the static activity; it also points that field back at this adapter's
				// Activity.
				activity = (Activity) context;
				new Share(Title[position], Urls[position]).execute();
			}
		});
		return rowView;
	}
	/**
	 *  Converts a "yyyy-MM-dd HH:mm:ss" time stamp to milliseconds, 0 if it can't be parsed
	 */
	
	private long timeStringtoMilis(String string) {
		// Starts at 0 so that any failure below returns 0 milliseconds.
		long timeinMilis = 0;
		try {
			// Parsed in the JVM's default locale and time zone; a string such as "12:30" lacks the
			// date part, throws ParseException and returns 0.
			SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			java.util.Date date = sd.parse(string);
			timeinMilis = date.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return timeinMilis;
	}

	/**
	 * Inner Class share
	 *  For handling the sharing of Video
	 */
	public static class Share extends AsyncTask<Void, Integer, Void> {
		Bitmap b;
		Uri URI;
		private String tittle;
		private String url;
		private ProgressDialog dialog;

		public Share(String tittle, String url) {
			this.tittle = tittle;
			this.url = url;
			// The dialog is built from the static activity, so Share must be created on the UI
			// thread after activity has been set.
			dialog = new ProgressDialog(activity);
		}

		@Override
		protected void onPreExecute() {
			dialog.setMessage("Please wait while we prepare videos for sharing...");
			// Not cancelable, so the back button cannot close it; it stays up until onPostExecute
			// dismisses it.
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Nothing is computed off the UI thread, so onPostExecute follows as soon as this
			// returns.
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The progress dialog is closed before the chooser starts, so it does not remain over
			// the Activity afterwards.
			dialog.dismiss();
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("*/*");
			share.putExtra(Intent.EXTRA_SUBJECT, tittle);
			share.putExtra(Intent.EXTRA_TEXT, url);
			// createChooser always shows the picker titled "Share", even when the user has a
			// default app for ACTION_SEND.
			activity.startActivity(Intent.createChooser(share, "Share"));

		}

	}

}
