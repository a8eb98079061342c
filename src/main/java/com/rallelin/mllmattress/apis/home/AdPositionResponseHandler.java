/*
 * Handles the reply to a home-page ad position request. A 200 body is parsed with the
 * application-wide Gson into an AdPositionBean, stored in the owning HomeApi's cache under a fixed
 * key, put in the caller's ResponseBean and passed to onSuccess. A non-200 status, a parse failure
 * or a transport failure instead fills the code, message and headers of that same ResponseBean and
 * calls onError.
 */
package com.rallelin.mllmattress.apis.home;

import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.contentprovider.bean.AdPositionBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import org.apache.http.Header;

class AdPositionResponseHandler extends TextHttpResponseHandler {
    AdPositionResponseHandler(HomeApi homeApi, ResponseBean responseBean, HttpCallBack httpcallback) {
        api = homeApi;
        response = responseBean;
        callback = httpcallback;
    }

    /**
     * Only status 200 counts here; any other code the library routes to onSuccess, such as 204, is
     * reported through onError with the fixed message.
     */
    public void onSuccess(int statusCode, Header headers[], String responseString) {
        if (statusCode == 200) {
            try {
                AdPositionBean adpositionbean = MApplication.getInstance().gson.fromJson(responseString, AdPositionBean.class);
                // The parsed bean, not the raw text, is cached, and this happens before the
                // callback runs; an exception from the cache or from callback.onSuccess lands in
                // the catch below and is reported as a data error.
                api.cache.put("http://www.mattress-shop.example/shop_api/api/ad_common_api?ad_code=cdapp_syjdtCacheKey", adpositionbean, 7200);
                response.data = adpositionbean;
                callback.onSuccess(response);
                return;
            } catch (Exception exception) {
                response.code = statusCode;
                response.errorMsg = "\u670D\u52A1\u5668\u8FD4\u56DE\u6570\u636E\u5F02\u5E38,\u8BF7\u7A0D\u540E\u91CD\u8BD5";
                response.headers = headers;
            }
        } else {
            response.code = statusCode;
            response.errorMsg = "\u670D\u52A1\u5668\u8FD4\u56DE\u6570\u636E\u5F02\u5E38,\u8BF7\u7A0D\u540E\u91CD\u8BD5";
            response.headers = headers;
        }
        // Shared error exit for the non-200 and parse-failure branches; response.data is left as
        // it was.
        callback.onError(response);
    }

    /**
     * Unlike onSuccess, this keeps the raw response text as the message and stores the throwable
     * as well.
     */
    public void onFailure(int statusCode, Header headers[], String responseString, Throwable throwable) {
        response.code = statusCode;
        response.errorMsg = responseString;
        response.headers = headers;
        response.throwable = throwable;
        callback.onError(response);
    }

    /**
     * All three come from the constructor; response is the caller's bean and is changed in place
     * rather than replaced.
     */
    final HomeApi api;
    final ResponseBean response;
    final HttpCallBack callback;
}
