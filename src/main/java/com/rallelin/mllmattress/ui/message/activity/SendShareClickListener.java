/*
 * Send button of the YBJ_info_share sheet. It opens ChatActivity with the image URL, the share
 * type and the chosen room as extras, then finishes the share screen so going back skips it.
 */
package com.rallelin.mllmattress.ui.message.activity;

import android.content.Intent;
import android.view.View;

import com.rallelin.core.vo.MllChatRoom;

class SendShareClickListener implements View.OnClickListener {

    final ShareMllServiceActivity activity;
    final String shareImageUrl;
    final MllChatRoom room;

    SendShareClickListener(ShareMllServiceActivity activity, String shareImageUrl, MllChatRoom room){
        this.activity = activity;
        this.shareImageUrl = shareImageUrl;
        this.room = room;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, ChatActivity.class);
        intent.putExtra("YBJ_Image", shareImageUrl);
        intent.putExtra("type", "YBJ_info_share");
        intent.putExtra("room", room);
        activity.startActivity(intent);
        activity.finish();
    }
}
