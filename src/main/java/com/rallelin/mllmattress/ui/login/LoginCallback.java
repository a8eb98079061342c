/*
 * Receives chat login results from ChatService after LoginActivity.initParams registers it. On
 * success it fetches the user's avatar through Fresco for AvatarDataSubscriber, starts
 * MLLCOREService, sets the activity result, broadcasts a refresh and closes the screen. On failure
 * it hides the loading dialog and shows the error, and both paths act only while ChatService
 * reports that it is not connected.
 */
package com.rallelin.mllmattress.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.rallelin.core.ChatService;
import com.rallelin.mllmattress.services.MLLCOREService;
import com.rallelin.mllmattress.util.AppLog;
import com.rallelin.mllmattress.views.LoadingDialog;

import java.util.concurrent.Executors;

/**
 * Title: LoginCallback
 * Description:
 */
class LoginCallback implements com.rallelin.core.callback.LoginListener {

    final LoginActivity activity;


    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginFailed(Exception t) {
        // When ChatService is already connected, the failure is ignored and the dialog stays up.
        if (!ChatService.getInstance().isConnected()) {
            LoadingDialog.dismiss();
            Toast.makeText(activity.mContext, t.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoginCleanup(Exception t) {

    }

    @Override
    public void onLoginSucceeded() {
        if (!ChatService.getInstance().isConnected()) {
            // With no login reply or no phone stored, the avatar step is skipped but the rest
            // still runs.
            if ((activity.loginBean != null) && (activity.loginBean.getMobile_phone() != null)) {
                // The avatar file name from the login reply is appended to a fixed image host
                // path.
                ImageRequest request = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse("http://image.shop.example/zximages/" + activity.loginBean.getAvatar()))
                        .build();
                AppLog.info("uri", "http://image.shop.example/zximages/" + activity.loginBean.getAvatar());
                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                DataSource<CloseableReference<CloseableImage>>
                        dataSource = imagePipeline.fetchDecodedImage(request, null);

                // Results are delivered on a new single-thread executor, so AvatarDataSubscriber
                // runs off the main thread.
                dataSource.subscribe(new AvatarDataSubscriber(this),
                        Executors.newSingleThreadExecutor());
            }

            activity.mContext.startService(new Intent(activity.mContext, MLLCOREService.class));
            // Returns the caller's request code when it is positive, otherwise 200, in place of the
            // 201 that onCreate set.
            activity.setResult(activity.requestCode > 0 ? activity.requestCode : 200);
            // Receivers must register this exact action string to get the refresh.
            activity.sendBroadcast(new Intent("com.rallelin.mllmattresscom.mll.ui.mllusercenter.fragment.refresh"));
            LoadingDialog.dismiss();
            // The logged value is only the nanoseconds that finish() took to return.
            long startTime = System.nanoTime();
            activity.finish();
            AppLog.info("time", "" + (System.nanoTime() - startTime));
        }
    }
}
