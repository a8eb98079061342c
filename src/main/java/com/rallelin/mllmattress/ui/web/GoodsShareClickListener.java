/*
 * Builds a sale share popup for the web detail and shows it at the bottom centre of the clicked
 * view's window.
 */
package com.rallelin.mllmattress.ui.web;

import android.view.Gravity;
import android.view.View;

import com.rallelin.mllmattress.util.SharePopupHelper;

class GoodsShareClickListener implements View.OnClickListener {
    final DetailWebViewClient client;

    GoodsShareClickListener(DetailWebViewClient client) {
        this.client = client;
    }

    @Override
    public void onClick(View v) {
        // Each click creates a new popup and stores it in sharePopup, replacing the previous
        // reference.
        this.client.detail.sharePopup = SharePopupHelper.createSalePopup(client.detail,
                client.detail);
        this.client.detail.sharePopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
