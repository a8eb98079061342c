/*
 * Dials the number of a tel: link tapped in the detail web page.
 */
package com.rallelin.mllmattress.ui.web;

import android.view.View;

import com.rallelin.mllmattress.util.CallUtils;

/**
 * 拨打网页中的 tel: 链接
 */
class DialClickListener implements View.OnClickListener {
    final DetailWebViewClient client;
    final String url;

    DialClickListener(DetailWebViewClient client, String url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // Strips every "tel:" in the URL, so "tel:4001234" becomes "4001234"; CallUtils adds the
        // scheme back.
        CallUtils.dial(client.detail, url.replaceAll("tel:", ""));
    }
}
