/*
 * Builds a looping banner from a CBLoopViewPager that fills the layout and a row of indicator
 * points centred at its bottom. setPages installs a new CBPageAdapter and jumps to a middle page
 * showing item 0. A page listener re-marks the point for each newly selected data index.
 * Auto-turning reposts one Runnable on this view's queue, shared by startTurning and stopTurning
 * through the turning flag.
 */
package com.solnerio.sdk.widget.convenientbanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solnerio.sdk.widget.convenientbanner.transforms.AccordionTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：可自动翻页、循环滑动，底部圆点指示当前页
 */
public class ConvenientBanner<T> extends RelativeLayout {

	public enum Transformer {
		AccordionTransformer
	}

	private final CBLoopViewPager viewPager;
	private final LinearLayout pointGroup;
	private final List<ImageView> points = new ArrayList<ImageView>();
	private int[] pageIndicatorId;
	private List<T> data;
	private long turningTime;
	private boolean turning;

	private final Runnable turnTask = new Runnable() {
		@Override
		public void run() {
			// With no adapter or a single page the task neither turns nor reposts, so the chain
			// ends until startTurning is called again.
			if (turning && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1) {
				// Uses the raw page index rather than the data index, which would send the pager
				// back near page 0.
				viewPager.setCurrentItem(viewPager.getPageItem() + 1);
				postDelayed(turnTask, turningTime);
			}
		}
	};

	public ConvenientBanner(Context context) {
		this(context, null);
	}

	public ConvenientBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new CBLoopViewPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		pointGroup = new LinearLayout(context);
		pointGroup.setGravity(Gravity.CENTER);
		LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		pointParams.addRule(ALIGN_PARENT_BOTTOM);
		pointParams.addRule(CENTER_HORIZONTAL);
		pointParams.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
		addView(pointGroup, pointParams);
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Reads the pager's getCurrentItem, the data index, because position counts the
				// repeated pages and would not match a point.
				selectPoint(viewPager.getCurrentItem());
			}
		});
	}

	/**
	 * Shows the data, one page per item, starting from the first; a turning banner keeps turning.
	 */
	public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> data) {
		this.data = data;
		CBPageAdapter<T> adapter = new CBPageAdapter<T>(holderCreator, data, viewPager);
		viewPager.setAdapter(adapter);
		// Starting in the middle lets the banner be swiped backwards from the first item too.
		viewPager.setCurrentItem(adapter.getCount() / 2 - adapter.getCount() / 2 % Math.max(1, adapter.getRealCount()), false);
		// setPageIndicator may come before or after setPages: called first, it only stores the ids
		// while data is null, and the points are built here.
		if (pageIndicatorId != null) {
			setPageIndicator(pageIndicatorId);
		}
		return this;
	}

	/**
	 * One point per item: pageIndicatorId[0] for the others, pageIndicatorId[1] for the current one.
	 */
	public ConvenientBanner setPageIndicator(int[] pageIndicatorId) {
		this.pageIndicatorId = pageIndicatorId;
		pointGroup.removeAllViews();
		points.clear();
		if (data == null) {
			return this;
		}
		int margin = (int) (4 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < data.size(); i++) {
			ImageView point = new ImageView(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(margin, 0, margin, 0);
			pointGroup.addView(point, params);
			points.add(point);
		}
		selectPoint(viewPager.getCurrentItem());
		return this;
	}

	private void selectPoint(int index) {
		if (pageIndicatorId == null) {
			return;
		}
		for (int i = 0; i < points.size(); i++) {
			points.get(i).setImageResource(i == index ? pageIndicatorId[1] : pageIndicatorId[0]);
		}
	}

	public ConvenientBanner setPageTransformer(Transformer transformer) {
		switch (transformer) {
			case AccordionTransformer:
				viewPager.setPageTransformer(true, new AccordionTransformer());
				break;
		}
		return this;
	}

	public void setPointViewVisible(boolean visible) {
		pointGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setManualPageable(boolean manualPageable) {
		viewPager.setManualPageable(manualPageable);
	}

	/**
	 * Turns to the next page every turningTime milliseconds until stopTurning.
	 */
	public void startTurning(long turningTime) {
		// Removing a pending task first keeps two chains from turning pages twice as often.
		stopTurning();
		this.turningTime = turningTime;
		turning = true;
		postDelayed(turnTask, turningTime);
	}

	public void stopTurning() {
		turning = false;
		removeCallbacks(turnTask);
	}
}
