/*
 * Negative-button handler for the JavaScript confirm sheet built in DetailChromeClient. Cancelling
 * the JsResult makes the page's confirm() call return false.
 */
package com.rallelin.mllmattress.ui.web;

import android.view.View;
import android.webkit.JsResult;

class CancelClickListener implements View.OnClickListener {
    final DetailChromeClient chromeClient;
    final JsResult result;

    CancelClickListener(DetailChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(View view) {
        result.cancel();
    }
}
