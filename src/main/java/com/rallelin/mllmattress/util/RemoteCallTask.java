package com.rallelin.mllmattress.util;

import com.rallelin.core.ChatService;

class RemoteCallTask implements Runnable {
    final FriendAddHelper helper;

    final String fromJid;

    RemoteCallTask(FriendAddHelper helper, String str){
        super();
        this.helper = helper;
        this.fromJid = str;
    }

    @Override
    public void run() {
        try {
            ChatService.getInstance().addFriend(this.fromJid);
        } catch (Exception e) {
            helper.handler.sendEmptyMessage(4);
        }
    }
}
