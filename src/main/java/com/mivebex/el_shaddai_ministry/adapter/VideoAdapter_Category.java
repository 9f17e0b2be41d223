/*
 * Backs the video category list, where each row_category_videos row shows a category title, an
 * image loaded by URL and a description. All three are read at the same position from parallel
 * arrays. The constructor configures the shared image loader with a disc cache in the app's own
 * cache directory and image_logo fallbacks. getView inflates the row, sets Oxygen fonts from
 * FontCache and starts the asynchronous image load.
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
 * This adapter class is for handling the categroy layout list at Video catagory page
 * 
 */
public class VideoAdapter_Category extends ArrayAdapter<String>
{
	private final Context context;
	/**
	 * Title sets the row count through ArrayAdapter, so Cat_Images and Cat_Desc must hold at least
	 * as many entries, as getView indexes them with the same position.
	 */
	private final String[] Title;
	private final String[] Cat_Images;
	private final String[] Cat_Desc;
	private final String[] Cat_Id;
	/**
	 * Static and shared by every instance; each getView call overwrites it with its own context
	 * cast to Activity.
	 */
	static Activity activity;

	ImageLoader loader;
	DisplayImageOptions options;

	/**
	 * Contructor
	 * @param Title,Category id,Category images,Category descriptions
	 */
	public VideoAdapter_Category(Context context,String [] catid, String[] Title, String[] catimage,String[] catdesc)
	{
		// getCount is inherited from ArrayAdapter, so the number of rows equals Title.length.
		super(context, R.layout.row_category_videos, Title);
		this.context = context;
		this.Title = Title;
		this.Cat_Images = catimage;
		this.Cat_Desc = catdesc;
		this.Cat_Id=catid;
		// getInstance returns the process-wide loader, so the disc and memory cache settings built
		// below apply to every user of it.
		loader = ImageLoader.getInstance();
		File cacheDir = StorageUtils.getOwnCacheDirectory(context, "elshaddai");

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.discCache(new UnlimitedDiscCache(cacheDir))
				.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.memoryCache(new WeakMemoryCache()).enableLogging().build();

		loader.init(config);
		loader = ImageLoader.getInstance();
		// The image_logo drawable is shown while loading, for an empty URL and on failure; RGB_565
		// halves the memory of ARGB_8888 bitmaps.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_logo)
				.showImageOnFail(R.drawable.image_logo)
				.showStubImage(R.drawable.image_logo).resetViewBeforeLoading()
				.cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		loader.init(ImageLoaderConfiguration.createDefault(context));

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.row_category_videos, parent,
				false);

		// The cast throws ClassCastException unless the adapter was built with an Activity as its
		// context.
		activity= (Activity) context;
		
		TextView textView = (TextView) rowView
				.findViewById(R.id.text_title_article_item);
		Typeface Oxygen_Bold=FontCache.get("Oxygen-Bold.otf", context);
		textView.setTypeface(Oxygen_Bold);

		ImageView imageView = (ImageView) rowView.findViewById(R.id.ImageView01);
		// displayImage returns at once: resetViewBeforeLoading clears the view, image_logo shows
		// as a stub, and the bitmap replaces it when loaded.
		loader.displayImage(Cat_Images[position], imageView, options, null);
		textView.setText(Title[position]);

		TextView description = (TextView) rowView
				.findViewById(R.id.text_desc_article_item);

		Typeface Oxygen_Light=FontCache.get("Oxygen-Light.ttf", context);
		description.setTypeface(Oxygen_Light);
		// A Cat_Desc shorter than Title throws ArrayIndexOutOfBoundsException for the trailing
		// rows.
		description.setText(Cat_Desc[position]);
		return rowView;
	}

}
