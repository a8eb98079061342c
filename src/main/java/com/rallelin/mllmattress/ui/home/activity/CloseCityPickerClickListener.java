/*
 * Closes ChooseCityActivity on click, hiding the soft keyboard from its search field before
 * calling finish.
 */
package com.rallelin.mllmattress.ui.home.activity;

import android.view.View;

class CloseCityPickerClickListener implements View.OnClickListener {
    /**
     * Its searchEditor field is read on click, so it must be set by then.
     */
    final ChooseCityActivity activity;

    CloseCityPickerClickListener(final ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideKeyboard(activity.searchEditor);
        activity.finish();
    }
}
