/*
 * Builds the settings for an anonymous chat session named by the device id and passes them to
 * ChatService.init when run. The database path is fixed text, the channel comes from the manifest
 * meta-data, and the resource name comes from a string resource.
 */
package com.rallelin.mllmattress.ui;

import com.rallelin.core.ChatService;
import com.rallelin.core.setting.MllChatSetting;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.util.DeviceUtils;
import com.solnerio.sdk.utils.ToolUtil;

class ChatInitRunnable implements Runnable {
    final MainActivity activity;

    ChatInitRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MllChatSetting chatSetting = new MllChatSetting();
        chatSetting.setAnonymously(true);
        chatSetting.setUsername(DeviceUtils.getDeviceId(this.activity));
        chatSetting.setDbPathAndName("/data/data/com.rallelin.mllmattress/databases/MLL.db");
        // Concatenating with "" means a null meta-data value is sent as the text "null" rather
        // than as null.
        chatSetting.setChannel(ToolUtil.getMetaData(this.activity.mContext, "UMENG_CHANNEL") + "");
        chatSetting.setResouce(this.activity.getResources().getString(R.string.app_name_alias));
        ChatService.getInstance().init(chatSetting);
    }
}
