/*
 * Dials a store phone number, first recording the call in the local call history when the chat
 * session is not temporary. The record's fields come from the phone, the chat user id and the map
 * activity's info window title. The username comes from the chat service when one exists,
 * otherwise from the stored user.
 */
package com.rallelin.mllmattress.ui.home.activity;

import android.view.View;

import com.rallelin.core.ChatService;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.database.CallPhoneInfo;
import com.rallelin.mllmattress.database.DataManager;
import com.rallelin.mllmattress.util.CallUtils;

/**
 * 拨打电话
 */
class DialClickListener implements View.OnClickListener {
    final MarkerPhoneClickListener parent;
    final String phone;

    DialClickListener(MarkerPhoneClickListener parent, String phone) {
        this.parent = parent;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        // Temporary sessions skip the history entry but still dial.
        if (!ChatService.getInstance().isTemporarySession()) {
            CallPhoneInfo info = new CallPhoneInfo();
            info.setAvatar(phone);
            info.setDate(ChatService.getInstance().getUserId() + "");
            info.setNickName(parent.activity.infoWindowTitle);
            info.setPhone(phone);
            if (MApplication.chatService != null) {
                info.setUsername(MApplication.chatService.getUsername());
                DataManager.getInstance().insertCallPhoneInfo(info);
            } else if (DataManager.getInstance().getUser() != null) {
                info.setUsername(DataManager.getInstance().getUser()
                        .getMobile_phone());
                DataManager.getInstance().insertCallPhoneInfo(info);
            }

        }
        // Dialing happens on every branch, after any database insert.
        CallUtils.dial(parent.activity.mContext, phone);
    }
}
