/*
 * Keeps one app-wide instance that holds the application context and a SpeechSynthesizer. start
 * logs the user in and creates the synthesizer if there is none. speak recreates the synthesizer
 * if release has cleared it, stop halts the current speech, and release stops, destroys and clears
 * it, so the next start or speak builds a new one.
 */
package com.rallelin.mllmattress.util;

import android.content.Context;

import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUser;

/**
 * 导航语音播报（讯飞语音合成）
 */
public class NaviManager {
	private static final String APP_ID = "YOUR_IFLYTEK_APP_ID";

	private static NaviManager instance;

	Context context;
	String tag = "NaviManager";
	private SpeechSynthesizer synthesizer;

	private NaviManager(Context context) {
		// Holds the application context, so the static instance keeps no activity alive.
		this.context = context.getApplicationContext();
	}

	/**
	 * Only the first caller's context is used; later contexts are ignored.
	 */
	public static NaviManager getInstance(Context context) {
		if (instance == null) {
			instance = new NaviManager(context);
		}
		return instance;
	}

	/**
	 * 登录语音服务并创建合成器，导航开始前调用
	 */
	public void start() {
		// Logs in again on every start call, even when the synthesizer already exists.
		SpeechUser.getUser().login(context, null, null, "appid=" + APP_ID, new SpeechEventListener(this));
		if (synthesizer == null) {
			// An existing synthesizer is kept, so repeated start calls do not create another one.
			synthesizer = SpeechSynthesizer.createSynthesizer(context, new SpeechInitCallback(this));
		}
	}

	/**
	 * 播报一段导航提示
	 */
	public void speak(String text) {
		// A prompt that comes after release makes a new synthesizer.
		if (synthesizer == null) {
			synthesizer = SpeechSynthesizer.createSynthesizer(context, new SpeechInitListener(this));
		}
		synthesizer.startSpeaking(text, null);
	}

	/**
	 * 停止当前的播报
	 */
	public void stop() {
		if (synthesizer != null) {
			synthesizer.stopSpeaking();
		}
	}

	/**
	 * 导航结束时释放合成器
	 */
	public void release() {
		if (synthesizer != null) {
			synthesizer.stopSpeaking();
			synthesizer.destroy();
			// Cleared so speak or start will create a new synthesizer.
			synthesizer = null;
		}
	}
}
