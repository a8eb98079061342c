/*
 * Ties the chat input's focus to the keyboard. Gaining focus hides the bottom bar and shows the
 * keyboard, and losing focus hides the keyboard.
 */
package com.rallelin.mllmattress.ui.message.activity;

import android.view.View;

class InputFocusListener implements View.OnFocusChangeListener {
	
	final ChatActivity activity;
	
	InputFocusListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.bottomBar.setVisibility(View.GONE);
			activity.showKeyboard(activity.inputEdit);
		} else {
			activity.hideKeyboard(activity.inputEdit);
		}
	}
	
}
