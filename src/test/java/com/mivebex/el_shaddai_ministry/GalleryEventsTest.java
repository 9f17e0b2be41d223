/*
 * Drives the gallery and events screens from the home tiles against DashboardServer and checks
 * what they show and what they write to the cache tables "images", "images-sub7" and "events_db".
 * Offline tests first visit a screen online to fill its cache, then drop the network and start it
 * again, expecting cached data or the no-network dialog.
 */
package com.mivebex.el_shaddai_ministry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivebex.el_shaddai_ministry.helperclass.PhotoViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryEventsTest extends AppTestSupport {

	private static final List<String> ALBUMS = Arrays.asList("Christmas Service", "Baptism");

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Taps an album and opens the photo view it asks for, once its photos are loaded. */
	private static PhotoViewActivity openAlbum(ListView albums, int position) throws Exception {
		shadowOf(albums).performItemClick(position);
		// The photo screen is asked for only after the album's photos load in the background, so
		// the test waits for that start request.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return openNext(PhotoViewActivity.class);
	}

	/** Title and description of the photo the pager shows. */
	private static String shownPhoto(PhotoViewActivity photos) throws Exception {
		final ViewPager pager = (ViewPager) contentView(photos);
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			// The pager keeps neighbouring pages as children too, so the shown one is the child
			// whose left edge sits at the scroll offset; null means none lines up.
			if (page.getLeft() == pager.getScrollX()) {
				return text(page, R.id.photo_title) + " / " + text(page, R.id.photo_description);
			}
		}
		return null;
	}

	@Test
	public void galleryListsAlbumsAndOpensTheirPhotos() throws Exception {
		launchHome().findViewById(R.id.gallery_ll_id).performClick();
		ListView albums = filledList(openNext(Gallery_Image_Activity.class), R.id.listView1);
		assertEquals(ALBUMS, items(albums));
		assertEquals("Baptism", text(albums.getAdapter().getView(1, null, albums), R.id.text_title_article_item));
		assertEquals("Water baptism at the river", text(albums.getAdapter().getView(1, null, albums), R.id.text_desc_article_item));
		// Album titles land in column 2 of table "images", in list order.
		assertEquals(ALBUMS, Gallery_Image_Activity.dh.getData(2, "images"));

		PhotoViewActivity photos = openAlbum(albums, 0);
		// Opening the first album caches its photo titles in table "images-sub7".
		assertEquals(Arrays.asList("Carols", "Nativity"), Gallery_Image_Activity.dh.getData(2, "images-sub7"));
		assertEquals("Carols / The choir sings", shownPhoto(photos));
		((ViewPager) contentView(photos)).setCurrentItem(1, false);
		// Running the main looper lets the pager lay out the page it moved to before it is read.
		shadowOf(photos.getMainLooper()).idle();
		assertEquals("Nativity / The children's play", shownPhoto(photos));
	}

	@Test
	public void offlineGalleryShowsCachedAlbumsAndPhotos() throws Exception {
		launchHome().findViewById(R.id.gallery_ll_id).performClick();
		openAlbum(filledList(openNext(Gallery_Image_Activity.class), R.id.listView1), 0);
		// The album list and the first album's photos are now cached; the second album was never
		// opened.
		AppTestSupport.goOffline();

		ListView albums = (ListView) start(Gallery_Image_Activity.class, new Intent()).get().findViewById(R.id.listView1);
		assertEquals("No network connection.You are viewing offline data", ShadowToast.getTextOfLatestToast());
		assertEquals(ALBUMS, items(albums));
		assertEquals("Carols / The choir sings", shownPhoto(openAlbum(albums, 0)));

		// The second album has no cached photos, so the tap ends in the no-network dialog, which
		// appears after background work, hence the wait.
		shadowOf(albums).performItemClick(1);
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals(NO_NETWORK, dialogText(R.id.nonet_tv_id));
	}

	@Test
	public void failedAlbumFetchShowsItsCachedPhotosNotAnotherAlbums() throws Exception {
		launchHome().findViewById(R.id.gallery_ll_id).performClick();
		ListView albums = filledList(openNext(Gallery_Image_Activity.class), R.id.listView1);
		openAlbum(albums, 1);
		openAlbum(albums, 0);
		// Album 1 then album 0 were fetched, so album 0's photos are the latest loaded; from here
		// every request gets the server's "missing" reply and the fetch fails.
		answerEveryRequestWith("missing");

		// The failed fetch must fall back to album 1's own cached photos, not the last ones
		// loaded.
		assertEquals("At the River / Twelve were baptised", shownPhoto(openAlbum(albums, 1)));
		assertEquals("No network connection.You are viewing offline data", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eventsListDayMonthAndTitleAndTapShowsDescription() throws Exception {
		launchHome().findViewById(R.id.events_ll_id).performClick();
		Activity events = openNext(Gallery_Events_Activity.class);
		ListView list = filledList(events, R.id.listView1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("24 DEC Christmas Convention", text(row, R.id.date_tv_id) + " " + text(row, R.id.month_tv_id)
				+ " " + text(row, R.id.tittle_tv_id));
		// Event titles are cached in column 4 of "events_db".
		assertEquals(Arrays.asList("Christmas Convention", "Watch Night Service", "Youth Camp"),
				Gallery_Events_Activity.dh.getData(4, "events_db"));

		shadowOf(list).performItemClick(1);
		assertEquals("Prayer into the new year", dialogText(R.id.desc_tv_id));
	}

	@Test
	public void offlineEventsComeFromTheCache() throws Exception {
		launchHome().findViewById(R.id.events_ll_id).performClick();
		filledList(openNext(Gallery_Events_Activity.class), R.id.listView1);
		// Emptying the static title array kept from the online visit means the offline list can
		// only come from the cache.
		Gallery_Events_Activity.Tittle = new String[0];
		AppTestSupport.goOffline();

		ListView list = filledList(start(Gallery_Events_Activity.class, new Intent()).get(), R.id.listView1);
		assertEquals(Arrays.asList("Christmas Convention", "Watch Night Service", "Youth Camp"), items(list));
		assertEquals("MAY", text(list.getAdapter().getView(2, null, list), R.id.month_tv_id));
	}

	@Test
	public void offlineWithNothingCachedShowsNoNetworkDialog() throws Exception {
		AppTestSupport.goOffline();
		start(Gallery_Image_Activity.class, new Intent());
		// The gallery shows this dialog while starting, so no wait is needed; the events screen
		// shows it later and is waited for.
		assertEquals(NO_NETWORK, dialogText(R.id.nonet_tv_id));

		// Reset so the next latest dialog is the events screen's, not the gallery's.
		ShadowDialog.reset();
		start(Gallery_Events_Activity.class, new Intent());
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals(NO_NETWORK, dialogText(R.id.nonet_tv_id));
	}
}
