/*
 * Reports the data index through getCurrentItem and the raw page index through getPageItem, and
 * can refuse all touch so that only code turns its pages.
 */
package com.solnerio.sdk.widget.convenientbanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 循环轮播的ViewPager：页数是数据条数的若干倍，getCurrentItem返回当前页对应的数据下标
 */
public class CBLoopViewPager extends ViewPager {
	private boolean manualPageable = true;

	public CBLoopViewPager(Context context) {
		super(context);
	}

	public CBLoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The data index of the current page, e.g. page 7 of a 3-item banner shows item 1.
	 */
	@Override
	public int getCurrentItem() {
		// Any other adapter, or an empty one, gives 0, which falls back to the raw page index and
		// so avoids a modulo by zero.
		int realCount = getAdapter() instanceof CBPageAdapter ? ((CBPageAdapter<?>) getAdapter()).getRealCount() : 0;
		return realCount == 0 ? super.getCurrentItem() : super.getCurrentItem() % realCount;
	}

	/**
	 * The page index, counting the repeated pages.
	 */
	public int getPageItem() {
		return super.getCurrentItem();
	}

	public void setManualPageable(boolean manualPageable) {
		this.manualPageable = manualPageable;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When false, touches never reach the ViewPager, so swipes do nothing while setCurrentItem
		// still works.
		return manualPageable && super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return manualPageable && super.onInterceptTouchEvent(ev);
	}
}
