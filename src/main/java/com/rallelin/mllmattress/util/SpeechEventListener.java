/*
 * Speech SDK listener that writes completion and event callbacks to the debug log through LogUtil,
 * using the NaviManager's context and tag; received buffers are ignored.
 */
package com.rallelin.mllmattress.util;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechListener;
import com.solnerio.sdk.utils.LogUtil;

class SpeechEventListener implements SpeechListener {
final NaviManager manager;
	
	SpeechEventListener(NaviManager manager)
	{
		super();
		this.manager=manager;
	}
	@Override
	public void onBufferReceived(byte[] buffer) {
	}

	@Override
	public void onCompleted(SpeechError error) {
		LogUtil.d(manager.context, manager.tag, "onCompleted", false);
	}

	@Override
	public void onEvent(int eventType, Bundle params) {
		// The event type is concatenated directly before the Bundle's text, with no separator
		// between them.
		LogUtil.d(manager.context, manager.tag, "onEvent：arg0,arg1->" + eventType + params, false);
	}
}
