/*
 * Fetches a page with Jsoup and copies its meta keywords into the web detail's share title and its
 * meta description into the share info. It is a Runnable because the fetch blocks on the network.
 */
package com.rallelin.mllmattress.ui.web;

import com.rallelin.mllmattress.util.AppLog;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

class KeywordsFetcher implements Runnable {
    final DetailWebViewClient client;

    final String url;

    KeywordsFetcher(DetailWebViewClient client, String url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            // One request is parsed once into a document that serves both lookups.
            Document document = Jsoup.connect(this.url).get();
            String keywords = document.select("meta[name=keywords]").attr("content");
            String description = document.select("meta[name=description]").attr("content");
            // Each field is overwritten only when its tag yields non-empty content, so a page
            // missing one tag keeps the older value for that field.
            if (keywords != null && !keywords.equals(""))
                this.client.detail.shareTitle = keywords;
            if (description != null && !description.equals(""))
                this.client.detail.shareInfo = description;
            AppLog.warn("urlcontent", this.client.detail.shareInfo);
            AppLog.warn("urlcontent", this.client.detail.shareTitle);
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
    }
}
