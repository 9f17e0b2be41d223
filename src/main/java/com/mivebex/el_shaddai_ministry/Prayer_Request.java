/*
 * Collects a prayer request made of a name, an e-mail and a message, and submits it when Send is
 * tapped, there is a network connection and the form validates. On submit it opens a mail app with
 * the name and message, and an AsyncTask posts all three fields through
 * JSON.sendPostRequesting_Request. A confirmation dialog is then shown and the form is cleared.
 * Without a network, a toast is shown and the form is cleared as well.
 */
package com.mivebex.el_shaddai_ministry;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.mivebex.el_shaddai_ministry.helperclass.FontCache;
import com.coreform.open.android.formidablevalidation.RegExpressionValueValidator;
import com.coreform.open.android.formidablevalidation.ValidationManager;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

public class Prayer_Request extends SherlockActivity {

	EditText name;
	EditText email, message;
	/**
	 * This is static, so the running task can be reached after onCreate returns.
	 */
	static AsyncTask<Void, Void, Void> mRegistermail;
	Button submit;
	public static FragmentTransaction  trans;
	ValidationManager mValidationManager;
	/**
	 * LengthFilter enforces these caps as the user types: at most 20 characters for the name and
	 * 30 for the e-mail. No filter is set here for the message.
	 */
	int maxLength_name = 20;
	int maxLength_email = 30;
	JSON json;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prayer_request);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		ActionBar bar = getSupportActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.detail_action_layout);
		// This second call replaces the black background set above, so the bar ends up white.
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
		   
		
		ImageView image=(ImageView)findViewById(R.id.imageView1);
		TextView title_head = (TextView)findViewById(R.id.content_title);
		
		title_head.setText("PRAYER REQUEST");
		
		image.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Prayer_Request.this.finish();
			}
			
		});
		
		Typeface Oxygen_light = FontCache.get("Oxygen-Light.ttf",
				getApplicationContext());
		
		title_head.setTypeface(Oxygen_light);
		
		name = (EditText) findViewById(R.id.editText_name);
		email = (EditText) findViewById(R.id.editText_email);
		message = (EditText) findViewById(R.id.editText_Message);
		submit =(Button)findViewById(R.id.buttonSend);
		mValidationManager = new ValidationManager(this);

		// set the maximum number of characters/digits that can be entered into
		// the text field

		name.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				maxLength_name) });
		email.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				maxLength_email) });

		// The name must be at least two letters, digits, hyphens, apostrophes or whitespace and
		// nothing else; with the 20-character filter that allows 2 to 20 characters. No validator
		// is registered for the e-mail, only its length cap.
		mValidationManager.add("name",new RegExpressionValueValidator(name,"^[a-zA-Z0-9\\-'\\s]{2,}$","please enter your name"));
		mValidationManager.add("message", new RegExpressionValueValidator(message, "[a-zA-Z0-9]","please enter your request"));

		name.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Making the field focusable in touch mode and using SHOW_FORCED makes the
				// keyboard appear when the name field is tapped.
				name.requestFocus();
				name.setFocusableInTouchMode(true);
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.showSoftInput(name,
						InputMethodManager.SHOW_FORCED);
			}
		});

		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if(Utils.isNetworkAvailable(Prayer_Request.this))
			   {
				// perform validation on click of the send button
				mValidationManager.validateAllAndSetError();

				boolean result = mValidationManager
						.validateAllAndSetError();

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(name.getWindowToken(),
						0);

				// When validation fails, nothing is sent and the fields keep their content.
				if (result) {

					
					// The fields are read here, because clear() empties them before the task runs.
					final String sentName = name.getText().toString(), sentEmail = email.getText().toString(),
							sentMessage = message.getText().toString();

					// Runs before the background post. If no app can take the intent,
					// Sent_Prayer_Mail swallows the exception, so the post, the dialog and clear()
					// still run.
					Sent_Prayer_Mail(sentName, sentMessage);
					
					
					mRegistermail = new AsyncTask<Void, Void, Void>() {

						@Override
						protected void onPreExecute() {

							super.onPreExecute();
						}

						@Override
						protected Void doInBackground(Void... params) {

							Log.i("result mail started", "result mail started");

							String result = JSON
									.sendPostRequesting_Request(
											sentName,
											sentEmail,
											sentMessage);

							Log.i("result postcmail", "result postmail"
									+ result);
							return null;
						}

						@Override
						protected void onPostExecute(Void result) {

							mRegistermail = null;

					}
				};

				// The three nulls fill the Void varargs. The task runs the network post off the UI
				// thread and sets mRegistermail back to null when it finishes.
				mRegistermail.execute(null, null, null);
				
				
				final Dialog alert_dialog=new Dialog(Prayer_Request.this);
				alert_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				alert_dialog.setContentView(R.layout.prayer_dialogbox);
				alert_dialog.show();
				
				TextView prayer_send=(TextView)alert_dialog.findViewById(R.id.prayer_send_tv_id);
				Typeface light=FontCache.get("Oxygen-Light.ttf",Prayer_Request.this);
				prayer_send.setTypeface(light);
				
				
				prayer_send.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						alert_dialog.cancel();
					}
				});
				clear();
				
			}
			
		   }
				
				else
				{

					// The form is emptied here too, so anything typed while offline is discarded.
					Toast.makeText(Prayer_Request.this,"No network connection.", Toast.LENGTH_SHORT).show();
					clear();
				  }
		
		// This sits outside the network check, so the event is sent on every Send tap, including
		// failed validation and no network.
		EasyTracker easyTracker = EasyTracker.getInstance(Prayer_Request.this);
		 easyTracker.send(MapBuilder.createEvent("PrayerRequest",
		   "PrayerRequest_Submit",
		   " ",   // Event label
		   null) // Event value
		    .build()
		   );

		}
	});
		

}
	
	/**
	 * Builds a SENDTO mail intent with a fixed subject and a body holding the name and message;
	 * the e-mail field is not included. FLAG_ACTIVITY_NEW_TASK starts the mail app in its own
	 * task. Any exception, such as no mail app being installed, is printed and then ignored.
	 */
	protected void Sent_Prayer_Mail(String name, String message) {
		
		try {
			Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
			
			emailIntent.setType("text/plain");
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "PRAYER REQUEST");
			emailIntent.putExtra(
					Intent.EXTRA_TEXT,
					"Name    :  "+name 
							+   "\n\n"+"Message :  "+ message);
			emailIntent.setData(Uri.parse("mailto: prayer.desk@mail.example"));
			emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(emailIntent);
			
			} catch (Exception e) {
			e.printStackTrace();
			} 

	}

	/**
	 * Empties all three fields and resets their hints; the name hint becomes "Last Name".
	 */
	private void clear()
	{
		name.getText().clear();
		email.getText().clear();
		message.getText().clear();
		name.setHint("Last Name");
		email.setHint("E-mail");
		message.setHint("Request");
	}
	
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
