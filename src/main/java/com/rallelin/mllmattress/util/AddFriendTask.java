/*
 * Runnable that asks the ChatService singleton to add the stored mobile number as a friend; any
 * exception becomes empty message 4 on the helper's handler, and success posts nothing.
 */
package com.rallelin.mllmattress.util;

import com.rallelin.core.ChatService;

class AddFriendTask implements Runnable {
    final FriendAddHelper helper;

    final String mobile;

    AddFriendTask(FriendAddHelper helper, String mobile){
        super();
        this.helper = helper;
        this.mobile = mobile;
    }

    @Override
    public void run() {
        try {
            ChatService.getInstance().addFriend(this.mobile);
        } catch (Exception e) {
            helper.handler.sendEmptyMessage(4);
        }
    }
}
