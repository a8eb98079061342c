/*
 * Closes ChatImageActivity on the first finger-down on the view it is attached to.
 */
package com.rallelin.mllmattress.ui.message.activity;

import android.view.MotionEvent;
import android.view.View;

class ChatImageTouchListener implements View.OnTouchListener {
	
	final ChatImageActivity activity;
	
	ChatImageTouchListener(ChatImageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				activity.finish();
				break;
			default:
				break;
		}
		// Returning false leaves the event unconsumed, so the view's own handling still runs.
		return false;
	}
	
}
