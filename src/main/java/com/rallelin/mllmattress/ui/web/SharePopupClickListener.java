/*
 * Opens the share popup for a WebActivity: it builds the popup, stores it in the activity's
 * popupWindow field and shows it at the bottom centre of the window.
 */
package com.rallelin.mllmattress.ui.web;

import android.view.Gravity;
import android.view.View;

import com.rallelin.mllmattress.util.SharePopupHelper;

class SharePopupClickListener implements View.OnClickListener {
    final WebActivity activity;

    SharePopupClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow = SharePopupHelper.createSharePopup(activity, activity);
        activity.popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER, 0, 0);
    }
}
