/*
 * Timer task that sets the static MainActivity.exitPressed back to false when the timer fires.
 */
package com.rallelin.mllmattress.ui;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {
    final MainActivity activity;

    ResetFlagTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.exitPressed = false;
    }
}
