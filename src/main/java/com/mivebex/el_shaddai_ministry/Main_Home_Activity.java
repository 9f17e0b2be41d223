/*
 * Builds the home screen fragment: a grid of tiles that each launch another screen, a scrolling
 * ticker, and an auto-scrolling slide pager with a page indicator. When online, the ticker is
 * filled by a Tickersroll task and the slides come from the static Mainsplash.Slide_* arrays
 * filled during the splash download. When offline, the ticker is collapsed and the slides are
 * rebuilt from the slide_cat database table. If no slide image is available, a single default
 * drawable is used. onCreateView assigns the tile fields that onViewCreated later attaches click
 * listeners to, so that order must hold. Analytics tracking starts in onStart and stops in onStop.
 */
package com.mivebex.el_shaddai_ministry;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.mivebex.el_shaddai_ministry.adapter.PlaceSlidesFragmentAdapter;
import com.mivebex.el_shaddai_ministry.helperclass.FontCache;
import com.mivebex.el_shaddai_ministry.helperclass.ScrollTextView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class Main_Home_Activity extends Fragment {

	/**
	 * Tile containers assigned in onCreateView and given click listeners in onViewCreated; they
	 * are null until onCreateView has run.
	 */
	LinearLayout facebook, livetv, prayer, videos, gallery, love, contactus,
			 donation, tvlisting, events, youths, aboutus;
	/**
	 * Passed as the data URI of an ACTION_VIEW intent, so whichever installed app handles this
	 * scheme plays the stream.
	 */
	final String httpLiveUrl = "rtsp://live.stream.example/ministry/STREAM_KEY.sdp";
	static String cat = null;
	static DatabaseHandler dh;
	int selected = 0;
	public static int cat_id_len;
	Typeface Roboto_medium;
	CirclePageIndicator mIndicator;
	AutoScrollViewPager mPager;
	static RelativeLayout layout_scroll;
	/**
	 * Static, so each new onCreateView overwrites it with the newest view, and code outside this
	 * fragment can reach it.
	 */
	public static ScrollTextView scrolltext;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.main_home_activity, container,
				false);

		// The ticker's container, collapsed below when there is no network.
		layout_scroll = (RelativeLayout) v.findViewById(R.id.linearLayout_scroll);
		scrolltext = (ScrollTextView) v.findViewById(R.id.scrolltext);
		
		Roboto_medium = FontCache.get("Roboto-Medium.ttf", getActivity());
		scrolltext.setTypeface(Roboto_medium);
		
		facebook = (LinearLayout) v.findViewById(R.id.faceboook_ll_id);
		livetv = (LinearLayout) v.findViewById(R.id.livetv_ll_id);
		prayer = (LinearLayout) v.findViewById(R.id.prayer_ll_id);
		videos = (LinearLayout) v.findViewById(R.id.videos_ll_id);
		gallery = (LinearLayout) v.findViewById(R.id.gallery_ll_id);
		love = (LinearLayout) v.findViewById(R.id.love_ll_id);
		donation = (LinearLayout) v.findViewById(R.id.donation_ll_id);
		tvlisting = (LinearLayout) v.findViewById(R.id.tvlisting_ll_id);
		events = (LinearLayout) v.findViewById(R.id.events_ll_id);
		youths = (LinearLayout) v.findViewById(R.id.youths_ll_id);
		aboutus = (LinearLayout) v.findViewById(R.id.aboutus_ll_id);
		contactus = (LinearLayout) v.findViewById(R.id.contactus_ll_id);

		// The local names love, donation and youths shadow the fields of the same names in this
		// method only; the fields still hold the LinearLayouts found above.
		TextView fb = (TextView) v.findViewById(R.id.fb_tv_id);
		TextView vid = (TextView) v.findViewById(R.id.vid_tv_id);
		TextView gal = (TextView) v.findViewById(R.id.gal_tv_id);
		TextView pray = (TextView) v.findViewById(R.id.pray_tv_id);
		TextView love = (TextView) v.findViewById(R.id.love_tv_id);
		TextView donation = (TextView) v.findViewById(R.id.donation_tv_id);
		TextView event = (TextView) v.findViewById(R.id.event_tv_id);
		TextView youths = (TextView) v.findViewById(R.id.youths_tv_id);
		TextView liv = (TextView) v.findViewById(R.id.ltv_tv_id);
		TextView tvlist = (TextView) v.findViewById(R.id.tvlist_tv_id);
		TextView about = (TextView) v.findViewById(R.id.about_tv_id);
		TextView contact = (TextView) v.findViewById(R.id.cont_tv_id);

		Typeface oxygen_light = FontCache.get("Oxygen-Light.ttf", getActivity());

		fb.setTypeface(oxygen_light);
		vid.setTypeface(oxygen_light);
		gal.setTypeface(oxygen_light);
		pray.setTypeface(oxygen_light);
		love.setTypeface(oxygen_light);
		donation.setTypeface(oxygen_light);
		event.setTypeface(oxygen_light);
		youths.setTypeface(oxygen_light);
		liv.setTypeface(oxygen_light);
		tvlist.setTypeface(oxygen_light);
		about.setTypeface(oxygen_light);
		contact.setTypeface(oxygen_light);
		// Online, the Tickersroll task fills the ticker. Offline, the height is set to 0 as well
		// as INVISIBLE, because INVISIBLE alone would still reserve the ticker's space.
		if(Utils.isNetworkAvailable(getActivity()))
		{
		new Tickersroll(getActivity()).execute();
		}
		else
		{
		MainActivity.val = false;
		final ViewGroup.LayoutParams params = layout_scroll.getLayoutParams();
		params.height = 0;
		layout_scroll.setVisibility(View.INVISIBLE);
		}

		// Static handle, replaced on every onCreateView, used below to read the cached slides.
		dh = new DatabaseHandler(getActivity());

		// The online branch is empty because the slides are already in Mainsplash's static arrays
		// from the splash download. Offline, they are reread from the slide_cat rows that
		// Mainsplash cached.
		if (Utils.isNetworkAvailable(getActivity())) {
		} else {

			List<String> slidename = new ArrayList<String>();
			List<String> slideimage = new ArrayList<String>();

			slidename = dh.getData(2, "slide_cat");
			slideimage = dh.getData(3, "slide_cat");

			int i;

			// Each array is sized from its own list before the emptiness check. With 3 names and 0
			// images, Slide_name keeps 3 null entries and Slide_image has length 0, so the
			// default-image block below applies.
			Mainsplash.Slide_name = new String[slidename.size()];
			Mainsplash.Slide_image = new String[slideimage.size()];

			if (slidename.size() == 0 || slideimage.size() == 0) {
			} else {

				for (i = 0; i < slidename.size(); i++)
					Mainsplash.Slide_name[i] = slidename.get(i);

				for (i = 0; i < slideimage.size(); i++)
					Mainsplash.Slide_image[i] = slideimage.get(i);

			}
		}

		
		if (Mainsplash.Slide_image.length == 0) {

			try {
				Mainsplash.Slide_image = new String[1];
				Mainsplash.Slide_image[0] = "drawable://" + R.drawable.slide_default;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		

		mPager = (AutoScrollViewPager) v.findViewById(R.id.pager);
		// getChildFragmentManager is used because the slide pages are fragments nested inside this
		// fragment.
		PlaceSlidesFragmentAdapter mAdapter = new PlaceSlidesFragmentAdapter(
				getActivity(), getChildFragmentManager());
		mPager.setAdapter(mAdapter);
		mIndicator = (CirclePageIndicator) v.findViewById(R.id.indicator);
		mIndicator.setViewPager(mPager);

		mIndicator.setSnap(true);

		// The first automatic scroll comes after 5000 ms, and later ones every 7000 ms.
		mPager.startAutoScroll(5000);
		mPager.setInterval(7000);
		mPager.setSlideBorderMode(2); 
		mPager.setBorderAnimation(false); 


		// Placeholder listener; all three callbacks do nothing.
		mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		return v;
	}


	/**
	 * Listeners are attached here, after onCreateView has filled the tile fields.
	 */
	@Override
	@SuppressLint("ResourceAsColor")
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		facebook.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Opens the page URL in Gallery_Web_View, which reads it from the "link" extra.
				Intent fb = new Intent(getActivity(), Gallery_Web_View.class);
				fb.putExtra("link",
						"https://www.facebook.com/examplechurchpage");
				startActivity(fb);

			}
		});

		tvlisting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The schedule screen opens only when online. Otherwise it shows the no-network
				// dialog, and its OK text closes it. findViewById on the dialog works after
				// setContentView, so lookups after show() find the views.
				if (Utils.isNetworkAvailable(getActivity())) {
					// net available
					Intent tvschedule = new Intent(getActivity(),
							Tv_Schedule.class);
					startActivity(tvschedule);

				} else {
					// net not available

					final Dialog alert_dialog = new Dialog(getActivity());
					alert_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					alert_dialog.setContentView(R.layout.dialog_nonetwork);
					alert_dialog.show();

					TextView no_net = (TextView) alert_dialog
							.findViewById(R.id.nonet_tv_id);
					TextView ok = (TextView) alert_dialog
							.findViewById(R.id.ok_tv_id);

					Typeface light = FontCache.get("Oxygen-Light.ttf",
							getActivity());
					no_net.setTypeface(light);

					ok.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							alert_dialog.cancel();
						}
					});

				}

			}
		});

		contactus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// MoreActivities picks its content from the "about" extra: 0 here for contact, 1
				// for about us, 2 for donation.
				Intent intent = new Intent(getActivity(), MoreActivities.class);
				intent.putExtra("about", 0);
				startActivity(intent);

				// Sends an analytics event with a category, an action, a blank label and no value.
				EasyTracker easyTracker = EasyTracker.getInstance(getActivity());
				easyTracker.send(MapBuilder.createEvent("ContactUs",
						"ContactUs_Click", // Action
						" ", 
						null)
				.build());

			}
		});

		aboutus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getActivity(), MoreActivities.class);
				intent.putExtra("about", 1);
				startActivity(intent);

				EasyTracker easyTracker = EasyTracker.getInstance(getActivity());
				easyTracker.send(MapBuilder.createEvent("AboutUs",
						"AboutUs_Click", // Action
						" ", 
						null)
				.build());

			}
		});

		donation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getActivity(), MoreActivities.class);
				intent.putExtra("about", 2);
				startActivity(intent);

				EasyTracker easyTracker = EasyTracker.getInstance(getActivity());
				easyTracker.send(MapBuilder.createEvent("Donation",
						"Donation_Click", // Action
						" ", 
						null)
				.build());

			}
		});

		livetv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Only the live TV tile has this listener, so only this case can match.
				switch (v.getId()) {

				case R.id.livetv_ll_id:
					if (Utils.isNetworkAvailable(getActivity())) {
						Intent iPlayer = new Intent(Intent.ACTION_VIEW);
						iPlayer.setData(Uri.parse(httpLiveUrl));
						// Catches ActivityNotFoundException, which startActivity throws when no
						// installed app can handle the stream URI, and shows a toast instead of
						// crashing.
						try {
							startActivity(iPlayer);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(getActivity(), "No app found to play the live TV stream",
									Toast.LENGTH_SHORT).show();
						}
					} else
						Toast.makeText(
								getActivity(),
								"You are in Offline mode. Please check your Internet Connecition",
								Toast.LENGTH_SHORT).show();

					break;

				}
			}
		});

		gallery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Gallery, videos, love, youths and events open without a network check, unlike
				// the prayer and TV schedule tiles.
				Intent gallery = new Intent(getActivity(),
						Gallery_Image_Activity.class);
				startActivity(gallery);
			}
		});

		videos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent videos = new Intent(getActivity(),
						Gallery_Category_Activity.class);
				startActivity(videos);
			}
		});

		prayer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Same online check and no-network dialog as the TV schedule tile.
				if (Utils.isNetworkAvailable(getActivity())) {
					// net available
					Intent prayer = new Intent(getActivity(),
							Prayer_Request.class);
					startActivity(prayer);

				} else {
					// net not available

					final Dialog alert_dialog = new Dialog(getActivity());
					alert_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					alert_dialog.setContentView(R.layout.dialog_nonetwork);
					alert_dialog.show();

					TextView no_net = (TextView) alert_dialog
							.findViewById(R.id.nonet_tv_id);
					TextView ok = (TextView) alert_dialog
							.findViewById(R.id.ok_tv_id);

					Typeface light = FontCache.get("Oxygen-Light.ttf",
							getActivity());
					no_net.setTypeface(light);

					ok.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							alert_dialog.cancel();
						}
					});

				}
			}
		});

		love.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent love = new Intent(getActivity(),
						Gallery_GodsLove_Activity.class);
				startActivity(love);
			}
		});

		youths.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent youths = new Intent(getActivity(),
						Gallery_Youths_Activity.class);
				startActivity(youths);
			}
		});

		events.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent events = new Intent(getActivity(),
						Gallery_Events_Activity.class);
				startActivity(events);
			}
		});

	}

	/**
	 * Public no-argument constructor, which Android needs to re-create the fragment.
	 */
	public Main_Home_Activity() {
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop, so the tracker sees the host activity's visible
		// period.
		EasyTracker.getInstance(getActivity()).activityStart(getActivity());
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(getActivity()).activityStop(getActivity());
	}

}
