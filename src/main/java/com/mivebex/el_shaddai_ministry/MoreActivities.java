/*
 * Shows one of three fixed information screens, chosen by the int extra "about" on the launching
 * Intent: 0 loads the contact layout, 1 the about layout and 2 the donation layout. A launch
 * without the extra counts as 0. onCreate styles the action bar and wires its back image first,
 * then inflates the chosen layout, looks up its TextViews, applies the two Oxygen typefaces and
 * fills the views with HTML-formatted text. The donation screen reuses the contact page's fields
 * and view ids, and overwrites the headings with its own text. onStart and onStop report the
 * activity's visible lifetime to EasyTracker.
 */
package com.mivebex.el_shaddai_ministry;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.mivebex.el_shaddai_ministry.helperclass.FontCache;
import com.google.analytics.tracking.android.EasyTracker;

/**
 * These annotations only silence lint's API-level checks for the class; they add no runtime
 * version check.
 */
@SuppressLint("NewApi") @TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MoreActivities extends SherlockActivity{

	/**
	 * Read once in onCreate. A value other than 0, 1 or 2 matches no branch, so no page layout is
	 * set and the title text is never changed.
	 */
	int page; 
	ImageView image;
	TextView title_head;
	/**
	 * Loaded before the branch so every page can share them: bold for headings, light for body
	 * text.
	 */
	Typeface Oxygen_bold,Oxygen_light ;
	/**
	 * Shared by the contact page (0) and the donation page (2), which both look these views up by
	 * the ids textView2, textView5 and textView55 in their own layouts.
	 */
	TextView contact_heading1,contact_heading4,contact_heading5;
	TextView textview_contact1,textview_contact3,textview_contact4;
	TextView titleview ,about_heading1,about_heading2,about_heading3;
	TextView textView_about1, textView_about2, textView_about3,textView_about11,textView_about22;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// image and title_head are fetched here, before the branch below sets any page layout, and
		// all three pages reuse them.
		ActionBar bar = getSupportActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.detail_action_layout);
		image=(ImageView)findViewById(R.id.imageView1);
		title_head = (TextView)findViewById(R.id.content_title);
		
		// finish() ends this activity, so the action bar image works as a back control.
		image.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				MoreActivities.this.finish();
			}	
		});
		
		Intent i=getIntent();
		page =i.getIntExtra("about", 0);
		
		Oxygen_bold = FontCache.get("Oxygen-Bold.otf", getApplicationContext());
		Oxygen_light = FontCache.get("Oxygen-Light.ttf",getApplicationContext());
		// The title typeface is set once, before the branch, because the title view is common to
		// all pages; only its text differs per page.
		title_head.setTypeface(Oxygen_light);
		
		if(page ==0) // For contact us
		{
			
			// setContentView must come before the findViewById calls below, because these ids are
			// resolved against the inflated page layout. Looked up earlier, they would come back
			// null and the setTypeface calls would throw.
			setContentView(R.layout.contact_us_page);
			
			textview_contact1 = (TextView)findViewById(R.id.textView4);
			textview_contact3 = (TextView)findViewById(R.id.textView7);
			textview_contact4 = (TextView)findViewById(R.id.textView77);
			
			
			contact_heading1 = (TextView)findViewById(R.id.textView2);
			contact_heading4 = (TextView)findViewById(R.id.textView5);
			contact_heading5 = (TextView)findViewById(R.id.textView55);
			
			
			textview_contact1.setTypeface(Oxygen_light);
			textview_contact3.setTypeface(Oxygen_light);
			textview_contact4.setTypeface(Oxygen_light);
			
			contact_heading1.setTypeface(Oxygen_bold);
			contact_heading4.setTypeface(Oxygen_bold);
			contact_heading5.setTypeface(Oxygen_bold);
			title_head.setText("CONTACT US");
			
			
			// Html.fromHtml turns the b tags into bold spans and each br into a line break, so one
			// TextView holds the whole phone list with bold region headers.
			textview_contact1.setText(Html.fromHtml("<b> CORNERSTONE OUTREACH (INDIA)  </b>  </b> <br /> <br /> +91 00 00 00 0001 <br /> +91 00 00 00 0002 <br />  +91 000 000 0003 <br /> <br />"+
					 "  <b> UAE ( MIDDLE EAST ) </b> <br /> <br /> Pastor : Philip Roy (Phil Roy)\t <br /> +97 10 00 00 0004  <br /> +97 10 00 00 0005\t <br /> <br />"+
					 "  <b> KUWAIT </b> <br /> <br /> Bro Abel & Sis Hannah <br />  +96 50 00 00 006  <br /> <br /> <b> UK (United kingdom) </b> <br /> <br />"+
					  "  +44 00 00 00 0007 <br />  +44 00 00 00 0008"));
			
			textview_contact3.setText(Html.fromHtml("<b> Cornerstone Outreach  </b>  <br /> Sample Building  </b>  <br /> Upstairs of Sample Textile Shop  </b>  <br /> Northgate Junction "+
		"</b>  <br /> Riverton - 000000  </b>  <br /> Eastfield District  </b>  <br /> Kerala, India "));
			
			textview_contact4.setText(Html.fromHtml("<b> +91 00 00 00 0001 (Pr. Leo)  </b>  <br /> +91 00 00 00 0009 (Br. Max) "));
				
		}
		
		
		else if(page==1)			//for about us
		{
			
			// Here the title is set before setContentView. This works because title_head was
			// fetched earlier and is not looked up again.
			title_head.setText("ABOUT US");
			
			
			setContentView(R.layout.about_us_page);
			
			 about_heading1=(TextView)findViewById(R.id.textView_about1head_id);
			 about_heading2=(TextView)findViewById(R.id.textView_about2head_id);
			 about_heading3=(TextView)findViewById(R.id.textView_about3head_id);
		
			 textView_about11=(TextView)findViewById(R.id.family_near_tv_id);
			 textView_about22=(TextView)findViewById(R.id.church_near_tv_id);
			 textView_about1=(TextView)findViewById(R.id.textView_about1_id);
			 textView_about2=(TextView)findViewById(R.id.textView_about2_id);
			 textView_about3=(TextView)findViewById(R.id.textView_about6_id);
		
			
			 textView_about1.setTypeface(Oxygen_light);
			 textView_about2.setTypeface(Oxygen_light);
			 textView_about3.setTypeface(Oxygen_light);
			 textView_about11.setTypeface(Oxygen_light);
			 textView_about22.setTypeface(Oxygen_light);
			 
			 
			 about_heading1.setTypeface(Oxygen_bold);
			 about_heading2.setTypeface(Oxygen_bold);
			 about_heading3.setTypeface(Oxygen_bold);
			

			 // The biography's first sentence is split across two views. This one ends at
			 // "youngest of three" and textView_about1 goes on with "sons in", so the two views
			 // must stay next to each other in the layout to read as one paragraph.
			 textView_about11.setText(Html.fromHtml(" <p> Pr. Daniel Mark (Danny Mark) was born to Samuel and Ruth Mark, as the youngest of three </p> "));
			
			textView_about1.setText(Html.fromHtml( " <p> sons in Hillview House at Riverton on 1st Jan 1980.  </p> "+
					
"  <p> He hailed from a traditional Marthomite family and all members of his family were active in Sunday School, Choir and other "+
"activities of the church. His mother was a pious woman and she was the motivating force in his prayer life. </p> "+
 
" <p> During a Pentecostal prayer meeting at the age of seventeen, Pr. Danny Mark decided to accept Jesus Christ as his personal "+
"saviour and took water baptism. Later during his college days, he gained many of his friends for Jesus Christ. He dedicated his life "+
"for Jesus Christ and began to fast for long periods. During one of these fasting days, he attended a meeting of an anointed man of "+
"God and got baptized in Holy spirit. There he received the gift of healing. </p> "+
  
" <p> He preached as an evangelist in many places after graduation. Later, while in the Middle East, in the year 2006, he was ordained "+
"as Pastor by the great man of God  Rev. Dr. Alan Brooks, Springfield, USA. He is a tele-evangelist who preaches gospel in Surya, Asianet, "+
"Powervision, Harvest, etc. Wherever our pastor preaches the word of God, many are healed from diseases, delivered from their problems "+
"and many are experiencing repentance in their lives. </p> "+
 
" <p> He married Dr. Anna Lee(daughter of Peter Lee and Mary Lee)who chose full time ministry and dedicated her life for "+
"Jesus. They are blessed with two sons named Caleb and Joel. </p> "+
 
" <p> He is the founder and Chairman of Cornerstone Outreach and the Pastor of Living Hope Chapel, Riverton "+
"where thousands attend the Sunday Worship. He is also a spiritual father and mentor to many in different parts of the world. </p> " +
 
" <p> Now-a-Days as he is called for an Apostolic ministry, God sends him to parts of many countries in Asia, Europe, America & "+
"Australia such as Russia, New Zealand, USA, Middle East, UK including Scotland  to preach the word of God and to win souls for the "+
"kingdom untill the coming back of our Lord and Savior Jesus Christ. </p>"));
		
		
		// Each p tag becomes its own spaced paragraph, so the mission text shows as separate
		// blocks inside one view.
		textView_about2.setText(Html.fromHtml(
		
         "   <p> Teaching the Word of God with simplicity and understanding is the goal of Pastor Danny Mark and the team that God has "+
		"placed to work alongwith him. </p> "+
		""+  
		"</b> Believing that the Bible is the written and inspired Word of God, their purpose is to invoke change in the lives of people "+
	     "across the globe. The ministry's desire and vision is for all to hear the Word and gain understanding of God's love and promises. </p> "+
			"  "+   
		" <p> With this global vision, Cornerstone Outreach functions as the helm of the outreach for Global Cornerstone Church. With "+
		"its foundation in the infallible Word of God, Cornerstone Outreach endeavors to see changes in the lives of individuals, families "+
		"and ministries around the world. Cornerstone Outreach's vision and mission of spreading the Gospel is far reaching. "));
		
		
		
		  // The goals are numbered with bold plain-text numbers, not an HTML list, so adding or
		  // removing a goal means renumbering by hand.
		  textView_about3.setText(Html.fromHtml(
""+
	" <p> <b> 1. </b> To reach the true Gospel to the ends of the Earth, at any cost. </p> "+
" "+
	" <p> <b> 2. </b> To declare the tender, impartial love of God to all, without distinctions of religion"+
	", cast, race, colour or denomination.</p>"+
	" <p> <b>  3. </b> As a church, to become a channel of solution for the problems faced by the society,"+
			" by promoting oneness through love and mutual honour.</p>"+
	" <p> <b> 4. </b> To preach the Gospel of righteousness, salvation and deliverance in India and in all nations,"+
			" freely available by faith in the risen Lord Jesus Christ.</p>"+
	" <p> <b> 5. </b> To proclaim in all the earth that the Lord Jesus Christ is resurrected and living today,"+ 
			" and is coming back soon to gather those that believe in Him and obey His Word.</p>"+
	" <p> <b>  6. </b> To love God and people selflessly, and to powerfully equip men, women, youth and children "+
			"in godly order, to be families that flourish in covenant relationships.</p>"+
	" <p> <b> 7. </b> To baptise and to make disciples of those that believe, in order to make ready a Church, "+ 
			"the glorious bride, for the return of Christ.</p>"+
	" <p> <b>  8. </b> To bring deep healing into the mentally crushed and emotionally wounded, to undo the works of the devil, "+ 
			"to cast out demons and to set the captives free.</p>"+
	" <p> <b>  9. </b> To raise sons and daughters under the Hand of God setting them forth as flaming arrows from the bows of "+ 
			"spiritual fatherhood so that they in turn may seek the face of God and minister according to the counsel of "+ 
			"God in their generation. </p>"+
	" <p> <b>  10. </b> To seek the face of God Almighty; to worship Jesus Christ and be transformed into His image, and to be "+ 
			"filled with the Holy Spirit; to reign over flesh, over the world and over Satan, and to progress in life, living "+ 
			"victoriously.</p>   "));   
			}
		else if(page==2)				//for donation
		{
			title_head.setText("DONATIONS");
			// Reuses the contact page's field names and view ids. donation_page must provide
			// textView2, textView4, textView5, textView7, textView55, textView77 and quate_tv_id,
			// or the lookups below return null.
			setContentView(R.layout.donation_page);
			
			textview_contact1 = (TextView)findViewById(R.id.textView4);
			textview_contact3 = (TextView)findViewById(R.id.textView7);
			textview_contact4 = (TextView)findViewById(R.id.textView77);
			
			
			contact_heading1 = (TextView)findViewById(R.id.textView2);
			contact_heading4 = (TextView)findViewById(R.id.textView5);
			contact_heading5 = (TextView)findViewById(R.id.textView55);
			
			
			textview_contact1.setTypeface(Oxygen_light);
			textview_contact3.setTypeface(Oxygen_light);
			textview_contact4.setTypeface(Oxygen_light);
			
			contact_heading1.setTypeface(Oxygen_bold);
			contact_heading4.setTypeface(Oxygen_bold);
			contact_heading5.setTypeface(Oxygen_bold);
			TextView quates =(TextView)findViewById(R.id.quate_tv_id);
			// Made visible in code, so the quote shows on this page whatever the layout's own
			// visibility is.
			quates.setVisibility(View.VISIBLE);
			
			
			// The style argument asks for bold italic on top of the light face. Where the face has
			// no such variant, TextView fakes it with synthetic bolding and skew.
			quates.setTypeface(Oxygen_light, Typeface.BOLD_ITALIC);
			
			// Headings on this page are set in code and replace the layout's text; the contact
			// page keeps its layout's headings.
			contact_heading1.setText("FOR CHARITY :");
			contact_heading4.setText("FOR TELEVISION PROGRAM :");
			contact_heading5.setText("FOR CHURCH BUILDING CONSTRUCTION :");
			quates.setText(Html.fromHtml(" &quot Each of you should give what you have decided in your heart to give,not reluctantly " +
					"or under compulsion, for God loves a cheerful giver &quot . (2 Corinthians 9:7)"));
			textview_contact1.setText(Html.fromHtml("<b> Cornerstone Outreach  </b>  <br /> State Bank of Travancore <br /> NORTHGATE Branch <br />" +
			                      " Account Number 00000000000 <br /> IFC Code SBTR 000000 <br /> Swift Code SBTR INBB 000"));
			
			textview_contact3.setText(Html.fromHtml("<b> Cornerstone Outreach  </b>  <br />  Axis Bank, Riverton Branch <br /> Account " +
			                     "Number 000000000000000 <br /> IFS Code UTIB0000000 "));
			
			textview_contact4.setText(Html.fromHtml("<b> Cornerstone Outreach  </b>  <br />  Federal Bank, Northgate Branch <br /> Account Number " +
					"00000000000000 <br /> IFS Code FDRL 0000000 <br /> MICR CODE 000000000"));
			
		}
		
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		// EasyTracker needs activityStart and activityStop paired on the same activity so the
		// screen's visible time is counted.
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
