/*
 * Keeps one static AsyncHttpClient for GET requests and copies login cookies both into that client
 * and into the Android WebView cookie store. saveLoginCookies must run before
 * syncCookiesFromHeaders, because it sets the ECS_ID value the latter writes into the WebView.
 * Each sync clears the WebView cookies, then rewrites ECS_ID, MLL_CID and any extra cookies for
 * the fixed test store host.
 */
package com.rallelin.mllmattress.util;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.HeaderElement;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.message.BufferedHeader;

public class CookieHttpUtil {

    /**
     * Every static helper uses this one client, and getClient hands it out, so cookie-store and
     * timeout changes apply to all requests made through it.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();
    /**
     * Set only by saveLoginCookies and read each time the WebView cookies are rebuilt.
     */
    private static String ecsId;

    static {
        // 30000 ms is a 30-second timeout, applied once when the class loads.
        client.setTimeout(30000);   // 设置链接超时
    }

    /**
     * 用一个全局的变量保存cookie是否已经存在
     */
    private static boolean cookieSynced;

    /**
     * Only saveLoginCookies sets this to true inside this class; setCookieSynced lets other code
     * change it.
     */
    public static boolean isCookieSynced() {
        return cookieSynced;
    }

    public static void setCookieSynced(boolean cookieSynced) {
        CookieHttpUtil.cookieSynced = cookieSynced;
    }

    public static void httpGet(String url, AsyncHttpResponseHandler responseHandler) {
        client.get(url, responseHandler);
    }

    public static void httpGetWithParams(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(url, params, responseHandler);
    }

    /**
     * The JSON and binary variants differ only in handler type and make the same client.get call.
     */
    public static void httpGetJson(String url, JsonHttpResponseHandler responseHandler) {
        client.get(url, responseHandler);
    }

    public static void httpGetJsonWithParams(String url, RequestParams params, JsonHttpResponseHandler responseHandler) {
        client.get(url, params, responseHandler);
    }

    public static void httpGetBinary(String url, BinaryHttpResponseHandler responseHandler) {
        client.get(url, responseHandler);
    }

    public static AsyncHttpClient getClient() {
        return client;
    }

    public static void saveLoginCookies(Context context,String mllCid, String ecsId) {

        AppLog.info("MLL_CID", mllCid);
        AppLog.info("ECS_ID", ecsId);

        CookieHttpUtil.ecsId = ecsId;

        BasicClientCookie mllCidCookie = new BasicClientCookie("MLL_CID", mllCid);
        mllCidCookie.setDomain(".example");
        mllCidCookie.setPath("/");
        BasicClientCookie ecsIdCookie = new BasicClientCookie("ECS_ID", ecsId);
        ecsIdCookie.setDomain(".example");
        ecsIdCookie.setPath("/");
        // A new PersistentCookieStore built from the context replaces the client's store, so later
        // requests through the shared client send both cookies.
        PersistentCookieStore cookieStore = new PersistentCookieStore(context);
        cookieStore.addCookie(mllCidCookie);
        cookieStore.addCookie(ecsIdCookie);
        getClient().setCookieStore(cookieStore);
        setCookieSynced(true);
        // createInstance must run before CookieSyncManager.getInstance, which throws
        // IllegalStateException otherwise.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // All WebView cookies are dropped first, so afterwards the WebView holds only the cookies
        // set below.
        cookieManager.removeAllCookie();
        cookieManager.setCookie("http://mtest.store.example", "ECS_ID=" + CookieHttpUtil.ecsId + "; " + "Domain=.example; " + "Path=/");
        // The WebView's MLL_CID value comes from DeviceUtils.getDeviceId(context), while the
        // client's cookie store holds the mllCid argument.
        cookieManager.setCookie("http://mtest.store.example", "MLL_CID=" + DeviceUtils.getDeviceId(context) + "; " + "Domain=.example; " + "Path=/");
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Relies on ecsId from an earlier saveLoginCookies call; before that, the WebView receives the
     * text ECS_ID=null.
     */
    public static void syncCookiesFromHeaders(Context context, ArrayList<BufferedHeader> headers) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
        cookieManager.setCookie("http://mtest.store.example", "ECS_ID=" + CookieHttpUtil.ecsId + "; " + "Domain=.example; " + "Path=/");
        cookieManager.setCookie("http://mtest.store.example", "MLL_CID=" + DeviceUtils.getDeviceId(context) + "; " + "Domain=.example; " + "Path=/");

        // For each header, only the first element's name and value become a WebView cookie, and
        // headers without elements are skipped. A header cookie named ECS_ID or MLL_CID replaces
        // the fixed value written above.
        for (BufferedHeader bufferedHeader : headers) {
            HeaderElement[] elements = bufferedHeader.getElements();
            if (elements.length > 0)
                cookieManager.setCookie("http://mtest.store.example", elements[0].getName() + "=" + elements[0].getValue() + "; " + "Domain=.example; " + "Path=/");
        }

        CookieSyncManager.getInstance().sync();
    }

}
