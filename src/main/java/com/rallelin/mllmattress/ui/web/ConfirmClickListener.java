/*
 * Confirms a pending JavaScript dialog result when its view is clicked; the stored chrome client
 * is not used by the click.
 */
package com.rallelin.mllmattress.ui.web;

import android.view.View;
import android.webkit.JsResult;

class ConfirmClickListener implements View.OnClickListener {
    final DetailChromeClient chromeClient;

    final JsResult jsResult;

    ConfirmClickListener(DetailChromeClient detailChromeClient, JsResult jsResult) {
        this.chromeClient = detailChromeClient;
        this.jsResult = jsResult;
    }

    @Override
    public void onClick(View v) {
        // Confirming settles the JsResult so the page's script can continue.
        this.jsResult.confirm();
    }
}
