/*
 * Downloads a page with Jsoup and copies its keywords and description meta values into the owning
 * activity's shareInfo and shareDescription fields. WebActivityViewClient starts it on its own
 * Thread for article pages, because the fetch blocks.
 */
package com.rallelin.mllmattress.ui.web;

import com.rallelin.mllmattress.util.AppLog;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

class ArticleContentLoader implements Runnable {
    final WebActivityViewClient owner;
    final String url;

    ArticleContentLoader(WebActivityViewClient owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            // A blocking fetch and parse. A network or HTTP failure goes to the catch below and
            // leaves both fields as they were.
            Document document = Jsoup.connect(url).get();
            Elements elements = document.select("meta[name=keywords]");
            // A missing meta tag leaves its field as it was.
            Element element = elements.first();
            if (element != null)
                owner.activity.shareInfo = element.attr("content");
            elements = document.select("meta[name=description]");
            element = elements.first();
            if (element != null)
                owner.activity.shareDescription = element.attr("content");
            AppLog.warn("urlcontent", owner.activity.shareDescription);
            AppLog.warn("urlcontent", owner.activity.shareInfo);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
