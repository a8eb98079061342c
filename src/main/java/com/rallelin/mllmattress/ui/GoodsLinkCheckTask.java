/*
 * Timer task that posts an empty message 801 to MainActivity's messageHandler, so the work runs on
 * that handler's thread and not on the timer thread.
 */
package com.rallelin.mllmattress.ui;

import java.util.TimerTask;

class GoodsLinkCheckTask extends TimerTask {
    final MainActivity activity;

    GoodsLinkCheckTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.messageHandler.sendEmptyMessage(801);
    }
}
