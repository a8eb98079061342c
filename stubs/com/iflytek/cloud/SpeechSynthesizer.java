// Stand-in for the iFlytek speech SDK's text-to-speech engine (the SDK isn't served from Maven
// Central and its engine is native code). It speaks through the platform's TextToSpeech, so the
// text is heard on a device and can be read back under Robolectric (ShadowTextToSpeech).
package com.iflytek.cloud;

import android.content.Context;
import android.speech.tts.TextToSpeech;

public class SpeechSynthesizer {
    /** Result code of a request that was accepted. */
    static final int SUCCESS = 0;

    private final TextToSpeech tts;

    private SpeechSynthesizer(Context context, final InitListener listener) {
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (listener != null) {
                    listener.onInit(status == TextToSpeech.SUCCESS ? SUCCESS : status);
                }
            }
        });
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer(context, listener);
    }

    /** Voice, speed and the like; the platform engine keeps its own settings. */
    public boolean setParameter(String key, String value) {
        return true;
    }

    /** Speaks the text, replacing whatever is being spoken; the listener may be null. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        return SUCCESS;
    }

    public void stopSpeaking() {
        tts.stop();
    }

    public boolean destroy() {
        tts.shutdown();
        return true;
    }
}
