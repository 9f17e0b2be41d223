/*
 * Launches the app through the launcher intent and checks what the splash leaves behind: the
 * static arrays on Mainsplash, and the news_cat, youth_cat and slide_cat tables where column 2
 * holds ids and column 3 holds names or URLs. The tests cover an online start, an offline start
 * that uses those tables, and a stopped server. Slide_image is static, so it is emptied before
 * each test and after the first launch to force a reload.
 */
package com.mivebex.el_shaddai_ministry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.mivebex.el_shaddai_ministry.helperclass.ScrollTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashHomeTest extends AppTestSupport {

	/**
	 * Slide URLs in the order the splash is expected to store them.
	 */
	private static final String[] SLIDES = { "http://dashboard.example/dashboard/uploads/slides/worship.jpg",
			"http://dashboard.example/dashboard/uploads/slides/camp.jpg",
			"http://dashboard.example/dashboard/uploads/slides/charity.jpg" };

	@Before
	public void freshProcess() {
		// Empties the static array so nothing from an earlier launch in this JVM looks like
		// freshly loaded slides.
		Mainsplash.Slide_image = new String[0];
	}

	private static MainActivity launch() throws Exception {
		return AppTestSupport.startFromLauncher(new Intent(Intent.ACTION_MAIN)).get();
	}

	@Test
	public void onlineSplashStoresCategoriesAndSlides() throws Exception {
		MainActivity home = launch();

		String[] categories = { "Sunday Sermons", "Worship Songs", "Youth", "Gods Love Charity", "Testimonies" };
		assertArrayEquals(categories, Mainsplash.CatName);
		assertEquals(Arrays.asList(categories), Mainsplash.dh.getData(3, "news_cat"));
		// Ids 1 to 5 line up with the category names above, in the same order.
		assertEquals(Arrays.asList("1", "2", "3", "4", "5"), Mainsplash.dh.getData(2, "news_cat"));
		assertArrayEquals(new String[] { "Youth Camp", "Youth Worship" }, Mainsplash.Youth_CatName);
		assertEquals(Arrays.asList("11", "12"), Mainsplash.dh.getData(2, "youth_cat"));
		assertArrayEquals(SLIDES, Mainsplash.Slide_image);
		assertEquals(Arrays.asList(SLIDES), Mainsplash.dh.getData(3, "slide_cat"));
		assertEquals("GALLERY", ((TextView) home.findViewById(R.id.gal_tv_id)).getText().toString());
	}

	@Test
	public void onlineHomeScrollsTheTickerAndHoldsOneSlidePerSlider() throws Exception {
		MainActivity home = launch();
		final ScrollTextView ticker = (ScrollTextView) home.findViewById(R.id.scrolltext);
		// The ticker fills after home opens, so its text is awaited before it is read.
		AppTestSupport.waitFor(() -> ticker.getText().length() > 0);

		assertEquals("Christmas Convention from 24 December --- Watch Night Service on 31 December"
				+ " --- Youth camp registration is open --- ", ticker.getText().toString());
		assertEquals(View.VISIBLE, home.findViewById(R.id.linearLayout_scroll).getVisibility());
		int start = ticker.getScrollX();
		// Moves the main looper clock forward one second; computeScroll then applies the
		// scroller's new position.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		ticker.computeScroll();
		assertNotEquals(start, ticker.getScrollX());
		// One pager page per stored slide.
		assertEquals(3, ((ViewPager) home.findViewById(R.id.pager)).getAdapter().getCount());
	}

	@Test
	public void offlineHomeHidesTickerAndShowsCachedSlides() throws Exception {
		// The first online launch fills slide_cat; the array is then cleared so the offline launch
		// has to rebuild it from the table.
		launch();
		Mainsplash.Slide_image = new String[0];
		AppTestSupport.goOffline();
		MainActivity home = launch();

		View strip = home.findViewById(R.id.linearLayout_scroll);
		assertEquals(View.INVISIBLE, strip.getVisibility());
		// Zero height besides INVISIBLE, so the hidden ticker strip takes no space.
		assertEquals(0, strip.getLayoutParams().height);
		assertArrayEquals(SLIDES, Mainsplash.Slide_image);
		assertEquals(3, ((ViewPager) home.findViewById(R.id.pager)).getAdapter().getCount());
	}

	@Test
	public void failedRequestsStillOpenHomeWithFallbackSlide() throws Exception {
		// With the server stopped every request fails, yet home still opens with the single
		// default drawable slide and nothing in news_cat.
		server.stop();
		MainActivity home = launch();

		assertArrayEquals(new String[] { "drawable://" + R.drawable.slide_default }, Mainsplash.Slide_image);
		assertEquals(1, ((ViewPager) home.findViewById(R.id.pager)).getAdapter().getCount());
		assertEquals(0, Mainsplash.dh.getData(2, "news_cat").size());
	}
}
