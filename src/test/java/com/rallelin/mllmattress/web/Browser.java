package com.rallelin.mllmattress.web;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.shadows.ShadowWebView;

/**
 * Plays the page engine that Robolectric's WebView lacks: it fetches a page from the shop's server
 * stand-in (with the WebView's cookies), records it in the view's history and reports it to the
 * app's WebViewClient and WebChromeClient as a WebView does, running the one script the app sends
 * (its console.log of _getWebPageTitle()). Taps hand a link to the app first, as a WebView does.
 */
final class Browser {
    /**
     * Group 1 is the title text up to the first double quote after return.
     */
    private static final Pattern TITLE_SCRIPT = Pattern.compile("function _getWebPageTitle\\(\\)\\{return \"(.*?)\";\\}");
    /**
     * Picks up only double-quoted href values.
     */
    private static final Pattern HREF = Pattern.compile("href=\"([^\"]+)\"");

    final WebView view;
    private final ShadowWebView shadow;

    Browser(WebView view) {
        this.view = view;
        this.shadow = shadowOf(view);
    }

    /** The page the app asked the view to load last (a loaded page, not a script). */
    String requested() {
        return shadow.getLastLoadedUrl();
    }

    /** Loads the page the app asked for, as the engine would once it arrives. */
    String loadRequested() {
        return load(requested());
    }

    /** The page at url arrives: history, onPageStarted, onPageFinished, and the app's title script. */
    String load(String url) {
        String html = fetch(url);
        shadow.pushEntryToHistory(url);
        report(url, html);
        return html;
    }

    /** The user taps a link: the app may take it; otherwise (or when it sends the view there) it loads. */
    void tap(String href) {
        // Kept so that a link the app takes by calling loadUrl itself can be told apart from one
        // that only starts another screen.
        String before = requested();
        boolean taken = shadow.getWebViewClient().shouldOverrideUrlLoading(view, href);
        // Loads when the app declines the link, or when it takes it but makes href the new last
        // request; comparing with before keeps an older request for the same url from counting.
        if (!taken || (!href.equals(before) && href.equals(requested()))) {
            load(href);
        }
    }

    /** After the app steps back in the view's history the engine shows that page again. */
    void reshow() {
        // Nothing is pushed, so the history stays as the app's goBack left it.
        String url = view.copyBackForwardList().getCurrentItem().getUrl();
        report(url, fetch(url));
    }

    private void report(String url, String html) {
        // A view without a WebViewClient gets no page callbacks.
        if (shadow.getWebViewClient() != null) {
            shadow.getWebViewClient().onPageStarted(view, url, null);
            shadow.getWebViewClient().onPageFinished(view, url);
        }
        // The title is reported only when the app's last request is its javascript: URL calling
        // _getWebPageTitle() with the 'title_' prefix. The console line is then "title_" plus the
        // page title, e.g. "title_资讯".
        String script = requested();
        if (script != null && script.startsWith("javascript:") && script.contains("_getWebPageTitle()")
                && shadow.getWebChromeClient() != null) {
            Matcher m = TITLE_SCRIPT.matcher(html);
            if (m.find() && script.contains("'title_'")) {
                shadow.getWebChromeClient().onConsoleMessage(
                        new ConsoleMessage("title_" + m.group(1), url, 1, ConsoleMessage.MessageLevel.LOG));
            }
        }
    }

    /** The links of the page at url, made absolute. */
    static List<String> links(String url) {
        List<String> out = new ArrayList<String>();
        Matcher m = HREF.matcher(fetch(url));
        while (m.find()) {
            // Attributes write & as &amp;, so query strings are decoded before the app sees them.
            String href = m.group(1).replace("&amp;", "&");
            try {
                // tel: links stay as they are because java.net.URL cannot resolve them. Others
                // resolve against the page, e.g. "goods-1008.html" on
                // .../category-chuang/goods-1001.html gives .../category-chuang/goods-1008.html.
                out.add(href.startsWith("tel:") ? href : new URL(new URL(url), href).toString());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    /** The first link of the page at url that contains part. */
    static String link(String url, String part) {
        for (String href : links(url)) {
            if (href.contains(part)) {
                return href;
            }
        }
        // Fails the test here instead of returning null.
        throw new AssertionError("no link with " + part + " on " + url);
    }

    static String fetch(String url) {
        try {
            // Bypasses any configured proxy.
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(Proxy.NO_PROXY);
            // Sends the WebView's cookies, so pages see the same session the app has.
            String cookies = CookieManager.getInstance().getCookie(url);
            if (cookies != null) {
                c.setRequestProperty("Cookie", cookies);
            }
            // Statuses of 400 and up are read from the error stream, so a refused page still
            // returns its body.
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } finally {
                c.disconnect();
            }
        } catch (IOException e) {
            throw new IllegalStateException(url, e);
        }
    }
}
