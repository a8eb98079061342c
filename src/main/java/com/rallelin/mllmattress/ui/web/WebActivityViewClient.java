/*
 * Routes some links in a WebActivity to native screens and forwards everything else to the
 * activity's optional webClient. shouldOverrideUrlLoading decodes the URL. Goods links go to a new
 * WebDetail and category listing links go to BrandStreetDetailsActivity. Article pages start an
 * ArticleContentLoader and, like all other links, are then left to webClient to decide. Page start
 * and finish events are only forwarded. With no webClient set, unmatched links return false and
 * the WebView loads them itself.
 */
package com.rallelin.mllmattress.ui.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rallelin.mllmattress.util.AppLog;
import com.rallelin.mllmattress.ui.home.activity.BrandStreetDetailsActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class WebActivityViewClient extends WebViewClient {
    final WebActivity activity;

    WebActivityViewClient(WebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean consume = false;
        AppLog.warn("weburl", url);
        String originUrl = null;
        try {
            // Matching works on the decoded form, so encoded characters in a category or name
            // segment are compared and extracted as plain text.
            originUrl = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (originUrl.contains("goods-")) {
            String result = "";
            Pattern p = Pattern.compile("[0-9]{1,}");
            // The id is the last run of digits in the raw, undecoded URL; for example,
            // goods-1234.html gives 1234.
            Matcher m = p.matcher(url);
            while (m.find()) {
                result = m.group();
            }
            Intent intent = new Intent(activity.mContext, WebDetail.class);
            intent.putExtra("goodsId", result);
            intent.putExtra(WebDetail.URL_KEY, "http://m.shop.example/category-chuang/goods-" + result + ".html");
            intent.putExtra(WebDetail.URL_DETAIL, "商品详细");
            activity.startActivity(intent);
            consume = true;

        } else if (originUrl.matches("^http://([\\w-]+\\.)+[\\w-]+(/category-[\\w-./?%\\&=]*)+(/list-[\\w-./?%\\&=]*)?$")) {
            // Unlike WebDetail's handler, links ending in .html also match here. Segments are
            // split on "/" and then on "?", so category-12/list-34?name=Beds gives category 12,
            // list_id 34 and name_title Beds.
            Intent intent = new Intent(activity.getApplicationContext(), BrandStreetDetailsActivity.class);
            String[] paths = originUrl.split("/");
            for (String path : paths) {
                if (path.contains("category-")) {
                    String[] categorys = path.split("-");
                    intent.putExtra("category", categorys[1]);
                }
                if (path.contains("list-")) {
                    String listAndName[] = path.split("\\?");
                    for (String listName : listAndName) {
                        if (listName.contains("list-")) {
                            String[] listIds = listName.split("-");
                            intent.putExtra("list_id", listIds[1]);
                        }
                        if (listName.contains("name=")) {
                            String[] names = listName.split("=", -1);
                            intent.putExtra("name_title", names[1]);
                        }
                    }
                }
            }
            activity.startActivity(intent);
            consume = true;
        } else {
            // The loader writes share keywords and the description into the activity in the
            // background, while the link itself is still handed on below.
            if (originUrl.contains("article/chuangdian-") && originUrl.endsWith(".html")) {
                new Thread(new ArticleContentLoader(this, originUrl)).start();
            }
            if (activity.webClient != null) {
                consume = activity.webClient.shouldOverrideUrlLoading(view, url);
            }
        }
        return consume;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (activity.webClient != null) {
            activity.webClient.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (activity.webClient != null) {
            activity.webClient.onPageFinished(view, url);
        }
    }
}
