/*
 * Takes the avatar bitmap that LoginCallback fetches after the chat login, and pushes a full chat
 * profile to ChatService. The profile is built from the activity's loginBean and the Base64
 * avatar, then stored in MApplication.chatService and sent with updateUser. A failed image load
 * does nothing, so the profile built in LoginActivity.onSuccess is kept.
 */
package com.rallelin.mllmattress.ui.login;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.rallelin.core.ChatService;
import com.rallelin.core.exception.CheckLoginException;
import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllmattress.MApplication;
import com.solnerio.sdk.utils.IOUtils;

/**
 * Title: AvatarDataSubscriber
 * Description:
 */
class AvatarDataSubscriber extends BaseBitmapDataSubscriber{
    final LoginCallback callback;

    AvatarDataSubscriber(LoginCallback callback){
        this.callback=callback;
    }

    @Override
    protected void onNewResultImpl(Bitmap bitmap) {
        // This profile replaces the one onSuccess built, adding the avatar and the phone as tel.
        String avatarBase64 = IOUtils.bitmapToBase64(bitmap);
        MllChatService chatService = new MllChatService();
        chatService.setUsername(callback.activity.loginBean.getMobile_phone());
        chatService.setTel(callback.activity.loginBean.getMobile_phone());
        chatService.setAvatar(avatarBase64);

        String sex = "保密";
        // A sex code of "1" or "2" picks one of the two gendered labels, and any other value, null
        // included, keeps the default.
        if ("1".equals(callback.activity.loginBean.getSex())) {
            sex = "男";
        } else if ("2".equals(callback.activity.loginBean.getSex())) {
            sex = "女";
        }
        chatService.setSex(sex);
        chatService.setNickname(callback.activity.loginBean.getAlias());
        MApplication.chatService = chatService;
        // A CheckLoginException is dropped, but the profile is already stored in MApplication.
        try {
            ChatService.getInstance().updateUser(chatService);
        } catch (CheckLoginException e) {

        }
    }

    @Override
    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

    }
}
