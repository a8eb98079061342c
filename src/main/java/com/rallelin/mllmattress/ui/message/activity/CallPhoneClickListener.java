/*
 * Handles the dial button of the call-share sheet. It records the call in the local call history
 * through DataManager, then dials the target's username, which serves as the phone number.
 */
package com.rallelin.mllmattress.ui.message.activity;

import android.view.View;

import com.rallelin.core.ChatService;
import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.database.CallPhoneInfo;
import com.rallelin.mllmattress.util.CallUtils;

class CallPhoneClickListener implements View.OnClickListener {

    final ShareMllServiceActivity activity;
    final MllChatService target;

    CallPhoneClickListener(ShareMllServiceActivity activity, MllChatService target){
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        CallPhoneInfo info = new CallPhoneInfo();
        info.setAvatar(target.getUsername());
        // The timestamp comes from ChatService's clock and is stored as a string.
        info.setDate(ChatService.getInstance().currentTime() + "");
        info.setNickName(target.getNickname());
        info.setPhone(target.getUsername());
        // The record belongs to the chat service user if one is set, otherwise to the logged-in
        // user's phone. Every branch inserts the record, and always before dialing.
        if (MApplication.chatService != null) {

            info.setUsername(MApplication.chatService.getUsername());
            com.rallelin.mllmattress.database.DataManager.getInstance().insertCallPhoneInfo(info);
        } else if (com.rallelin.mllmattress.database.DataManager.getInstance().getUser() != null) {
            info.setUsername(com.rallelin.mllmattress.database.DataManager.getInstance().getUser().getMobile_phone());
            com.rallelin.mllmattress.database.DataManager.getInstance().insertCallPhoneInfo(info);
        } else {
            // With neither, the record is kept without a username.
            com.rallelin.mllmattress.database.DataManager.getInstance().insertCallPhoneInfo(info);
        }
        CallUtils.dial(activity, target.getUsername());
    }
}
