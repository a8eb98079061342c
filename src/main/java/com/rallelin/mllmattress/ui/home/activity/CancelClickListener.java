/*
 * Cancel-button handler for the phone action sheet that MarkerPhoneClickListener builds; its
 * onClick performs no action.
 */
package com.rallelin.mllmattress.ui.home.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final MarkerPhoneClickListener parent;

    CancelClickListener(MarkerPhoneClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
    }
}
