/*
 * Handles a tap in the category dropdown on the videos screen. It shows that screen's progress
 * bar, fades the tapped row in, starts loading the chosen category's videos, and then closes that
 * screen's popup.
 */
package com.mivebex.el_shaddai_ministry;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.PopupWindow;

public class DropdownOnItemClickListener implements AdapterView.OnItemClickListener
{
	Context mContext;
	String popUpContents[];
	public static PopupWindow popupWindowNew;

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id)
	{
		Gallery_Videos_Activity.pb.setVisibility(View.VISIBLE);
		mContext = v.getContext();
		// The cast needs the row's view to sit inside an Activity, because GetVideos is given an
		// Activity.
		Activity mActivity = (Activity) v.getContext();
		Animation fadeInAnimation = AnimationUtils.loadAnimation(v.getContext(), android.R.anim.fade_in);
		fadeInAnimation.setDuration(10);
		v.startAnimation(fadeInAnimation);
		// position indexes the static category ids that Gallery_Category_Activity filled, so the
		// dropdown rows must keep that array's order.
		new GetVideos(mActivity,Gallery_Category_Activity.CatId[position]).execute();

		Gallery_Videos_Activity.popupWindowNew.dismiss();

	}

}
