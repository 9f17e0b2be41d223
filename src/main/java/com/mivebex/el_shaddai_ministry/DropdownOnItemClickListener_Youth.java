/*
 * Handles a tap in the youth screen's category dropdown. It shows the youth videos screen's
 * progress bar, fades the row in, starts GetVideos_Youths for the chosen category, and then
 * dismisses that screen's popup.
 */
package com.mivebex.el_shaddai_ministry;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.PopupWindow;

public class DropdownOnItemClickListener_Youth implements AdapterView.OnItemClickListener
{
	Context mContext;
	String popUpContents[];
	public static PopupWindow popupWindowNew;

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id)
	{
		Gallery_YouthsVideo_Activity.pb.setVisibility(View.VISIBLE);
		mContext = v.getContext();
		Activity mActivity = (Activity) v.getContext();
		Animation fadeInAnimation = AnimationUtils.loadAnimation(v.getContext(), android.R.anim.fade_in);
		fadeInAnimation.setDuration(10);
		v.startAnimation(fadeInAnimation);
		// The id comes from the static CatId array of Gallery_Youths_Activity by row position, so
		// the dropdown must list its rows in that array's order.
		new GetVideos_Youths(mActivity,Gallery_Youths_Activity.CatId[position]).execute();

		Gallery_YouthsVideo_Activity.popupWindowNew.dismiss();

	}

}
