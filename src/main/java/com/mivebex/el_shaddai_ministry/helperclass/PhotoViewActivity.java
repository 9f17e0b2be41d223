/*
 * Reads three parallel string arrays from the intent and shows them in a ViewPager, one inflated
 * page per image with its title and description. The adapter adds and removes pages as the pager
 * scrolls, and each page's image is fetched by the shared ImageLoader.
 */
package com.mivebex.el_shaddai_ministry.helperclass;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivebex.el_shaddai_ministry.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Swipeable photos of an album, each with its title and description. Extras: "Image", "Title" and
 * "Des" as String arrays, and "Current", the index of the first photo shown, as a String.
 */
public class PhotoViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String[] images = getIntent().getStringArrayExtra("Image");
		final String[] titles = getIntent().getStringArrayExtra("Title");
		final String[] descriptions = getIntent().getStringArrayExtra("Des");
		final ImageLoader loader = ImageLoader.getInstance();
		// Only the first init of the shared loader takes effect.
		loader.init(ImageLoaderConfiguration.createDefault(this));
		// An empty or failing image address shows the logo instead; cacheOnDisc keeps fetched
		// images on disk for later views.
		final DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_logo)
				.showImageOnFail(R.drawable.image_logo).cacheOnDisc().build();

		ViewPager pager = new ViewPager(this);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				// titles and descriptions are read at the same position, so each must be at least
				// as long as images.
				return images.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the page view itself as its key, so identity is the
				// whole check.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View page = getLayoutInflater().inflate(R.layout.photo_page, container, false);
				((TextView) page.findViewById(R.id.photo_title)).setText(titles[position]);
				((TextView) page.findViewById(R.id.photo_description)).setText(descriptions[position]);
				loader.displayImage(images[position], (ImageView) page.findViewById(R.id.photo_image), options);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// "Current" must hold a decimal index; a null or non-numeric extra makes parseInt throw
		// before any content is set.
		pager.setCurrentItem(Integer.parseInt(getIntent().getStringExtra("Current")));
		setContentView(pager);
	}
}
