package com.solnerio.sdk.widget.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 轮播图的页面适配器：每页由creator新建一个Holder，页面成为当前页时由Holder按当前数据下标填充
 */
public class CBPageAdapter<T> extends PagerAdapter {
	/**
	 * How many times the data repeats, so the banner can keep turning in one direction.
	 */
	static final int LOOP_FACTOR = 300;

	private final CBViewHolderCreator holderCreator;
	private final List<T> data;
	private final CBLoopViewPager viewPager;
	private Object primaryPage;

	public interface Holder<T> {
		View createView(Context context);

		void UpdateUI(Context context, List<T> data, CBLoopViewPager pager);
	}

	/**
	 * The list is held as given, not copied.
	 */
	public CBPageAdapter(CBViewHolderCreator holderCreator, List<T> data, CBLoopViewPager viewPager) {
		this.holderCreator = holderCreator;
		this.data = data;
		this.viewPager = viewPager;
	}

	public int getRealCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public int getCount() {
		// With one item or none there are no repeats, so a single item cannot be swiped. For
		// example, 3 items give 900 pages.
		return getRealCount() > 1 ? getRealCount() * LOOP_FACTOR : getRealCount();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		@SuppressWarnings("unchecked")
		Holder<T> holder = (Holder<T>) holderCreator.createHolder();
		View view = holder.createView(container.getContext());
		// The tag lets setPrimaryItem find the page's holder.
		view.setTag(holder);
		container.addView(view);
		return view;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// The holder reads the pager's current item as its data index, so it is filled once its
		// page has become the current one.
		if (object != primaryPage) {
			primaryPage = object;
			@SuppressWarnings("unchecked")
			Holder<T> holder = (Holder<T>) ((View) object).getTag();
			holder.UpdateUI(container.getContext(), data, viewPager);
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		if (object == primaryPage) {
			// Clearing this means a later page is always filled, and no removed view is held.
			primaryPage = null;
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// New data rebuilds every page.
		return POSITION_NONE;
	}
}
