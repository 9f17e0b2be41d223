/*
 * Holds the intent action name and the two intent extra keys used to ask for video playback.
 */
package com.mivebex.el_shaddai_ministry;

public class AppConstants {
    public static final String VIDEO_PLAY_ACTION = "com.ffmpegtest.VIDEO_PLAY_ACTION";
    public static final String VIDEO_PLAY_ACTION_EXTRA_URL = "url";
    public static final String VIDEO_PLAY_ACTION_EXTRA_ENCRYPTION_KEY = "encryption_key";

}
