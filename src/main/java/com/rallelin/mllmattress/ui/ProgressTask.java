/*
 * Timer task that adds 100 to WelcomeActivity.elapsedMs each time the timer runs it.
 */
package com.rallelin.mllmattress.ui;

import java.util.TimerTask;

class ProgressTask extends TimerTask {
    final WelcomeActivity activity;

    ProgressTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.elapsedMs = (100 + this.activity.elapsedMs);
    }
}
