/*
 * Turns WebDetail's page events into native UI. Titles arrive as console messages prefixed
 * "title_", which DetailWebViewClient triggers after each page finishes. The text is cleaned by
 * WebDetail.extractText, falling back to extractTitleText when that throws. JavaScript confirm
 * dialogs and geolocation prompts appear as non-cancelable action sheets whose buttons answer the
 * pending JsResult or permission callback. Load progress drives the screen's progress bar.
 */
package com.rallelin.mllmattress.ui.web;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.rallelin.mllmattress.util.AppLog;
import com.rallelin.mllmattress.views.ActionSheetBuilder;

class DetailChromeClient extends WebChromeClient {
    final WebDetail detail;

    DetailChromeClient(WebDetail detail) {
        super();
        this.detail = detail;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (consoleMessage != null && consoleMessage.message() != null) {
            final String message = consoleMessage.message();
            AppLog.info("title_", message);
            // Only prefixed messages set a title. For example, "title_<strong>Sale</strong>"
            // becomes "<strong>Sale</strong>" once every "title_" is removed and trimmed, and the
            // parser then returns "Sale".
            if (message.startsWith("title_")) {
                final String text = message.replaceAll("title_", "").trim();
                try {
                    detail.titleBar.setTitle(detail.extractText(text));
                } catch (Exception e) {
                    detail.titleBar.setTitle(detail.extractTitleText(text));

                }
            }
        }
        // Returning true marks every console message as handled, whether or not it carried a
        // title.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        AppLog.info("onJsConfirm", message);
        new ActionSheetBuilder(detail).builder().setMessageWithGravity(message, Gravity.CENTER).setPositiveButton("删除", new ConfirmClickListener(this, result)).setNegativeButton("取消", new CancelClickListener(this, result)).setCancelable(false).show();
        // Returning true tells the WebView that the app owns this dialog, so the page waits until
        // one of the two listeners answers the result.
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        new ActionSheetBuilder(detail).builder()
                .setMessage(origin + " 请求获取您的位置信息")
                .setPositiveButton("允许", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The last argument false means the grant is not retained for later
                        // requests from this origin.
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton("拒绝", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setCancelable(false)
                .show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            detail.progressBar.setVisibility(View.GONE);
        } else {
            if (detail.progressBar.getVisibility() == View.GONE) {
                detail.progressBar.setVisibility(View.VISIBLE);
            }
            detail.progressBar.setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }
}
