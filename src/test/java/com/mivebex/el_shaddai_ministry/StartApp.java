package com.mivebex.el_shaddai_ministry;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the dashboard stand-in, launches Mainsplash under Robolectric as the launcher does, lets the
 * splash finish, and prints what the home screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestSupport {

	private static final int[] TILE_CAPTIONS = { R.id.fb_tv_id, R.id.ltv_tv_id, R.id.pray_tv_id,
			R.id.vid_tv_id, R.id.gal_tv_id, R.id.love_tv_id, R.id.tvlist_tv_id, R.id.event_tv_id,
			R.id.youths_tv_id, R.id.about_tv_id, R.id.cont_tv_id, R.id.donation_tv_id };

	@Test
	public void start() throws Exception {
		// The launcher category makes this the same intent the launcher sends.
		MainActivity home = AppTestSupport.startFromLauncher(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).get();
		final TextView ticker = (TextView) home.findViewById(R.id.scrolltext);
		try {
			// waitFor fails with AssertionError when no text appears; that error is caught so the
			// screen is still printed.
			AppTestSupport.waitFor(() -> ticker.getText().length() > 0);
		} catch (AssertionError noTicker) {
			// offline, or the server had no ticker entries
		}
		StringBuilder screen = new StringBuilder("Home screen\n  tiles:");
		// Captions are printed in this order, left to right and row by row.
		for (int id : TILE_CAPTIONS) {
			screen.append(" [").append(((TextView) home.findViewById(id)).getText()).append(']');
		}
		screen.append("\n  ticker: ").append(ticker.getText());
		screen.append("\n  slides: ").append(((ViewPager) home.findViewById(R.id.pager)).getAdapter().getCount());
		System.out.println(screen);
	}
}
