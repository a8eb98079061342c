/*
 * Handles clicks on a WebActivity's action bar. A view with id 0 steps back through the WebView
 * history, or closes the activity when there is nothing to go back to. A view with id 2 builds a
 * share popup, keeps it in the activity's popupWindow field and shows it at the bottom centre.
 */
package com.rallelin.mllmattress.ui.web;

import android.view.Gravity;
import android.view.View;

import com.rallelin.mllmattress.util.SharePopupHelper;
import com.rallelin.mllmattress.views.NewActionBarView;

class ActionBarClickListener implements NewActionBarView.ActionBarClickListener {
    final WebActivity activity;

    ActionBarClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionBarOnClick(View view) {
        switch (view.getId()) {
            case 0:
                if (activity.webView.canGoBack())
                    activity.webView.goBack();
                else
                    activity.finish();
                break;
            case 2:
                activity.popupWindow = SharePopupHelper.createSharePopup(activity, activity);
                activity.popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER, 0, 0);
                break;
        }
    }
}
