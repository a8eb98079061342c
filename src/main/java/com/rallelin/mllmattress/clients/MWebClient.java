/*
 * Supplies default WebView callback hooks for subclasses to override: by default URL loading is
 * not intercepted, and page start and finish do nothing.
 */
package com.rallelin.mllmattress.clients;

import android.graphics.Bitmap;
import android.webkit.WebView;

import java.io.Serializable;

/**
 * @Description: WebViewClient接口类
 */

public class MWebClient implements Serializable {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {

    }

}
