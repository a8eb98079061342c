// Stand-in for the iFlytek speech SDK's request listener (the SDK isn't served from Maven Central
// and its engine is native code). It holds exactly the callbacks the app's SpeechEventListener
// overrides.
package com.iflytek.cloud;

import android.os.Bundle;

public interface SpeechListener {
    void onEvent(int eventType, Bundle params);

    void onBufferReceived(byte[] buffer);

    void onCompleted(SpeechError error);
}
