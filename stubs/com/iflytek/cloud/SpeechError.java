// Stand-in for the iFlytek speech SDK's error type (the SDK isn't served from Maven Central and
// its engine is native code). The app only receives it in a callback and reads nothing from it.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    public SpeechError(int errorCode) {
        super("speech error " + errorCode);
    }
}
