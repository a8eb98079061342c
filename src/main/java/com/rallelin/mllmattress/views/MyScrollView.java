/*
 * A PullToRefreshScrollView subclass that adds only constructors and no behavior of its own.
 */
package com.rallelin.mllmattress.views;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * 首页可下拉刷新的ScrollView
 */
public class MyScrollView extends PullToRefreshScrollView {

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
