/*
 * Switches the chooser into search mode by swapping the before/after search views, focusing the
 * search editor and opening the keyboard for it.
 */
package com.rallelin.mllmattress.ui.home.activity;

import android.view.View;

/**
 * 切换到搜索状态并弹出键盘
 */
class StartSearchClickListener implements View.OnClickListener {
    final ChooseCityActivity activity;

    StartSearchClickListener(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.beforeSearchView.setVisibility(View.GONE);
        activity.afterSearchView.setVisibility(View.VISIBLE);
        activity.searchEditor.requestFocus();
        activity.searchEditor.performClick();
        activity.showKeyboard(activity.searchEditor);
    }
}
