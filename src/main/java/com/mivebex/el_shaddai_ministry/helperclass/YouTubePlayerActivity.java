package com.mivebex.el_shaddai_ministry.helperclass;

import com.mivebex.el_shaddai_ministry.Gallery_Web_View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays the YouTube video named by the "video_id" extra in its embed page.
 */
public class YouTubePlayerActivity extends Gallery_Web_View {

	/**
	 * The id stops at the first character that is not a letter, digit, '_' or '-';
	 * watch?v=abc_1&t=5 gives abc_1.
	 */
	private static final Pattern VIDEO_ID = Pattern.compile("(?:watch\\?v=|youtu\\.be/|embed/)([\\w-]+)");

	/** The video id of a watch?v=, youtu.be/ or embed/ url; throws when the url holds none. */
	public static String getYouTubeVideoId(String url) {
		Matcher matcher = VIDEO_ID.matcher(url);
		if (!matcher.find()) {
			throw new IllegalArgumentException("No YouTube video id in " + url);
		}
		return matcher.group(1);
	}

	@Override
	protected String url() {
		// Uses the extra as a bare id, without passing it through getYouTubeVideoId.
		return "https://www.youtube.com/embed/" + getIntent().getStringExtra("video_id");
	}
}
