/*
 * An adapter-backed horizontal row that creates a child view for every adapter item on each data
 * change, with no view recycling. Children are measured at their own width and the padded height.
 * They are laid out side by side, shifted left by scrollOffset. A GestureDetector turns drags into
 * changes to scrollOffset, clamped to the content width, and turns taps into performItemClick
 * through a hit test on x. Selection is not supported.
 */
package com.rallelin.mllmattress.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向排列的列表：各项从左到右依次排开，可左右滑动，点击某项回调 OnItemClickListener
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter adapter;
	/**
	 * Horizontal scroll in pixels, kept between 0 and the content width minus the view width.
	 */
	private int scrollOffset;
	private final GestureDetector gestureDetector;
	/**
	 * A change or an invalidation rebuilds every child from the adapter.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			populate();
		}

		@Override
		public void onInvalidated() {
			populate();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true on down lets the detector keep receiving the move and up events
				// that scroll and tap need.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is positive when the finger moves left, which raises the offset and
				// slides the content left.
				scrollBy((int) distanceX);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					// Child bounds already include the scroll offset from onLayout, and child
					// order matches adapter order, so i is the adapter position.
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						performItemClick(child, i, adapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Unregisters from the old adapter so its changes stop rebuilding this view.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		// A new adapter starts scrolled back to the left edge.
		scrollOffset = 0;
		populate();
	}

	/**
	 * Selection is not tracked: getSelectedView returns null and setSelection does nothing.
	 */
	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	private void populate() {
		// Every child is discarded and rebuilt with convertView null, so the cost grows with the
		// item count on each change.
		removeAllViewsInLayout();
		if (adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				View child = adapter.getView(i, null, this);
				LayoutParams params = child.getLayoutParams();
				if (params == null) {
					// Items without layout params wrap their width and fill the height.
					params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				// preventRequestLayout is true, so only the single requestLayout at the end
				// triggers a pass.
				addViewInLayout(child, i, params, true);
			}
		}
		requestLayout();
		invalidate();
	}

	private void scrollBy(int dx) {
		int contentWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			contentWidth += getChildAt(i).getMeasuredWidth();
		}
		// With children of 120, 200 and 150 px and a width of 300, max is 170; an offset of 160
		// plus dx 30 is clamped to 170.
		int max = Math.max(0, contentWidth - getWidth());
		scrollOffset = Math.max(0, Math.min(max, scrollOffset + dx));
		// onLayout applies the offset, so a new layout pass is needed.
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The height available to children inside the vertical padding.
		int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams params = child.getLayoutParams();
			// Negative widths, meaning WRAP_CONTENT or MATCH_PARENT, measure unbounded so the
			// child takes its natural width.
			int widthSpec = params.width >= 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			// Negative heights make the child fill the padded height exactly.
			int heightSpec = params.height >= 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
			child.measure(widthSpec, heightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// The first child starts at the left padding minus the scroll offset.
		int x = getPaddingLeft() - scrollOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Each child is placed at the top padding with its measured size, right after the
			// previous child.
			child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The gesture detector gets the event first; anything it does not consume goes to the
		// default handling.
		return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}
}
