/*
 * Closes the store activity when its view is clicked, without setting a result.
 */
package com.rallelin.mllmattress.ui.home.activity;

import android.view.View;

/**
 * 关闭页面
 */
class FinishClickListener implements View.OnClickListener {
    final ExpriActivity activity;

    FinishClickListener(ExpriActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
