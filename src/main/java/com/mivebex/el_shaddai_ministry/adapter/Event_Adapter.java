/*
 * Backs a list of events, filling each row_event row with a title, date, month and description
 * taken at the same index from four parallel arrays. The row count comes from the Title array
 * handed to ArrayAdapter, so the other three arrays must be at least as long. The constructor
 * configures the shared image loader the same way the other adapters do. getView applies
 * Oxygen-Light and Roboto-Bold typefaces from FontCache before setting the text.
 */
package com.mivebex.el_shaddai_ministry.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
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

/**
 * This adapter class is for handling the event layout list
 * 
 */

public class Event_Adapter extends ArrayAdapter<String> {

	DisplayImageOptions options;
	ImageLoader loader;
	private final Context context;
	/**
	 * Parallel to Title: getView reads Date, Month, Title and Des at the same position, so each
	 * must cover every index below Title.length.
	 */
	private final String[] Date;
	private final String[] Month;
	private final String[] Title;
	private final String[] Des;

	/**
	 * Static, so every Event_Adapter shares one value; it holds whatever Activity the most recent
	 * getView call cast from its context.
	 */
	static Activity activity;
	
	/**
	 * Constructor
	 * @param Event Date,Month,Title,Description
	 */
	public Event_Adapter(Context context, String[] Date, String[] Month, String[] Title,String[] Des) {
		// getCount is not overridden, so ArrayAdapter reports the length of the Title array given
		// here as the number of rows.
		super(context, R.layout.row_event, Title);
		this.context = context;
		this.Title = Title;
		this.Des=Des;
		this.Date=Date;
		this.Month=Month;
		// getInstance returns the single process-wide loader, so this configuration is shared with
		// the other adapters.
		loader = ImageLoader.getInstance();
		File cacheDir = StorageUtils.getOwnCacheDirectory(context, "elshaddai");

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.discCache(new UnlimitedDiscCache(cacheDir))
				.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.memoryCache(new WeakMemoryCache()).enableLogging().build();

		loader.init(config);
		loader = ImageLoader.getInstance();
		// These options show image_logo for an empty URL, on failure and while loading, and decode
		// images as RGB_565.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_logo)
				.showImageOnFail(R.drawable.image_logo)
				.showStubImage(R.drawable.image_logo).resetViewBeforeLoading()
				.cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		loader.init(ImageLoaderConfiguration.createDefault(context));

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is false, so the ListView attaches the returned row itself while the parent
		// still supplies the layout parameters.
		View rowView = inflater.inflate(R.layout.row_event, parent, false);

		// The cast requires the adapter's context to be an Activity; an application context would
		// throw ClassCastException on the first row.
		activity = (Activity) context;

		TextView textView1 = (TextView) rowView
				.findViewById(R.id.tittle_tv_id);
		TextView textView2 = (TextView) rowView
				.findViewById(R.id.date_tv_id);
		TextView textView3 = (TextView) rowView
				.findViewById(R.id.month_tv_id);
		TextView textView4 = (TextView) rowView
				.findViewById(R.id.des_tv_id);

		Typeface Oxygen_Light = FontCache.get("Oxygen-Light.ttf", context);
		// Bold is applied on top of the light font.
		textView1.setTypeface(Oxygen_Light, Typeface.BOLD);
		textView4.setTypeface(Oxygen_Light);
		
		Typeface Roboto = FontCache.get("Roboto-Bold.ttf", context);
		// Only the date view gets Roboto-Bold; the month view gets no typeface here, so it keeps
		// whatever row_event declares.
		textView2.setTypeface(Roboto);
	

		textView1.setText(Title[position]);
		textView2.setText(Date[position]);
		textView3.setText(Month[position]);
		// Des must be at least as long as Title, or the last rows throw
		// ArrayIndexOutOfBoundsException here.
		textView4.setText(Des[position]);

		return rowView;
	}
}
