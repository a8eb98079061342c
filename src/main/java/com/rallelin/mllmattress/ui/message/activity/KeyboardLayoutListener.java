package com.rallelin.mllmattress.ui.message.activity;

import android.view.View;
import android.view.ViewTreeObserver;

import com.rallelin.mllmattress.util.BitmapScaler;

/**
 * Infers keyboard state from the height the root view has beyond the empty view.
 */
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final ChatActivity activity;
	
	KeyboardLayoutListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onGlobalLayout() {
		int diffHeight = activity.emptyView.getRootView().getHeight() - activity.emptyView.getHeight();
		
		// Fires only when the keyboard closes while isLoading is true, so the flag keeps each
		// branch to one run per change.
		if (activity.rootLayout != null && diffHeight <= BitmapScaler.getKeyboardHeight(activity) && activity.isLoading) {
			activity.isLoading = false;
			activity.rootLayout.setVisibility(View.VISIBLE);
			activity.adjustListMargin(activity.pageIndex);
		}
		// Keyboard open: the root layout is hidden and the list margin is set to 50.
		if (diffHeight > BitmapScaler.getKeyboardHeight(activity) && activity.rootLayout != null && !activity.isLoading) {
			activity.isLoading = true;
			activity.rootLayout.setVisibility(View.GONE);
			activity.adjustListMargin(50);
		}
	}
	
}
