/*
 * Click handler that finishes the Activity held by the given TitleBar when clicked.
 */
package com.rallelin.mllmattress.util;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final TitleBar titleBar;

    CloseClickListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View view) {
        titleBar.activity.finish();
    }
}
