package com.rallelin.mllmattress.ui;

import com.rallelin.core.listener.RoomMessageListener;
import com.rallelin.core.vo.MllChatMessage;
import com.rallelin.core.vo.MllChatRoom;

import java.util.List;

/**
 * A message that comes while the main screen shows has MainHandler update the Messages tab's
 * unread badge; the screen reads the count again whenever it regains focus.
 */
class UnreadMessageListener implements RoomMessageListener {
    final MainActivity activity;

    UnreadMessageListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRoomMessages(MllChatRoom room, List<MllChatMessage> messages) {
        // Posting to the handler, instead of touching views here, runs the badge update on the
        // handler's thread.
        if (activity.hasWindowFocus()) {
            // Any code but 801, 291, 292 and 293 is the count update.
            activity.messageHandler.sendEmptyMessage(0);
        }
    }
}
