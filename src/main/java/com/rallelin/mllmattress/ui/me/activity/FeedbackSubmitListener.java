/*
 * Click listener that forwards any click on its view to submitFeedback on the FeedbackActivity
 * given at construction.
 */
package com.rallelin.mllmattress.ui.me.activity;

import android.view.View;

class FeedbackSubmitListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackSubmitListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitFeedback();
    }
}
