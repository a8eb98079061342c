/*
 * A ViewPager that reports each newly selected page index to an optional listener.
 */
package com.rallelin.mllmattress.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 翻页时通知监听者当前页的ViewPager
 */
public class AutoSlidingViewPager extends ViewPager {
	private OnScrollChangeListener scrollChangeListener;

	public AutoSlidingViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Installed in the constructor; another setOnPageChangeListener call on this pager would
		// replace it.
		setOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// No callback is made until a listener has been set.
				if (scrollChangeListener != null) {
					scrollChangeListener.onPageChanged(position);
				}
			}
		});
	}

	public void setOnScrollChangeListener(OnScrollChangeListener listener) {
		this.scrollChangeListener = listener;
	}

	public interface OnScrollChangeListener {
		void onPageChanged(int index);
	}
}
