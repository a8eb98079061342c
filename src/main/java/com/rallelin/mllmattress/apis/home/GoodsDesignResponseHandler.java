package com.rallelin.mllmattress.apis.home;

import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.util.AppLog;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * Handles the goods design list; the raw body is cached under the caller's key only after it
 * parses.
 */
class GoodsDesignResponseHandler extends TextHttpResponseHandler {
    GoodsDesignResponseHandler(HomeApi homeApi, String s, ResponseBean responseBean, HttpCallBack httpcallback) {
        api = homeApi;
        cacheKey = s;
        response = responseBean;
        callback = httpcallback;
    }

    public void onSuccess(int i, Header[] aheader, String s) {
        AppLog.info("onSuccess", (new StringBuilder("response=")).append(s).toString());
        if (i == 200) {
            try {
                ArrayList goodsdesing = (ArrayList) api.gson.fromJson(s,
                        (new GoodsDesignInnerTypeToken(this)).getType());
                // Caches for 1800 seconds (thirty minutes). Parse comes first so that invalid JSON
                // is never cached.
                api.cache.put(cacheKey, s, 1800);
                response.data = goodsdesing;
                callback.onSuccess(response);
                return;
            } catch (Exception e) {
                response.code = i;
                // Non-200 and bad JSON share this message; both reach onError below.
                response.errorMsg = "\u670D\u52A1\u5668\u8FD4\u56DE\u6570\u636E\u5F02\u5E38,\u8BF7\u7A0D\u540E\u91CD\u8BD5";
                response.headers = aheader;
            }
        } else {
            response.code = i;
            response.errorMsg = "\u670D\u52A1\u5668\u8FD4\u56DE\u6570\u636E\u5F02\u5E38,\u8BF7\u7A0D\u540E\u91CD\u8BD5";
            response.headers = aheader;
        }
        callback.onError(response);
    }

    public void onFailure(int i, Header[] aheader, String s, Throwable throwable) {
        response.code = i;
        response.errorMsg = s;
        response.headers = aheader;
        response.throwable = throwable;
        callback.onError(response);
    }

    final HomeApi api;
    final String cacheKey;
    final ResponseBean response;
    final HttpCallBack callback;
}
