/*
 * Dialog cancel listener holding a MyCollectActivity; canceling the dialog triggers no further
 * action in onCancel.
 */
package com.rallelin.mllmattress.ui.me.activity;

import android.content.DialogInterface;

class MyCollectCancelListener implements DialogInterface.OnCancelListener {

    final MyCollectActivity activity;

    MyCollectCancelListener(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
