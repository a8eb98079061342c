/*
 * On a drag over its view, hides the keyboard and, unless the input box is gone, puts the chat
 * bottom area back into text-input mode.
 */
package com.rallelin.mllmattress.ui.message.activity;

import android.view.MotionEvent;
import android.view.View;

import com.rallelin.mllmattress.R;

class MoreToggleTouchListener implements View.OnTouchListener {
	
	final ChatActivity activity;
	
	MoreToggleTouchListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				activity.hideKeyboard(activity.inputEdit);
				// Whether the input is visible or invisible, this restores the more icon, shows
				// the input, hides the record button, selects the voice toggle and hides the
				// bottom bar.
				if (activity.inputEdit.getVisibility() != View.GONE) {
					activity.moreImage.setImageResource(R.drawable.chatwindow_more);
					activity.inputEdit.setVisibility(View.VISIBLE);
					activity.recordButton.setVisibility(View.GONE);
					activity.voiceToggle.setSelected(true);
					activity.bottomBar.setVisibility(View.GONE);
				}
				break;
		}
		// Returning false lets the view keep handling the touch.
		return false;
	}
	
}
