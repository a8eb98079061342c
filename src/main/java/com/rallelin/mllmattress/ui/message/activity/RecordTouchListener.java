package com.rallelin.mllmattress.ui.message.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 按住 说话: pressing starts a recording, letting go sends it.
 */
class RecordTouchListener implements View.OnTouchListener {

	final ChatActivity activity;

	RecordTouchListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// getAction() is not masked, so a second finger's down or up matches neither case.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				activity.startRecord();
				break;
			case MotionEvent.ACTION_UP:
			// A cancelled gesture still sends, just as lifting the finger does.
			case MotionEvent.ACTION_CANCEL:
				activity.sendVoiceMessage();
				break;
		}
		// Returns false so the button still shows itself pressed.
		return false;
	}

}
