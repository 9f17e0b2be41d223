package com.mivebex.el_shaddai_ministry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

	@Test
	public void offlineSplashOpensHomeWithTilesAndFallbackSlide() throws Exception {
		// Offline from the start, so no slides are fetched or cached and only the fallback
		// drawable is left.
		AppTestSupport.goOffline();
		MainActivity home = AppTestSupport.startFromLauncher(new Intent(Intent.ACTION_MAIN)).get();

		assertEquals("FACEBOOK", ((TextView) home.findViewById(R.id.fb_tv_id)).getText().toString());
		assertEquals("TV LISTING", ((TextView) home.findViewById(R.id.tvlist_tv_id)).getText().toString());
		assertEquals(1, ((ViewPager) home.findViewById(R.id.pager)).getAdapter().getCount());
		assertArrayEquals(new String[] { "drawable://" + R.drawable.slide_default }, Mainsplash.Slide_image);
	}
}
