/*
 * Backs a list of albums in which each row shows a title, a description and an image fetched by
 * URL, all read from parallel arrays at the same position. The constructor stores the arrays and
 * sets up the process-wide Universal Image Loader. It configures a disc cache under the app's own
 * "elshaddai" cache directory and display options that fall back to image_logo. getView then
 * inflates row_category_videos, applies Oxygen typefaces from FontCache and fills the row from the
 * arrays.
 */
package com.mivebex.el_shaddai_ministry.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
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

/**
 * This adapter class for handling the album item layout list
 * 
 */
public class AlbumsAdapter extends ArrayAdapter<String> {
	/**
	 * Used in getView both to reach the layout inflater service and to load typefaces through
	 * FontCache.
	 */
	final Context context;

	/**
	 * Parallel arrays indexed by list position: Images and Desc need at least as many entries as
	 * Title, because getView reads all three at the same index.
	 */
	String Title[];
	String Images[];
	String Desc[];

	ImageLoader loader;
	DisplayImageOptions options;

	/**
	 * Constructor
	 * @param Album title,images,desc
	 */
	public AlbumsAdapter(Context context, String[] Title, String[] image,
			String[] desc) {
		super(context, R.layout.row_category_videos, Title);
		this.context = context;
		this.Title = Title;
		this.Images = image;
		this.Desc = desc;
		// getInstance returns one loader shared by the whole process, so the cache configuration
		// applied here also affects every other adapter that uses it.
		loader = ImageLoader.getInstance();
		File cacheDir = StorageUtils.getOwnCacheDirectory(context, "elshaddai");

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.discCache(new UnlimitedDiscCache(cacheDir))
				.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.memoryCache(new WeakMemoryCache()).enableLogging().build();

		loader.init(config);
		loader = ImageLoader.getInstance();
		// image_logo is shown while a row's image is loading, when its URL is null or empty, and
		// when loading fails. EXACTLY scales the bitmap down to the view's size, and RGB_565
		// stores two bytes per pixel.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_logo)
				.showImageOnFail(R.drawable.image_logo)
				.showStubImage(R.drawable.image_logo).resetViewBeforeLoading()
				.cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		loader.init(ImageLoaderConfiguration.createDefault(context));
	}

	@Override
	public int getCount() {
		// The row count comes from Title alone: null gives 0 rows, otherwise there is one row per
		// title.
		return  Title == null? 0:Title.length;
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View rowView = inflater.inflate(R.layout.row_category_videos, parent,
				false);
		TextView textView = (TextView) rowView
				.findViewById(R.id.text_title_article_item);
		ImageView imageView = (ImageView) rowView.findViewById(R.id.ImageView01);
		Typeface Oxygen_Bold = FontCache.get("Oxygen-Bold.otf", context);
		textView.setTypeface(Oxygen_Bold);
		/**
		 * Image loader for loading Images
		 * @param images url
		 */
		loader.displayImage(Images[position], imageView, options, null);
		// Title[position] sets the heading, so an Images entry and a Title entry at the same index
		// always end up in the same row.
		textView.setText(Title[position]);

		TextView description = (TextView) rowView
				.findViewById(R.id.text_desc_article_item);

		//Setting the typefaces
		Typeface Oxygen_Light = FontCache.get("Oxygen-Light.ttf", context);
		description.setTypeface(Oxygen_Light);
		// A Desc array shorter than Title throws ArrayIndexOutOfBoundsException here for the
		// trailing positions.
		description.setText(Desc[position]);
		return rowView;

	}
}
