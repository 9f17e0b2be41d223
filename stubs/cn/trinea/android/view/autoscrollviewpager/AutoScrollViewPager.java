package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Replacement for Trinea's AutoScrollViewPager: a ViewPager that moves to the next page every
 * interval once startAutoScroll has been called. After the last page it goes back to the first
 * unless the slide border mode is 0, animating that jump only with border animation on.
 */
public class AutoScrollViewPager extends ViewPager {

	private final Handler handler = new Handler();
	private long interval = 1500;
	private int slideBorderMode = 0;
	private boolean borderAnimation = true;

	/**
	 * Only scrolls forward and keeps going while touched; the library can also scroll left and
	 * pauses on touch.
	 */
	private final Runnable nextPage = new Runnable() {
		@Override
		public void run() {
			PagerAdapter adapter = getAdapter();
			int count = adapter == null ? 0 : adapter.getCount();
			int next = getCurrentItem() + 1;
			if (next < count) {
				setCurrentItem(next, true);
			} else if (count > 1 && slideBorderMode != 0) {
				setCurrentItem(0, borderAnimation);
			}
			handler.postDelayed(this, interval);
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Moves to the next page after delayTimeInMills, then every interval. */
	public void startAutoScroll(int delayTimeInMills) {
		handler.removeCallbacks(nextPage);
		handler.postDelayed(nextPage, delayTimeInMills);
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void setSlideBorderMode(int slideBorderMode) {
		this.slideBorderMode = slideBorderMode;
	}

	public void setBorderAnimation(boolean borderAnimation) {
		this.borderAnimation = borderAnimation;
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(nextPage);
		super.onDetachedFromWindow();
	}
}
