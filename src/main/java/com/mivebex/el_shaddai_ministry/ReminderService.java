/*
 * Receives a broadcast with a program name in the "pgm" extra and posts a notification showing it.
 * The notification is titled with the alarm_reminder string and plays the bundled ding sound with
 * default vibration. Tapping it opens Mainsplash with the text in the "content" extra and
 * dismisses the notification.
 */
package com.mivebex.el_shaddai_ministry;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ReminderService extends BroadcastReceiver{

	private static final int NOTIF_ID = 1;
	@Override
	
	public void onReceive(Context context, Intent intent) 
	{
		
		String program = intent.getStringExtra("pgm"); 
		
		generateNotification(context, program);
				
	}
	
	private void generateNotification(Context context, String message) 
	{
		int icon = R.drawable.ic_launcher;
		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(icon, message, when);
	
		String title = context.getString(R.string.alarm_reminder);
		
		Intent notificationIntent = new Intent(context, Mainsplash.class); 
		notificationIntent.putExtra("content",message);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT means every reminder reuses one PendingIntent,
		// and its extras are replaced by the latest message.
		PendingIntent intent = PendingIntent.getActivity(context,0,notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, title, message, intent);
		// Play the bundled notification sound
		notification.sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.ding);
		
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		 // Posted under id 0, so a new reminder replaces any earlier one still showing.
		 notificationManager.notify(0, notification); 
	}
}
