/*
 * Back handler for FeedbackActivity. It hides the keyboard attached to contentEdit, then finishes
 * the activity.
 */
package com.rallelin.mllmattress.ui.me.activity;

import android.view.View;

class FeedbackBackListener implements View.OnClickListener {

    /**
     * contentEdit must already be assigned when the click arrives.
     */
    final FeedbackActivity activity;

    FeedbackBackListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard(activity.contentEdit);
        activity.finish();
    }
}
