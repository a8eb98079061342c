/*
 * Click listener for ArchitectRecommendActivity that keeps the activity passed to its constructor;
 * its onClick takes no action.
 */
package com.rallelin.mllmattress.ui.me.activity;

import android.view.View;

class ArchitectRecommendClickListener implements View.OnClickListener {

    final ArchitectRecommendActivity activity;

    ArchitectRecommendClickListener(ArchitectRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
