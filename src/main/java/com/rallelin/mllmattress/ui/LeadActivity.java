/*
 * Shows a swipeable guide on first launch, or goes straight on to MainActivity once the stored
 * lead flag is false. onCreate checks the flag before inflating any layout, so the early
 * finish-and-return path never touches views. The adapter builds one page per PAGES entry, and
 * only the last page shows the go-main button. gotoActivity copies the extras of the launching
 * intent into the next one, so startup data such as a goods link reaches the next screen.
 */
package com.rallelin.mllmattress.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.util.PrefsUtil;
import com.rallelin.mllmattress.views.AutoSlidingViewPager;
import com.rallelin.mllmattress.views.PageIndicatorView;

/**
 * 引导页：首次启动时翻看，进入主页后不再显示
 */
public class LeadActivity extends BaseActivity {
	private static final int[] PAGES = { R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3 };
	AutoSlidingViewPager guidePager;
	PageIndicatorView indicatorView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The default is true, so a fresh install with no stored value shows the guide.
		if (!(Boolean) PrefsUtil.getLeadPref(this, "mllmattress_lead", true)) {
			// 已看过引导页
			gotoActivity(MainActivity.class);
			finish();
			return;
		}
		setContentView(R.layout.activity_lead);
		initViews();
		initListeners();
	}

	@Override
	protected void initViews() {
		guidePager = (AutoSlidingViewPager) findViewById(R.id.guide_pager);
		indicatorView = (PageIndicatorView) findViewById(R.id.guide_indicator);
		// The indicator count and getCount both come from PAGES.length, so adding an image keeps
		// them in step.
		indicatorView.setPageCount(PAGES.length);
		guidePager.setAdapter(new GuidePagerAdapter());
	}

	@Override
	protected void initListeners() {
		guidePager.setOnScrollChangeListener(new LeadPageScrollListener(this));
		findViewById(R.id.guide_skip).setOnClickListener(new LeadFinishListener(this));
	}

	/**
	 * 带上启动时的参数（如商品链接scheme）
	 */
	@Override
	public void gotoActivity(Class<?> cls) {
		startActivity(new Intent(this, cls).putExtras(getIntent()));
	}

	private class GuidePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return PAGES.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself, so a reference comparison is enough
			// here.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Inflated with attachToRoot false because addView below attaches the page; attaching
			// twice would throw.
			View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_lead_page, container, false);
			page.findViewById(R.id.guide_image).setBackgroundResource(PAGES[position]);
			View goMain = page.findViewById(R.id.guide_go_main);
			// With three images this is position 2. setVisibility runs only here, so earlier pages
			// keep the layout's default visibility.
			if (position == PAGES.length - 1) {
				goMain.setVisibility(View.VISIBLE);
				goMain.setOnClickListener(new LeadGotoMainListener(LeadActivity.this));
			}
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same view that instantiateItem added and returned.
			container.removeView((View) object);
		}
	}
}
