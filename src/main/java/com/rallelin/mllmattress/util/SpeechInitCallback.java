/*
 * Speech SDK init listener bound to a NaviManager; onInit ignores the returned code.
 */
package com.rallelin.mllmattress.util;

import com.iflytek.cloud.InitListener;

class SpeechInitCallback implements InitListener {
	final NaviManager manager;
	
	SpeechInitCallback(NaviManager manager){
		super();
		this.manager=manager;
	}
	@Override
	public void onInit(int ret) {
	}
}
