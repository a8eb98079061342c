package com.rallelin.mllmattress.ui.web;

import android.view.View;

class ClientCloseAltListener implements View.OnClickListener {
    final DetailWebViewClient2 client;

    ClientCloseAltListener(DetailWebViewClient2 client) {
        this.client = client;
    }

    @Override
    public void onClick(View v) {
        this.client.detail.handleBack();
    }
}
