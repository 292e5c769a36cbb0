/*
 * View pager whose touch paging is gated by the slip flag: while slip is false, touches are
 * neither intercepted nor handled, but setCurrentItem still changes the page.
 */
package com.jalnero.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping between pages can be turned off.
 */
public class NavViewPager extends ViewPager {
	private boolean slip = true;

	public NavViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSlip(boolean slip) {
		this.slip = slip;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When slip is false, super is never called, so a drag never starts.
		return slip && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return slip && super.onTouchEvent(ev);
	}
}
