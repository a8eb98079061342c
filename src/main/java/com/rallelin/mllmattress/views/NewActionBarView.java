/*
 * Fills three slots in a RelativeLayout. Each slot holds one view created by reflection, and its
 * id is set to the slot index so a later call for the same slot replaces it. Slot 0 aligns left,
 * slot 2 aligns right and any other index is centered. Clicks are forwarded with the clicked view,
 * whose id is its slot.
 */
package com.rallelin.mllmattress.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 页面顶部的操作栏：0 左侧（返回）、1 中间（标题）、2 右侧（分享）三个位置，
 * 点击时以位置号作为被点击 View 的 id 回调
 */
public class NewActionBarView extends RelativeLayout {

	public NewActionBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 在 index 位置放一个 viewClass 的 View：ImageView 的内容是图片资源 id，TextView 的内容是文字
	 */
	public void setActionBarAction(Class<? extends View> viewClass, final int index, Object content,
			final ActionBarClickListener listener) throws Exception {
		// Looks up the slot by its index used as an id, and removes any earlier view in that slot.
		View old = findViewById(index);
		if (old != null) {
			removeView(old);
		}
		// The view class must have a public (Context) constructor; otherwise the reflection
		// exception is passed on to the caller.
		final View view = viewClass.getConstructor(Context.class).newInstance(getContext());
		view.setId(index);
		// Content that does not match the view type, such as a String given to an ImageView, is
		// ignored, leaving the view empty.
		if (view instanceof ImageView && content instanceof Integer) {
			((ImageView) view).setImageResource((Integer) content);
		} else if (view instanceof TextView && content != null) {
			((TextView) view).setText(content.toString());
			((TextView) view).setGravity(Gravity.CENTER);
		}
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// Any index other than 0 or 2, for example 5, is centered.
		params.addRule(index == 0 ? ALIGN_PARENT_LEFT : index == 2 ? ALIGN_PARENT_RIGHT : CENTER_IN_PARENT);
		addView(view, params);
		// Without a listener, no click handler is attached.
		if (listener != null) {
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onActionBarOnClick(v);
				}
			});
		}
	}

	public interface ActionBarClickListener {
		void onActionBarOnClick(View clickView);
	}
}
