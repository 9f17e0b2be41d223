package com.mivebex.el_shaddai_ministry;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.mivebex.el_shaddai_ministry.helperclass.FontCache;

/**
 * Hosts the home screen fragment and shows push messages: the "push" extra it is started with,
 * and every CommonUtilities.DISPLAY_MESSAGE_ACTION broadcast while it is open.
 */
public class MainActivity extends SherlockFragmentActivity {

	/** True while the ticker strip shows entries. */
	static boolean val;
	static String[] Name = {};
	static String[] Id = {};
	static String newsticker;
	/** The ticker text built so far. */
	static String value = "";

	/**
	 * Runs on the main thread for each broadcast, so every message opens its own dialog.
	 */
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			showMessage(intent.getStringExtra(CommonUtilities.EXTRA_MESSAGE));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each home screen builds its ticker text anew.
		value = "";
		// After a recreation the fragment manager restores the home fragment itself, and adding it
		// again would stack two.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new Main_Home_Activity()).commit();
		}
		String push = getIntent().getStringExtra("push");
		// An empty push extra shows no dialog.
		if (push != null && push.length() != 0) {
			showMessage(push);
		}
		// Stays registered for the whole life of the activity; onDestroy must unregister it or the
		// receiver leaks.
		registerReceiver(mHandleMessageReceiver, new IntentFilter(
				CommonUtilities.DISPLAY_MESSAGE_ACTION));
	}

	/**
	 * Each call opens a new dialog, and earlier ones stay until their OK is tapped.
	 */
	private void showMessage(String message) {
		final Dialog alert_dialog = new Dialog(this);
		alert_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alert_dialog.setContentView(R.layout.dialog_youth);
		TextView text = (TextView) alert_dialog.findViewById(R.id.nonet_tv_id);
		TextView ok = (TextView) alert_dialog.findViewById(R.id.ok_tv_id);
		text.setTypeface(FontCache.get("Oxygen-Light.ttf", this));
		text.setText(message);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alert_dialog.cancel();
			}
		});
		alert_dialog.show();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mHandleMessageReceiver);
		super.onDestroy();
	}
}
