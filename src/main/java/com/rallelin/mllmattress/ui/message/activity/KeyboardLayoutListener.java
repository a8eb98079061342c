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
		int diffHeight = activity.chatRoot.getRootView().getHeight() - activity.chatRoot.getHeight();
		
		// Fires only when the keyboard closes while keyboardShown is true, so the flag keeps each
		// branch to one run per change.
		if (activity.moreLayout != null && diffHeight <= BitmapScaler.getKeyboardHeight(activity) && activity.keyboardShown) {
			activity.keyboardShown = false;
			activity.moreLayout.setVisibility(View.VISIBLE);
			activity.adjustListMargin(activity.listBottomMargin);
		}
		// Keyboard open: moreLayout is hidden and the list margin is set to 50.
		if (diffHeight > BitmapScaler.getKeyboardHeight(activity) && activity.moreLayout != null && !activity.keyboardShown) {
			activity.keyboardShown = true;
			activity.moreLayout.setVisibility(View.GONE);
			activity.adjustListMargin(50);
		}
	}
	
}
