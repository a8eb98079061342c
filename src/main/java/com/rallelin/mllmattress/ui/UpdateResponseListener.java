/*
 * Handles the result of a Umeng update check for MainActivity. Status 0 clears firstFocus and
 * shows Umeng's update dialog with the returned response. Status 1 sets firstFocus. Statuses 2 and
 * 3 only show a short toast, the first about Wi-Fi and the second from R.string.no_net, so
 * firstFocus changes only on 0 and 1.
 */
package com.rallelin.mllmattress.ui;

import android.widget.Toast;

import com.rallelin.mllmattress.R;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateResponseListener implements UmengUpdateListener {
    final MainActivity activity;

    UpdateResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        switch (updateStatus) {
            case 1:
                activity.firstFocus = true;
                break;
            case 0:
                activity.firstFocus = false;
                UmengUpdateAgent.showUpdateDialog(this.activity.getApplicationContext(),
                        updateInfo);
                break;
            case 2:
                // Status codes other than 0 to 3 are ignored.
                Toast.makeText(this.activity.getApplicationContext(),
                        "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(this.activity.getApplicationContext(), R.string.no_net, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
