package com.mivebex.el_shaddai_ministry;

import android.content.Context;
import android.content.Intent;

public final class CommonUtilities {

	// server registration url
	static final String SERVER_URL = "http://api-host.example/dashboard/index.php/api/andenduser";

	// Google project id
	static final String SENDER_ID = "YOUR_SENDER_ID";

	/**
	 * Tag used on log messages.
	 */
	static final String TAG = "Push";

	/**
	 * Broadcast action for UI messages; a receiver must register for this exact string to get
	 * them.
	 */
	static final String DISPLAY_MESSAGE_ACTION = "com.mivebex.el_shaddai_ministry.DISPLAY_MESSAGE";

	static final String EXTRA_MESSAGE = "message";

	/**
	 * Notifies UI to display a message.
	 * 
	 * @param context
	 *            application's context.
	 * @param message
	 *            message to be displayed.
	 */
	static void displayMessage(Context context, String message) {
		// The message text travels in the EXTRA_MESSAGE extra, so receivers read it under that
		// key.
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
	}

}
