/*
 * Dialog cancel listener holding a FeedbackActivity; canceling the dialog triggers no further
 * action in onCancel.
 */
package com.rallelin.mllmattress.ui.me.activity;

import android.content.DialogInterface;

class FeedbackCancelListener implements DialogInterface.OnCancelListener {

    final FeedbackActivity activity;

    FeedbackCancelListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
