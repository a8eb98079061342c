/*
 * Handles the reply for a goods design list. A 200 body is parsed into ArrayList<GoodsDesing>
 * through GoodsDesignInnerTypeToken, the raw text is cached under the URL passed in as cacheKey,
 * and the list goes to the callback's onSuccess. Other status codes, parse errors and transport
 * failures fill the caller's ResponseBean with the code, a message and the headers, then call
 * onError.
 */
package com.rallelin.mllmattress.apis.home;

import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.util.AppLog;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import java.util.ArrayList;

import org.apache.http.Header;

class GoodsDesignResponseHandler extends TextHttpResponseHandler {
    GoodsDesignResponseHandler(HomeApi homeApi, String url, ResponseBean responseBean, HttpCallBack httpcallback) {
        api = homeApi;
        cacheKey = url;
        response = responseBean;
        callback = httpcallback;
    }

    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // Every body is logged before the status is checked, including bodies from non-200
        // replies.
        AppLog.info("onSuccess", (new StringBuilder("response=")).append(responseString).toString());
        if (statusCode == 200) {
            try {
                ArrayList goodsdesing = api.gson.fromJson(responseString,
                        (new GoodsDesignInnerTypeToken(this)).getType());
                // The request URL itself serves as the cache key, and the raw string is stored
                // with the value 1800; the ad position handler, by contrast, caches the parsed
                // bean.
                api.cache.put(cacheKey, responseString, 1800);
                response.data = goodsdesing;
                callback.onSuccess(response);
                return;
            } catch (Exception e) {
                response.code = statusCode;
                response.errorMsg = "\u670D\u52A1\u5668\u8FD4\u56DE\u6570\u636E\u5F02\u5E38,\u8BF7\u7A0D\u540E\u91CD\u8BD5";
                response.headers = headers;
            }
        } else {
            response.code = statusCode;
            response.errorMsg = "\u670D\u52A1\u5668\u8FD4\u56DE\u6570\u636E\u5F02\u5E38,\u8BF7\u7A0D\u540E\u91CD\u8BD5";
            response.headers = headers;
        }
        // Reached from both the non-200 branch and the parse-failure branch.
        callback.onError(response);
    }

    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        response.code = statusCode;
        response.errorMsg = responseString;
        response.headers = headers;
        response.throwable = throwable;
        callback.onError(response);
    }

    final HomeApi api;
    final String cacheKey;
    final ResponseBean response;
    final HttpCallBack callback;
}
