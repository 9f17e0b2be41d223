/*
 * Displays one home-screen slide: a fragment that inflates row_videos_horzntl_livetv and loads the
 * image at imageUrl into it through the shared Universal Image Loader. Every load fades in over
 * 200 ms through the options' displayer. The nested listener also runs a 500 ms fade the first
 * time a given URI finishes loading, and it remembers the URIs it has seen in a static list that
 * all slides share.
 */
package com.mivebex.el_shaddai_ministry.adapter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivebex.el_shaddai_ministry.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * This adapter class for listing Home screen slider
 */
public final class PlaceSlideFragment extends Fragment {
	/**
	 * Set only by the two-argument constructor; with the no-argument constructor it stays null,
	 * and the options then show image_logo.
	 */
	String imageUrl;
	int Position;

	ImageLoader imageLoader;
	DisplayImageOptions options;

	public PlaceSlideFragment(String slide_image, int position) {
		imageUrl = slide_image;
		Position = position;

	}

	public PlaceSlideFragment() {
	}

	/**
	 * Adding the view in holders
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A new listener is made for each view, but its displayedImages list is static, so
		// first-display tracking spans every slide in the process.
		ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
		imageLoader = ImageLoader.getInstance();
		// resetViewBeforeLoading clears the ImageView before each load, and image_logo stands in
		// for an empty URL or a failed load.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_logo)
				.showImageOnFail(R.drawable.image_logo).resetViewBeforeLoading()
				.cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY)
				.displayer(new FadeInBitmapDisplayer(200)).build();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));

		View imageLayout = inflater.inflate(R.layout.row_videos_horzntl_livetv,
				container, false);
		ImageView imageView = (ImageView) imageLayout
				.findViewById(R.id.imageView3);
		// displayImage returns at once; the bitmap arrives later and is handed to
		// animateFirstListener.onLoadingComplete.
		imageLoader.displayImage(imageUrl, imageView, options,
				animateFirstListener);
		return imageLayout;
	}

	/**
	 * Image load listener
	 *
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static, so it lives for the whole process and is shared by every listener; the
		 * synchronized wrapper makes each contains and each add lock the list.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A null bitmap leaves the URI unrecorded, so a later successful load of the same URI
			// still counts as its first display.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				/**
				 * Fadein to disply slider item
				 */
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}
