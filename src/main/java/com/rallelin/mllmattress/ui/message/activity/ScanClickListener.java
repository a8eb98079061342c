/*
 * Opens the QR scanner for AddFriendsActivity with request code 12345, so the scanned text returns
 * as the "result" extra to that activity's onActivityResult.
 */
package com.rallelin.mllmattress.ui.message.activity;

import android.content.Intent;
import android.view.View;

import com.rallelin.mllmattress.zxing.activity.CaptureActivity;

class ScanClickListener implements View.OnClickListener {

    final AddFriendsActivity activity;

    ScanClickListener(AddFriendsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.mContext, CaptureActivity.class);
        activity.startActivityForResult(intent, 12345);
    }
}
