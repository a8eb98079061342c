/*
 * Reports failed friend additions to AddFriendsActivity. It stores the exception message in the
 * activity's errorMessage and posts message 4, so AddFriendsHandler shows it on the handler's
 * thread. Successful additions are ignored.
 */
package com.rallelin.mllmattress.ui.message.activity;

import com.rallelin.core.listener.FriendListener;
import com.rallelin.core.vo.MllChatService;

class FriendAddFailureListener implements FriendListener{

    final AddFriendsActivity activity;

    FriendAddFailureListener(AddFriendsActivity activity){
        this.activity = activity;
    }
    @Override
    public void onFriendAdded(MllChatService messageModel) {
    }

    @Override
    public void onFriendAddFailed(MllChatService messageModel,
                             Exception e) {
        activity.errorMessage = e.getMessage();
        activity.handler.sendEmptyMessage(4);
    }
}
