/*
 * Consumes clicks without taking any action; onClick does not use the stored web view client.
 */
package com.rallelin.mllmattress.ui.web;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final DetailWebViewClient client;

    NoOpClickListener(DetailWebViewClient client) {
        this.client = client;
    }

    @Override
    public void onClick(View v) {
    }
}
