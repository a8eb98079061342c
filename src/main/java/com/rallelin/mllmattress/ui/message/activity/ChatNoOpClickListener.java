/*
 * Click listener for ChatActivity views whose click runs no action at all.
 */
package com.rallelin.mllmattress.ui.message.activity;

import android.view.View;

class ChatNoOpClickListener implements View.OnClickListener {
	
	final ChatActivity activity;
	
	ChatNoOpClickListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// intentionally does nothing
	}
	
}
