package com.rallelin.mllmattress.ui.message.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Sends the typed text when the keyboard's send action fires on the chat input.
 */
class SendActionListener implements TextView.OnEditorActionListener {
	
	final ChatActivity activity;
	
	SendActionListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEND) {
			activity.sendTextMessage();
		}
		// Returning false even after sending lets the editor's default action handling run too.
		return false;
	}
	
}
