/*
 * Adapts WebDetail's native screen to each page and routes links. onPageStarted resets the title
 * bar, picks share text and the shareWeb flag from URL patterns, installs back and share buttons,
 * and records the URL in urlHistory, which handleBack later uses. onPageFinished asks the page for
 * its title through a console log that DetailChromeClient reads. shouldOverrideUrlLoading always
 * consumes the load: shop, chat, cart, login, address, phone, goods and category links open native
 * screens or new WebDetail instances, and anything else is loaded into this WebView by hand.
 */
package com.rallelin.mllmattress.ui.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.ui.MainActivity;
import com.rallelin.mllmattress.ui.home.activity.BrandStreetDetailsActivity;
import com.rallelin.mllmattress.util.AppLog;
import com.rallelin.mllmattress.views.ActionSheetBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class DetailWebViewClient extends WebViewClient {
    final WebDetail detail;

    DetailWebViewClient(WebDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        AppLog.info("onPageStarted", url);

        // Clearing the right-hand button and the title first means a page that matches no branch
        // below carries nothing over from the previous page.
        this.detail.titleBar.setLocation(null, null, null);
        this.detail.titleBar.setTitle("");
        // Only the first matching branch applies, so the payment and chat pages never get share
        // settings.
        if (url != null
                && (url.toLowerCase().startsWith("https://wappaygw.alipay.com/") || url
                .toLowerCase().startsWith("https://mclient.alipay.com/"))) {
            this.detail.titleBar.setTitle("在线支付");
        } else if (url != null
                && url.toLowerCase().startsWith(
                "http://chat.shop.example/mchat/mobile.html")) {
            this.detail.titleBar.setTitle("总部客服");
        } else if (url.contains("/article/chuangdian/")
                || url.contains("app_brand_street")
                || url.contains("app_health_museum")) {
            // shareSummary holds the page URL, which WebDetail's share buttons send as the shared
            // link.
            this.detail.shareSummary = url;
            this.detail.initShareText();
            if (!this.detail.shareWeb)
                this.detail.shareWeb = true;
        } else if (url.contains("/article/chuangdian-") && !url.endsWith(".html")) {
            this.detail.shareSummary = url;
            this.detail.setShareTitleByUrl(url);
            if (!this.detail.shareWeb)
                this.detail.shareWeb = true;
        } else if (url.contains("/special/") && url.endsWith(".html")) {
            this.detail.shareSummary = url;
            this.detail.setShareTitleByUrl(url);
        } else if (url.contains("/goods-")) {
            // Goods pages use a fixed share title and turn shareWeb off, so the generic buttons at
            // the end do not replace the goods-specific ones set here.
            this.detail.shareSummary = url;
            this.detail.shareTitle = "好睡眠";
            if (this.detail.shareWeb)
                this.detail.shareWeb = false;
            // A product name passed in by the caller becomes the share text. Otherwise
            // DescriptionFetcher runs on its own thread.
            if (this.detail.goodName != null && !this.detail.goodName.equals("")) {
                this.detail.shareInfo = this.detail.goodName;
            } else {
                (new Thread(new DescriptionFetcher(this, url))).start();
            }
            this.detail.titleBar.setBackButton(null,
                    new GoodsBackClickListener(this))
                    .setTitleBackgroundColor(this.detail.getResources().getColor(R.color.white))
                    .setLocation(this.detail.getResources().getDrawable(R.drawable.goods_detail_share), null,
                            new GoodsShareClickListener(this));
        } else if (url.contains("article/") && url.endsWith(".html")) {
            this.detail.shareSummary = url;
            (new Thread(new KeywordsFetcher(this, url))).start();
        }
        // shareWeb can also come from the launching intent. Once it is true, even pages that match
        // no branch above get the share button back.
        if (this.detail.shareWeb)
            this.detail.titleBar.setBackButton(null, new PageBackClickListener(this))
                    .setLocation(this.detail.getResources().getDrawable(R.drawable.goods_detail_share), null,
                            new PageShareClickListener(this));
        // Consecutive repeats are skipped only once the list holds two entries; with zero or one
        // entry the URL is always appended. For example, [A] plus A gives [A, A], while [A, B]
        // plus B stays [A, B].
        if (this.detail.urlHistory.size() > 1) {
            if (!url.equals(this.detail.urlHistory.get(this.detail.urlHistory.size() - 1)))
                this.detail.urlHistory.add(url);
        } else {
            this.detail.urlHistory.add(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Runs the page's _getWebPageTitle function and logs its result with the "title_" prefix.
        // DetailChromeClient.onConsoleMessage picks this up to set the native title.
        this.detail.webView.loadUrl("javascript:console.log('title_'+_getWebPageTitle());");
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AppLog.info("shouldOverrideUrlLoading", url);
        // Each redirect below is skipped when the link equals the URL this screen was opened with,
        // so such a link falls through to the later checks.
        if (url != null
                && url.toLowerCase().equals("http://m.shop.example/")
                && !url.equalsIgnoreCase(this.detail.url)) {
            this.detail.startActivity(new Intent(this.detail, MainActivity.class));
            MainActivity.instance.messageHandler
                    .sendEmptyMessage(0x124);
            this.detail.finish();
        } else if (url != null
                && this.detail.goodsId != null
                && url.toLowerCase().startsWith(
                "http://chat.shop.example/mchat/mobile.html")
                && !url.equalsIgnoreCase(this.detail.url)) {
            // Service chat links open the native chat only when this screen shows a product
            // (goodsId is set). Otherwise they reach the generic path and load in the WebView.
            this.detail.openServiceChat();
        } else if (url != null
                && url.toLowerCase().startsWith(
                "http://m.shop.example/flow/?step=cart")
                && !url.equalsIgnoreCase(this.detail.url)) {
            this.detail.openCart();
        } else if (url != null
                && (url.toLowerCase().startsWith("http://m.shop.example/user/?act=login") || url
                .toLowerCase().startsWith(
                        "http://m.shop.example/user/login/"))
                && !url.equalsIgnoreCase(this.detail.url)) {
            this.detail.openLogin();
        } else if (url != null
                && url.toLowerCase().startsWith(
                "http://m.shop.example/user/?act=address_list")
                && !url.equalsIgnoreCase(this.detail.url)) {
            Intent intent = new Intent(this.detail.mContext,
                    WebDetail.class);
            intent.putExtra("urlKey", url);
            intent.putExtra("urlDetail", "收货地址");
            this.detail.startActivity(intent);
        } else if (url != null && url.startsWith("tel:")) {
            (new ActionSheetBuilder(this.detail)).builder().setMessage(url.replaceAll("tel:", ""))
                    .setPositiveButton("拨打", new DialClickListener(this, url))
                    .setNegativeButton("取消", new NoOpClickListener(this))
                    .show();
        } else {
            if (url != null
                    && url.toLowerCase().startsWith(
                    "http://m.shop.example/flow/?step=done&sn=")) {
                // Remembers that an order was completed, so that handleBack on the cart screen
                // opens the order list instead of going back.
                this.detail.fromCart = true;
            } else {
                // Goods links open a new WebDetail on a rebuilt goods URL. The id is the last run
                // of digits in the link; for example, a link ending goods-1234.html yields 1234.
                if (url.contains("goods-")) {
                    String goodsIdKey = "";
                    Pattern pattern = Pattern.compile("[0-9]{1,}");
                    Matcher matcher = pattern.matcher(url);
                    while (matcher.find()) {
                        goodsIdKey = matcher.group();
                    }
                    Intent intent = new Intent(this.detail.mContext, WebDetail.class);
                    intent.putExtra("goodsId", goodsIdKey);
                    intent.putExtra("urlKey",
                            "http://m.shop.example/category-chuang/goods-" + goodsIdKey
                                    + ".html");
                    intent.putExtra("urlDetail", "商品详细");
                    this.detail.startActivity(intent);
                    return true;
                }
                // .apk files are handed to the system via ACTION_VIEW, and the method still
                // reaches view.loadUrl afterwards.
                if (url.endsWith(".apk")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    this.detail.startActivity(intent);
                } else {
                    // Returning true without loading swallows these links and leaves the current
                    // page displayed.
                    if (url != null && url.contains("platformapi/startapp?")) {
                        return true;
                    }
                    if (url != null && url.contains("//mclient.alipay.com/home/error.htm")) {
                        this.detail.handleBack();
                        return true;
                    }
                    // Category listing links open the brand street screen
                    if (url.matches("^http://([\\w-]+\\.)+[\\w-]+(/category-[\\w-./?%\\&=]*)+(/list-[\\w-./?%\\&=]*)?$") && !url.endsWith(".html")) {
                        // If decoding fails, the string stays empty, the loop finds no segments,
                        // and the brand screen starts without extras.
                        String decodeString = "";
                        try {
                            decodeString = URLDecoder.decode(url, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent(this.detail.getApplicationContext(),
                                BrandStreetDetailsActivity.class);
                        // Each decoded segment fills one extra; the value is the second piece of a
                        // split on "-", on "-" or "?", or on "=". For example,
                        // .../category-12/list-34?name=Beds gives category 12, list_id 34 and
                        // name_title Beds.
                        for (String s : decodeString.split("/")) {
                            if (s.contains("category-")) {
                                intent.putExtra("category", s.split("-")[1]);
                            }
                            if (s.contains("list-")) {
                                intent.putExtra("list_id", s.split("[-?]")[1]);
                            }
                            if (s.contains("name=")) {
                                intent.putExtra("name_title", s.split("=", -1)[1]);
                            }
                        }
                        this.detail.startActivity(intent);
                        return true;
                    }
                    if (url.contains("goods-")) {
                        String goodsIdKey = "";
                        Pattern pattern = Pattern.compile("[0-9]{1,}");
                        Matcher matcher = pattern.matcher(url);
                        while (matcher.find()) {
                            goodsIdKey = matcher.group();
                        }
                        Intent intent = new Intent(this.detail.mContext, WebDetail.class);
                        intent.putExtra("goodsId", goodsIdKey);
                        intent.putExtra("urlKey",
                                "http://m.shop.example/category-chuang/goods-" + goodsIdKey
                                        + ".html");
                        intent.putExtra("urlDetail", "商品详细");
                        this.detail.startActivity(intent);
                        return true;
                    }
                }
            }
            // This method always returns true and so cancels the default load, which is why the
            // WebView is told to load the URL directly here.
            view.loadUrl(url);
        }
        return true;
    }
}
