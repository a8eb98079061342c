// Stand-in for the iFlytek speech SDK's account login (the SDK isn't served from Maven Central and
// logs in at iFlytek's servers). Login always succeeds: the listener hears onCompleted(null) on
// the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechUser {
    private static final SpeechUser USER = new SpeechUser();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private SpeechUser() {
    }

    public static SpeechUser getUser() {
        return USER;
    }

    public boolean login(Context context, String user, String password, String params,
            final SpeechListener listener) {
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCompleted(null);
                }
            });
        }
        return true;
    }
}
