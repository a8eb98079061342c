/*
 * On click, calls handleBack on the web detail reached through the web view client, matching the
 * goods back listener.
 */
package com.rallelin.mllmattress.ui.web;

import android.view.View;

class PageBackClickListener implements View.OnClickListener {
    final DetailWebViewClient client;

    PageBackClickListener(DetailWebViewClient client) {
        this.client = client;
    }

    @Override
    public void onClick(View v) {
        this.client.detail.handleBack();
    }
}
