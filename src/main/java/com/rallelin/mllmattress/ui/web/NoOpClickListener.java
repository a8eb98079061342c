package com.rallelin.mllmattress.ui.web;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final DetailWebViewClient2 client;

    NoOpClickListener(DetailWebViewClient2 client) {
        this.client = client;
    }

    @Override
    public void onClick(View v) {
    }
}
