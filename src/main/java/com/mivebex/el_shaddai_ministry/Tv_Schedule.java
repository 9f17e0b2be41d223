/*
 * Shows the TV programme schedule for a week of days and sets or cancels programme reminders.
 * onCreate builds the action bar, labels seven day buttons starting with today and loads today's
 * schedule through GetSchedule. dayClickFn loads another day when its button is pressed, reusing
 * the buttons set up in onCreate. Schedule data and the list views live in static fields shared
 * with other classes. Alarm_set is a static helper that schedules or cancels a ReminderService
 * broadcast for a programme time. Both loading paths check the network first and only show a toast
 * when offline.
 */
package com.mivebex.el_shaddai_ministry;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.mivebex.el_shaddai_ministry.helperclass.FontCache;
import com.google.analytics.tracking.android.EasyTracker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class Tv_Schedule extends SherlockActivity{

	public static DatabaseHandler dh;
	static ListView list;
	static TextView loading;
	/**
	 * The schedule arrays start empty, so anything reading them before a schedule arrives sees
	 * zero length.
	 */
	static String ID[]= new String[0];
	static String title[]= new String[0];
	
	static String time[]= new String[0];
	static String date[]= new String[0];
	static String day[]= new String[0];
	static String month[]= new String[0];
	ImageView image;
	public static boolean open = true;
	/**
	 * Order matters: button labels are read from here in a wrapping run that starts at today's
	 * entry.
	 */
	String dateArray[] = {"mon", "tue", "wed", "thu", "fri", "sat","sun" };
	RelativeLayout back;
	TextView title_head;
	int currentid;
	Button btn[];
	Button playaa;
	public static String data_alram_day[] = new String[0];
	public static String data_alram_time[] = new String[0];
	public static String data_alram_time_Id[] = new String[0];
	int j = 0;
	/**
	 * Button view ids in display order; btn[k] is looked up from btnID[k].
	 */
	int btnID[] = { R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5,
			R.id.day6,
			R.id.day7 };



	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedule_fragment);
		list = (ListView) findViewById(R.id.list);
		loading = (TextView) findViewById(R.id.empty);
			ActionBar actionbar = getSupportActionBar();
			actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
			getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			getSupportActionBar().setCustomView(R.layout.detail_action_layout);
			
			 image = (ImageView) findViewById(R.id.imageView1);
			title_head = (TextView) findViewById(R.id.content_title);
			 
			 
			  title_head.setText("TV PROGRAMS"); 
			  
			  
			  
			  
			  image.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						finish();
						
					}
				});
			 
			  Typeface font = FontCache.get("Oxygen-Light.ttf", getApplicationContext());	
				title_head.setTypeface(font);
				
		// When offline nothing below runs, so btn stays null; dayClickFn checks for that.
		if (Utils.isNetworkAvailable(this)) {
		dh = new DatabaseHandler(this);
			
		// English day names so they match the entries of dateArray
		SimpleDateFormat outFormat = new SimpleDateFormat("EEE", Locale.ENGLISH);
		// goal is today's three-letter English day name, e.g. "Fri", used both to request the
		// schedule and to find today's position in dateArray.
		String goal = outFormat.format(new Date());
		Calendar mCal = Calendar.getInstance();
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
		String modifiedDate = formatter.format(mCal.getTime());

		new GetSchedule(this, goal.toLowerCase(),modifiedDate).execute();
		// i becomes today's index in dateArray, e.g. 4 for Fri.
		int i = 0;
		for (String dt : dateArray) {
			if (dt.equalsIgnoreCase(goal)) {
				break;
			}

			i++;
		}

		Log.i("posstion", "posstion " + String.valueOf(i));
		btn = new Button[dateArray.length];

		// label the buttons with the next seven days, starting today
		for (int j = 0; j <= 6; j++) {
			btn[j] = (Button) findViewById(btnID[j]);

			btn[j].setText(dateArray[i]);
			btn[j].setTypeface(font);
			i++;
			// Wraps past sun back to mon, so starting from Fri the buttons read fri, sat, sun,
			// mon, tue, wed, thu.
			if (i == 7) {
				i = 0;
			}

		}

		// The first button is always today, so it starts highlighted.
		btn[0].setBackgroundColor(getResources().getColor(R.color.forscedule));
		btn[0].setTextColor(Color.parseColor("#ffffff"));


	}else{
		Toast.makeText(Tv_Schedule.this, "please check the internet connection",
				Toast.LENGTH_SHORT).show();
	}

	}
	
	public void dayClickFn(View vw){
		// The buttons are set up only when the screen opened online.
		if (Utils.isNetworkAvailable(this) && btn != null) {
		String btnTag=vw.getTag().toString();
		System.out.println("Button tag="+btnTag);
		// Button tags are 1-based positions; subtracting one gives both the index into btn and the
		// number of days from today, e.g. tag "3" means btn[2] and two days ahead.
		int tag = Integer.parseInt(btnTag);
		
		
		tag--;		
		
		// Resets all seven buttons before highlighting the chosen one, so only one stays marked.
		for(int j=0; j<7; j++){
			btn[j].setBackgroundResource(R.drawable.bg_cell_alarm);
			btn[j].setTextColor(Color.parseColor("#ffffff"));
		}

		Calendar mCal = Calendar.getInstance();
		mCal.add(Calendar.DATE, tag);


		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
		String modifiedDate = formatter.format(mCal.getTime());


		// The day name is taken from the button's own label, which onCreate set to match this same
		// day offset.
		new GetSchedule(this, btn[tag].getText().toString().toLowerCase(),modifiedDate).execute();
		btn[tag].setBackgroundColor(getResources().getColor(R.color.forscedule));
		btn[tag].setTextColor(Color.parseColor("#ffffff"));
		// Shows the loading text while GetSchedule fetches the chosen day.
		loading.setVisibility(View.VISIBLE);
		}
		else{
			Toast.makeText(Tv_Schedule.this, "please check the internet connection",
					Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Flag 1 sets a wake-up alarm at the given local time that broadcasts to ReminderService with
	 * the programme title under "pgm"; flag 2 cancels it; other flags do nothing. month is 1-based
	 * here.
	 */
	public  static void Alarm_set(Context context,int day,int month,int year, int hour_l, int minute_l,String title,String time,int flag)
	{
		
		// Month, day, hour and minute give the request code, so only reminders at the same moment
		// share one PendingIntent.
		int code = ((month * 32 + day) * 24 + hour_l) * 60 + minute_l;
		// For March 15 at 20:30 the code is ((3*32+15)*24+20)*60+30 = 161070.
		switch(flag)
		{
		case 1:
			
			Intent inten = new Intent(context,ReminderService.class);
		
			inten.setAction("com.mivebex.el_shaddai_ministry.ACTION");
			inten.putExtra("pgm", title);
			inten.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
	        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, code, inten, PendingIntent.FLAG_UPDATE_CURRENT);
	        
	        AlarmManager alarmManager = (AlarmManager)context.getSystemService(context.ALARM_SERVICE);
	        
	          // GregorianCalendar months are 0-based, hence month-1.
	          Calendar time1 = new GregorianCalendar(year, month-1, day, hour_l, minute_l);
	        long t1 = time1.getTimeInMillis();
	        time1.setTimeInMillis(System.currentTimeMillis());
	     
	        
	            alarmManager.set(AlarmManager.RTC_WAKEUP, t1, pendingIntent);

	           

			
			break;
			
		// Cancelling rebuilds the same action, target class and request code so the PendingIntent
		// matches the one made in case 1; both the PendingIntent and the alarm are then cancelled.
		case 2:
			Intent intent = new Intent(context,ReminderService.class);
			
			intent.setAction("com.mivebex.el_shaddai_ministry.ACTION");
			intent.putExtra("pgm", title);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
			
	         pendingIntent = PendingIntent.getBroadcast(context, code, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	        
	         alarmManager = (AlarmManager)context.getSystemService(context.ALARM_SERVICE);
	        
	         time1 = new GregorianCalendar(year, month-1, day, hour_l, minute_l);
	         t1 = time1.getTimeInMillis();
	        time1.setTimeInMillis(System.currentTimeMillis());
	     
	         pendingIntent.cancel();
	        alarmManager.cancel(pendingIntent);
			
			break;
		}
        
	}

	@Override
	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) 
		{
		case android.R.id.home:
			
			// currentid 1 returns to MainActivity; any other value just closes this screen. Both
			// paths return false.
			switch(currentid)
			{
			
			case 1:
				Intent intent = new Intent(Tv_Schedule.this, MainActivity.class);
				startActivity(intent);
				return false;
				default:
					finish();
					return false;
		   
			}
		}
		return super.onOptionsItemSelected(item);
	}
	
	public void onBackPressed() {

		finish();
	}
	
	/**
	 * onStart and onStop pair the analytics tracker's start and stop calls with this activity's
	 * visibility.
	 */
	@Override
	public void onStart() 
	{
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() 
	{
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

}
