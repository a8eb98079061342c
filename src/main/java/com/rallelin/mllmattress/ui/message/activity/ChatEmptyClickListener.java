package com.rallelin.mllmattress.ui.message.activity;

import android.view.View;

/**
 * Consumes clicks on the view so they reach nothing behind it.
 */
class ChatEmptyClickListener implements View.OnClickListener {
	
	final ChatActivity activity;
	
	ChatEmptyClickListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// intentionally does nothing
	}
	
}
