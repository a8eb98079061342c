/*
 * Turns the avatar bitmap that LoginCallback fetches after a successful login into a Base64
 * string, builds a chat profile from WelcomeActivity's loginUser, and pushes it to ChatService.
 * The same profile is stored in MApplication.chatService, so any code that reads that field sees
 * the last profile uploaded.
 */
package com.rallelin.mllmattress.ui;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.rallelin.core.ChatService;
import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllmattress.MApplication;
import com.solnerio.sdk.utils.IOUtils;

class AvatarSubscriber extends BaseBitmapDataSubscriber {
    final LoginCallback owner;

    AvatarSubscriber(LoginCallback loginCallback) {
        this.owner = loginCallback;
    }

    @Override
    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
    }

    @Override
    protected void onNewResultImpl(Bitmap bitmap) {
        // Encoding happens inside the callback because Fresco's base bitmap subscriber only
        // guarantees the bitmap until this method returns.
        String base64Str = IOUtils.bitmapToBase64(bitmap);
        MllChatService userService = new MllChatService();
        userService.setUsername(this.owner.activity.loginUser.getMobile_phone());
        userService.setTel(this.owner.activity.loginUser.getMobile_phone());
        userService.setAvatar(base64Str);
        // A sex code of "1" or "2" picks one of two labels; any other value, null included, keeps
        // this default label.
        String sex = "保密";
        if ("1".equals(this.owner.activity.loginUser.getSex())) {
            sex = "男";
        } else if ("2".equals(this.owner.activity.loginUser.getSex())) {
            sex = "女";
        }
        userService.setSex(sex);
        userService.setNickname(this.owner.activity.loginUser.getAlias());
        MApplication.chatService = userService;
        ChatService.getInstance().updateUser(userService);
    }
}
