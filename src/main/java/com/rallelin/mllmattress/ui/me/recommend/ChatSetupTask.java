/*
 * Builds the settings for an anonymous chat login and passes them to the shared ChatService;
 * UserCenterFragment queues it on its single chat worker thread after a successful logout, so it
 * runs off the UI thread.
 */
package com.rallelin.mllmattress.ui.me.recommend;

import android.util.Log;

import com.rallelin.core.ChatService;
import com.rallelin.core.setting.MllChatSetting;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.util.DeviceUtils;
import com.solnerio.sdk.utils.ToolUtil;

class ChatSetupTask implements Runnable
{
    final UserCenterFragment fragment;

    ChatSetupTask(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // 一、设置基本信息
        MllChatSetting setting = new MllChatSetting();
        setting.setAnonymously(true); // 设置为匿名登陆
        Log.e("alias name", DeviceUtils.getDeviceId(fragment.context));
        // The username is the device ID read through fragment.context, which is set in onAttach,
        // so the fragment must have been attached before this runs.
        setting.setUsername(DeviceUtils.getDeviceId(fragment.context));
        setting.setDbPathAndName("/data/data/com.rallelin.mllmattress/databases/MLL.db");
        // The channel is read by ToolUtil under the key UMENG_CHANNEL and cast to String; a value
        // of another type would throw ClassCastException.
        setting.setChannel((String) ToolUtil.getMetaData(fragment.context, "UMENG_CHANNEL"));
        setting.setResouce(fragment.getResources().getString(R.string.app_name_alias));
        // 二、SDK的初始化
        ChatService.getInstance().init(setting);
    }
}
