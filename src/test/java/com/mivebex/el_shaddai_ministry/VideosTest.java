/*
 * Walks the video screens from the home tiles: the category list, each category's video list, the
 * drop-down that reloads another category, the YouTube player, the share chooser, and the youth
 * and charity galleries. Each screen is run online, offline or with failing replies. The drop-down
 * popups, the charity names and category, and the database handlers are static fields, so tests
 * reach them directly, and some tests clear them first. openCategory and rowTitle read rows by
 * building new adapter views.
 */
package com.mivebex.el_shaddai_ministry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivebex.el_shaddai_ministry.helperclass.YouTubePlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideosTest extends AppTestSupport {

	/** Home, the videos tile, then the category at that position of the list. */
	private static Gallery_Videos_Activity openCategory(int position) throws Exception {
		launchHome().findViewById(R.id.videos_ll_id).performClick();
		ListView categories = (ListView) openNext(Gallery_Category_Activity.class).findViewById(R.id.listView1);
		// Only three of the five categories the splash stores appear here; Youth and Gods Love
		// Charity are left out.
		assertEquals(Arrays.asList("Sunday Sermons", "Worship Songs", "Testimonies"), items(categories));
		shadowOf(categories).performItemClick(position);
		return openNext(Gallery_Videos_Activity.class);
	}

	private static String rowTitle(ListView list, int position) {
		// A new row view each time, so waitFor sees the title of the latest load.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.text_title_article_item)).getText().toString();
	}

	@Test
	public void categoryTapListsItsVideosWithTheirAge() throws Exception {
		ListView videos = filledList(openCategory(0), R.id.listView1);

		assertEquals(Arrays.asList("Walking by Faith", "The Good Shepherd"), items(videos));
		View row = videos.getAdapter().getView(1, null, videos);
		assertEquals("The Good Shepherd", ((TextView) row.findViewById(R.id.text_title_article_item)).getText().toString());
		// The second line of a row gives the video's age and ends with "ago".
		assertTrue(((TextView) row.findViewById(R.id.text_category_article_item)).getText().toString().endsWith("ago"));
	}

	@Test
	public void offlineCategoryTapOnlyToasts() throws Exception {
		// Home is launched online first so the category data exists before the screen is started
		// offline.
		launchHome();
		AppTestSupport.goOffline();
		Gallery_Category_Activity categories = start(Gallery_Category_Activity.class, new Intent()).get();
		shadowOf((ListView) categories.findViewById(R.id.listView1)).performItemClick(0);

		assertEquals("No network connection.Video cannot be viewed in offline mode", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void dropDownShowsCategoriesAndLoadsThePickedOne() throws Exception {
		Gallery_Videos_Activity activity = openCategory(0);
		final ListView videos = filledList(activity, R.id.listView1);
		activity.findViewById(R.id.cat_drop_iv_id).performClick();
		// The popup is a static field, so its list is read without going through the activity.
		ListView dropDown = (ListView) Gallery_Videos_Activity.popupWindowNew.getContentView();

		assertEquals(Arrays.asList("Sunday Sermons", "Worship Songs", "Testimonies"), items(dropDown));
		// Item 1 is Worship Songs; its videos replace the Sunday Sermons rows in the same
		// ListView.
		dropDown.performItemClick(dropDown.getAdapter().getView(1, null, dropDown), 1, 1);
		// Loading is asynchronous, so the test waits for the new first title.
		waitFor(() -> rowTitle(videos, 0).equals("Great Is Thy Faithfulness"));
		assertTrue(!Gallery_Videos_Activity.popupWindowNew.isShowing());
	}

	@Test
	public void videoTapPlaysItsYouTubeIdOrSaysWhyNot() throws Exception {
		Gallery_Videos_Activity activity = openCategory(0);
		ListView videos = filledList(activity, R.id.listView1);
		shadowOf(videos).performItemClick(0);
		YouTubePlayerActivity player = openNext(YouTubePlayerActivity.class);
		assertEquals("aBcDeFgHiJ1", player.getIntent().getStringExtra("video_id"));
		// The player's content view is a WebView that loads the embed URL built from the video_id
		// extra.
		WebView page = (WebView) contentView(player);
		assertEquals("https://www.youtube.com/embed/aBcDeFgHiJ1", shadowOf(page).getLastLoadedUrl());

		// Loads category "5" into the same activity; tapping its first video shows the player
		// error toast instead of opening the player.
		new GetVideos(activity, "5").execute();
		waitFor(() -> rowTitle(videos, 0).equals("Healed and Restored"));
		shadowOf(videos).performItemClick(0);
		assertEquals("There was an error initializing the YouTubePlayer", ShadowToast.getTextOfLatestToast());

		AppTestSupport.goOffline();
		shadowOf(videos).performItemClick(0);
		assertEquals(NO_NETWORK, dialogText(R.id.nonet_tv_id));
		// The player start was already consumed by openNext, so null here means the offline tap
		// started nothing.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void shareOffersTheVideosTitleAndUrl() throws Exception {
		ListView videos = filledList(openCategory(0), R.id.listView1);
		// Share button of row 1 (The Good Shepherd).
		videos.getAdapter().getView(1, null, videos).findViewById(R.id.share_button).performClick();
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the actual share intent, which carries the title as subject and a
		// youtu.be link built from the video id.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("The Good Shepherd", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("https://youtu.be/aBcDeFgHiJ2", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void youthsTileListsYouthCategoriesAndTheirVideos() throws Exception {
		launchHome().findViewById(R.id.youths_ll_id).performClick();
		Gallery_Youths_Activity youths = openNext(Gallery_Youths_Activity.class);
		// The youth screen first shows an intro text in the dialog view.
		assertTrue(dialogText(R.id.nonet_tv_id).startsWith("YP4C is a powerful youth movement"));
		ListView categories = (ListView) youths.findViewById(R.id.listView1);
		assertEquals(Arrays.asList("Youth Camp", "Youth Worship"), items(categories));

		shadowOf(categories).performItemClick(0);
		Gallery_YouthsVideo_Activity activity = openNext(Gallery_YouthsVideo_Activity.class);
		// "11" is the first youth category id the splash stores in youth_cat.
		assertEquals("11", activity.getIntent().getStringExtra("vid_id"));
		final ListView videos = filledList(activity, R.id.listView1);
		assertEquals(Arrays.asList("Camp Highlights"), items(videos));

		activity.findViewById(R.id.cat_drop_iv_id).performClick();
		ListView dropDown = (ListView) Gallery_YouthsVideo_Activity.popupWindowNew.getContentView();
		assertEquals(Arrays.asList("Youth Camp", "Youth Worship"), items(dropDown));
		dropDown.performItemClick(dropDown.getAdapter().getView(1, null, dropDown), 1, 1);
		waitFor(() -> rowTitle(videos, 0).equals("Night of Worship"));
	}

	@Test
	public void godsLoveTileListsCharityVideosAndKeepsThemForOffline() throws Exception {
		launchHome().findViewById(R.id.love_ll_id).performClick();
		Gallery_GodsLove_Activity online = openNext(Gallery_GodsLove_Activity.class);
		assertTrue(dialogText(R.id.nonet_tv_id).contains("helping hand to the poor and needy"));
		List<String> titles = Arrays.asList("Midday Meals at the Hospital", "Keys of a New Home");
		assertEquals(titles, items(filledList(online, R.id.listView1)));
		// Column 2 of love_db keeps the charity titles for offline use.
		assertEquals(titles, Gallery_GodsLove_Activity.dh.getData(2, "love_db"));

		// Clearing the static names makes the offline screen rely on the stored love_db rows, not
		// on memory.
		Gallery_GodsLove_Activity.Name = new String[0];
		AppTestSupport.goOffline();
		Gallery_GodsLove_Activity offline = start(Gallery_GodsLove_Activity.class, new Intent()).get();
		assertEquals(titles, items(filledList(offline, R.id.listView1)));
	}

	@Test
	public void failedVideoLoadsShowNoVideosOfAnEarlierLoad() throws Exception {
		Gallery_Videos_Activity videos = openCategory(0);
		// Every screen is filled once so any leftover rows from an earlier load would still show.
		filledList(videos, R.id.listView1);
		launchHome().findViewById(R.id.youths_ll_id).performClick();
		shadowOf((ListView) openNext(Gallery_Youths_Activity.class).findViewById(R.id.listView1)).performItemClick(0);
		Gallery_YouthsVideo_Activity youths = openNext(Gallery_YouthsVideo_Activity.class);
		filledList(youths, R.id.listView1);
		launchHome().findViewById(R.id.love_ll_id).performClick();
		filledList(openNext(Gallery_GodsLove_Activity.class), R.id.listView1);

		// From here every request gets the "missing" reply; the two video screens reload through
		// their drop-downs and the charity screen is started again.
		answerEveryRequestWith("missing");
		for (Activity screen : Arrays.<Activity>asList(videos, youths)) {
			screen.findViewById(R.id.cat_drop_iv_id).performClick();
			ListView dropDown = (ListView) (screen == videos ? Gallery_Videos_Activity.popupWindowNew
					: Gallery_YouthsVideo_Activity.popupWindowNew).getContentView();
			dropDown.performItemClick(dropDown.getAdapter().getView(1, null, dropDown), 1, 1);
		}
		Activity love = start(Gallery_GodsLove_Activity.class, new Intent()).get();
		for (Activity screen : Arrays.asList(videos, youths, love)) {
			// The load is over once the progress bar is no longer visible; only then is an empty
			// adapter meaningful.
			waitFor(() -> screen.findViewById(R.id.progressBar1).getVisibility() != View.VISIBLE);
			assertEquals(0, ((ListView) screen.findViewById(R.id.listView1)).getAdapter().getCount());
		}
	}

	@Test
	public void godsLoveWithoutCharityCategoryIsNotActive() throws Exception {
		Gallery_GodsLove_Activity.cat = null;
		// Only Sunday Sermons is stored as a category, so no charity category exists for the
		// screen to use.
		new DatabaseHandler(RuntimeEnvironment.getApplication()).addfav(1, "1", "Sunday Sermons", null, null, "news_cat");
		start(Gallery_GodsLove_Activity.class, new Intent());

		assertEquals("This feature not active now !!", ShadowToast.getTextOfLatestToast());
	}
}
