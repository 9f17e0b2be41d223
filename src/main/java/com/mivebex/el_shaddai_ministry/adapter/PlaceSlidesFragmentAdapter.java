/*
 * Feeds the home screen pager one PlaceSlideFragment per entry of the static
 * Mainsplash.Slide_image array, with its index, so that array must be filled before the pager asks
 * for its count.
 */
package com.mivebex.el_shaddai_ministry.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mivebex.el_shaddai_ministry.Mainsplash;

/**
 * The home screen's slides: one PlaceSlideFragment per image of Mainsplash.Slide_image.
 */
public class PlaceSlidesFragmentAdapter extends FragmentPagerAdapter {

	public PlaceSlidesFragmentAdapter(Context context, FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls getItem only for a position it holds no fragment for yet.
		return new PlaceSlideFragment(Mainsplash.Slide_image[position], position);
	}

	@Override
	public int getCount() {
		return Mainsplash.Slide_image.length;
	}
}
