package com.rallelin.mllmattress.ui.web;

import android.view.View;

class ClientCloseClickListener implements View.OnClickListener {
    final DetailWebViewClient2 client;

    ClientCloseClickListener(DetailWebViewClient2 client) {
        this.client = client;
    }

    @Override
    public void onClick(View v) {
        this.client.detail.handleBack();
    }
}
