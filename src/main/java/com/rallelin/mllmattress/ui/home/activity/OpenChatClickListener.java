/*
 * Opens an existing chat without login by looking up chat rooms keyed by this device's id and
 * starting ChatActivity on the first one as a single chat.
 */
package com.rallelin.mllmattress.ui.home.activity;

import android.content.Intent;
import android.view.View;

import com.rallelin.core.ChatService;
import com.rallelin.core.vo.MllChatRoom;
import com.rallelin.mllmattress.ui.message.activity.ChatActivity;
import com.rallelin.mllmattress.util.DeviceUtils;

import java.util.List;

/**
 * no login mode
 */
class OpenChatClickListener implements View.OnClickListener {
    final ExprActionCallback parent;

    OpenChatClickListener(ExprActionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        List<MllChatRoom> list = ChatService.getInstance().findChatRooms(
                DeviceUtils.getDeviceId(parent.activity));
        // If no room exists for the device, the click does nothing.
        if (list.size() > 0) {
            Intent intent = new Intent(parent.activity.mContext,
                    ChatActivity.class);
            intent.putExtra("type", "single_chat");
            // Only the first room is passed, in whatever order findChatRooms returns them.
            intent.putExtra("room", list.get(0));

            parent.activity.startActivity(intent);
        }
    }
}
