/*
 * Turns numbered messages from AddFriendsActivity and its listeners into UI changes on the
 * handler's thread: 5 means empty input, 1 means user not found, 2 shows the results, and 4
 * reports a failed add.
 */
package com.rallelin.mllmattress.ui.message.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class AddFriendsHandler extends Handler  {

    final AddFriendsActivity activity;

    AddFriendsHandler(AddFriendsActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 5:
                Toast.makeText(activity.mContext, "请输入手机号码！", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                activity.resultListView.setVisibility(View.VISIBLE);
                activity.qrCodeLayout.setVisibility(View.GONE);
                // Shows the list and hides the QR entry, then hands the current services list to
                // the adapter.
                activity.friendsAdapter.setFriends(activity.services);
                break;
            case 1:
                Toast.makeText(activity.mContext, "无法找到该用户，请重新输入", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                // FriendAddFailureListener sets errorMessage just before it sends 4. When the
                // message is null, a generic retry text is shown instead.
                if (activity.errorMessage != null) {
                    Toast.makeText(activity.mContext, activity.errorMessage, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity.mContext, "添加失败请重试", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
