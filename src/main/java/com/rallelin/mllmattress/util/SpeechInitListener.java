/*
 * Another speech SDK init listener for a NaviManager; it likewise discards the init code.
 */
package com.rallelin.mllmattress.util;

import com.iflytek.cloud.InitListener;

class SpeechInitListener implements InitListener {
final NaviManager manager;
	
	SpeechInitListener(NaviManager manager)
	{
		super();
		this.manager=manager;
	}
	@Override
	public void onInit(int ret) {
	}
}
