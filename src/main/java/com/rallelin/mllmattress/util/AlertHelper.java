/*
 * Gives a one-time alert per key: the first call with a key vibrates for 500 ms and, in non-debug
 * builds when sound is requested, plays the default notification sound.
 */
package com.rallelin.mllmattress.util;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import com.rallelin.mllmattress.MApplication;

import java.util.ArrayList;
import java.util.List;

public class AlertHelper {

    /**
     * Keys already alerted; being static, the once-only rule lasts for the process, and nothing in
     * this class removes entries.
     */
    private static List<String> shownKeys = new ArrayList<String>();

    public static void notifyOnce(Context context, String key, boolean sound) {
        // Interning makes equal key strings share one monitor, so concurrent calls with the same
        // key cannot both pass the check.
        synchronized (key.intern()) {
            if (shownKeys.contains(key))
                return;
            else
                shownKeys.add(key);

            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(500);

            // release 版播放声音
            if (!MApplication.isDebug && sound) {
                Uri notification;
                Ringtone ringtone;
                notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                ringtone = RingtoneManager.getRingtone(context.getApplicationContext(), notification);
                ringtone.play();

            }
        }
    }
}
