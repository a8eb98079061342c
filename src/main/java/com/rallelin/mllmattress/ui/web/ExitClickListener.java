/*
 * On click, calls handleBack on the web detail, the same action the back listeners take.
 */
package com.rallelin.mllmattress.ui.web;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final WebDetail detail;

    ExitClickListener(WebDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        this.detail.handleBack();
    }
}
