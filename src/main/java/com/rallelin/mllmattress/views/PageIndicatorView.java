package com.rallelin.mllmattress.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 引导页指示器：一排圆点，当前页的圆点高亮
 */
public class PageIndicatorView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int pageCount;
	private int currentPage;

	public PageIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
		invalidate();
	}

	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * 圆点按页排列，与引导页的宽度无关
	 */
	public void moveToPage(int index, int pagerWidth) {
		currentPage = index;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Without pages nothing is drawn, which also keeps the division below from using 0.
		if (pageCount == 0) {
			return;
		}
		// Each dot gets an equal cell. For example, width 300 and 3 pages give 100 px cells, with
		// dots centred at 50, 150 and 250.
		float step = getWidth() / (float) pageCount;
		float radius = Math.min(step, getHeight()) / 4;
		for (int i = 0; i < pageCount; i++) {
			// A currentPage outside 0 to pageCount-1 highlights no dot.
			paint.setColor(i == currentPage ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(step * i + step / 2, getHeight() / 2f, radius, paint);
		}
	}
}
