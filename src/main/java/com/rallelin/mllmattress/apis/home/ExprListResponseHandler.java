/*
 * Handles the reply for the store location list. The body is parsed into a List<ExprBean> through
 * ExprListInnerTypeToken, the raw text is cached under a fixed prefix followed by the city id
 * given to the constructor, and the list goes to the callback's onSuccess. Parse errors and
 * transport failures go to onError, and both the success and the failure path log the request
 * through LogUtil with the HomeApi context.
 */
package com.rallelin.mllmattress.apis.home;

import com.loopj.android.http.TextHttpResponseHandler;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;
import com.solnerio.sdk.utils.LogUtil;

import java.util.List;

import org.apache.http.Header;

class ExprListResponseHandler extends TextHttpResponseHandler {
    ExprListResponseHandler(HomeApi homeApi, String cityId, ResponseBean responseBean, HttpCallBack httpcallback) {
        api = homeApi;
        cacheKey = cityId;
        response = responseBean;
        callback = httpcallback;
    }

    /**
     * There is no status check, so any body the library routes here is parsed.
     */
    public void onSuccess(int statusCode, Header headers[], String responseString) {
        System.out.println("BB:" + responseString);
        try {
            List list = api.gson.fromJson(responseString, (new ExprListInnerTypeToken(this)).getType());
            // The key is the prefix with cacheKey appended and no separator; for example, a city
            // id of 12 puts 12 straight after the prefix. The raw string is stored, not the parsed
            // list.
            api.cache.put((new StringBuilder("http://www.mattress-shop.example/shop_api/api/exprListCityCacheKey")).append(cacheKey).toString(), responseString);
            System.out.println(responseString);
            response.data = list;
            callback.onSuccess(response);
            LogUtil.d(api.context, "HomeApi", (new StringBuilder("====http request successed at url :")).append("http://www.mattress-shop.example/shop_api/api/expr_location").append("\ndata:").append(responseString).toString(), true);
            return;
        } catch (Exception exception) {
            // Headers are not copied on this path, and the message is the literal NOMSG.
            response.code = statusCode;
            response.errorMsg = "NOMSG";
        }
        callback.onError(response);
    }

    public void onFailure(int statusCode, Header headers[], String responseString, Throwable throwable) {
        response.code = statusCode;
        response.errorMsg = responseString;
        response.headers = headers;
        response.throwable = throwable;
        callback.onError(response);
        // The failure is logged only after callback.onError has returned.
        LogUtil.d(api.context, "HomeApi", (new StringBuilder("====http request faild at url :")).append("http://www.mattress-shop.example/shop_api/api/expr_location").append("\ncode:").append(statusCode).toString(), true);
    }

    final HomeApi api;
    final String cacheKey;
    final ResponseBean response;
    final HttpCallBack callback;
}
