package com.mivebex.el_shaddai_ministry.helperclass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * A one-line TextView whose text, after startScroll(), runs from the right edge out past the left
 * edge, and starts again.
 */
public class ScrollTextView extends TextView {

	/** Milliseconds the text takes to move one pixel. */
	private static final int PIXEL_DURATION = 10;

	private Scroller scroller;

	public ScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine();
		// With no ellipsis, the whole text is drawn and scrolled.
		setEllipsize(null);
	}

	public void startScroll() {
		scroller = new Scroller(getContext(), new LinearInterpolator());
		setScroller(scroller);
		// Distance is the view width plus the text width; a 400 px view with 600 px of text
		// scrolls 1000 px over 10 s.
		int distance = getWidth() + (int) getPaint().measureText(getText().toString());
		// Starting at -width puts the text just past the right edge.
		scroller.startScroll(-getWidth(), 0, distance, 0, distance * PIXEL_DURATION);
		invalidate();
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		// Restarts only once laid out, since before that -getWidth() is 0 and the run would not
		// start off the right edge.
		if (scroller != null && scroller.isFinished() && getWidth() > 0) {
			startScroll();
		}
	}
}
