/*
 * Scales each page's width by one minus its distance from centre, pivoting on its outer edge: at
 * -0.5 the left page shows half width.
 */
package com.solnerio.sdk.widget.convenientbanner.transforms;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 手风琴式翻页：离开的页面向一侧收拢，进入的页面从另一侧展开
 */
public class AccordionTransformer implements ViewPager.PageTransformer {

	@Override
	public void transformPage(View page, float position) {
		page.setPivotX(position < 0 ? 0 : page.getWidth());
		page.setScaleX(position < 0 ? 1f + position : 1f - position);
	}
}
