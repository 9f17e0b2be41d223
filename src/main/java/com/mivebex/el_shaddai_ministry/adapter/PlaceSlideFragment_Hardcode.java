/*
 * Shows one home-screen slide from a drawable resource instead of a URL. It inflates the same
 * row_videos_horzntl_livetv layout, sets imageResourceId directly on its ImageView and styles the
 * click_livetv_id label with Roboto-Bold plus a bold style.
 */
package com.mivebex.el_shaddai_ministry.adapter;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivebex.el_shaddai_ministry.R;
import com.mivebex.el_shaddai_ministry.helperclass.FontCache;

/**
 * This adapter class for listing Home screen slider
 */
public final class PlaceSlideFragment_Hardcode extends Fragment
{
	int imageResourceId;
	int Position;
	Typeface Roboto_Bold;
	public PlaceSlideFragment_Hardcode(int slide_image, int position)
	{
		// A drawable resource id that onCreateView passes straight to setImageResource, with no
		// image loader or cache involved.
		imageResourceId = slide_image;
		Position = position;

	}

	public PlaceSlideFragment_Hardcode()
	{
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View imageLayout = inflater.inflate(R.layout.row_videos_horzntl_livetv,
				container, false);
		ImageView imageView = (ImageView) imageLayout
				.findViewById(R.id.imageView3);
		imageView.setImageResource(imageResourceId);
		
		 // getActivity supplies the context for FontCache; onCreateView runs while the fragment is
		 // attached, so an Activity is available at this point.
		 Roboto_Bold=FontCache.get("Roboto-Bold.ttf", getActivity());
		
		TextView click_livetv_id=(TextView) imageLayout.findViewById(R.id.click_livetv_id);
		click_livetv_id.setTypeface(Roboto_Bold, Typeface.BOLD);
		return imageLayout;
	}

}
