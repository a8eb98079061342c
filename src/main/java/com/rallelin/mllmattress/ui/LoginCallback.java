/*
 * Handles the chat login result for WelcomeActivity. Failure, success and cleanup each remove the
 * activity's coreListener from ChatService and then null the field. On success it also starts
 * MLLCOREService, and when the user has a mobile phone it fetches the avatar through Fresco so
 * AvatarSubscriber can upload the profile.
 */
package com.rallelin.mllmattress.ui;

import android.content.Intent;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.rallelin.core.ChatService;
import com.rallelin.core.callback.LoginListener;
import com.rallelin.mllmattress.services.MLLCOREService;
import com.rallelin.mllmattress.util.AppLog;

import java.util.concurrent.Executors;

class LoginCallback implements LoginListener {
    final WelcomeActivity activity;

    LoginCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginFailed(Exception exception) {
        System.err.println("登陆失败!");
        if (this.activity.coreListener != null) {
            ChatService.getInstance().removeListener(this.activity.coreListener);
        }
        this.activity.coreListener = null;
    }

    @Override
    public void onLoginSucceeded() {

        // The phone number is required because AvatarSubscriber uses it as both username and tel.
        if (this.activity.loginUser != null && this.activity.loginUser.getMobile_phone() !=
                null) {
            ImageRequest avatarRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse("http://image.shop" +
                ".example/zximages/" + this.activity.loginUser.getAvatar())).build();
            AppLog.info("uri", "http://image.shop.example/zximages/" + this.activity.loginUser
                    .getAvatar());
            // Results are delivered on a new single-thread executor, so AvatarSubscriber runs off
            // the main thread; each qualifying login creates its own executor.
            Fresco.getImagePipeline().fetchDecodedImage(avatarRequest, null).subscribe(new AvatarSubscriber
                    (this), Executors.newSingleThreadExecutor());
        }
        System.err.println("登陆成功!");
        this.activity.mContext.startService(new Intent(this.activity.mContext, MLLCOREService
                .class));
        // The null check keeps null out of removeListener; the field is cleared either way.
        if (this.activity.coreListener != null) {
            ChatService.getInstance().removeListener(this.activity.coreListener);
        }
        this.activity.coreListener = null;
    }

    @Override
    public void onLoginCleanup(Exception exception) {
        if (this.activity.coreListener != null) {
            ChatService.getInstance().removeListener(this.activity.coreListener);
        }
        this.activity.coreListener = null;

    }
}
