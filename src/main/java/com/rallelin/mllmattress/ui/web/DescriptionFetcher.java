/*
 * Downloads a page with Jsoup and copies its meta description into the web detail's share text. It
 * is a Runnable because the fetch blocks on the network.
 */
package com.rallelin.mllmattress.ui.web;

import com.rallelin.mllmattress.util.AppLog;

import java.io.IOException;

import org.jsoup.Jsoup;

class DescriptionFetcher implements Runnable {
    final DetailWebViewClient client;

    final String url;

    DescriptionFetcher(DetailWebViewClient client, String url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            String description = Jsoup.connect(this.url).get().select("meta[name=description]").attr("content");
            // Jsoup's attr returns an empty string when the tag is absent, so a missing or empty
            // description leaves shareInfo unchanged.
            if (description != null && !description.equals(""))
                this.client.detail.shareInfo = description;
            AppLog.warn("urlcontent", this.client.detail.shareInfo);
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
    }
}
