/*
 * Completes HomeApi.getPagedGoodsList. A 200 body becomes a YouLikeBean, which is written into
 * HomeApi's matchCache under the paged URL and then returned through the callback, with the shared
 * ResponseBean filled in place.
 */
package com.rallelin.mllmattress.apis.home;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.contentprovider.bean.YouLikeBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;
import com.solnerio.sdk.utils.LogUtil;

import org.apache.http.Header;

@SuppressWarnings("unchecked")
class YouLikeHandler extends TextHttpResponseHandler {
    final ResponseBean response;
    final HttpCallBack callback;
    final Gson gson;
    final String url;
    final HomeApi parent;

    YouLikeHandler(HomeApi home, Gson gson, ResponseBean response, String url, HttpCallBack httpCallBack) {
        this.parent = home;
        this.gson = gson;
        this.response = response;
        this.url = url;
        this.callback = httpCallBack;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // The raw body is logged first, before the status check, so every call to onSuccess is
        // logged whatever follows.
        LogUtil.d(parent.context, parent.tag, "====http：>猜你喜欢" + responseString, true);
        if (statusCode == 200) {
            try {
                YouLikeBean youLikeBean = gson.fromJson(responseString, YouLikeBean.class);
                response.data = youLikeBean;
                // Because the full URL is the key, each distinct goods id, page size and start
                // page gets a separate entry. A parse error stores nothing.
                parent.matchCache.put(url, youLikeBean);
                callback.onSuccess(response);
            } catch (Exception e) {
                response.code = statusCode;
                response.errorMsg = "服务器返回数据异常,请稍后重试";
                response.headers = headers;
                callback.onError(response);
            }
        } else {
            response.code = statusCode;
            response.errorMsg = "服务器返回数据异常,请稍后重试";
            response.headers = headers;
            callback.onError(response);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // A failed request keeps both the throwable and the raw body text for the caller.
        response.code = statusCode;
        response.errorMsg = responseString;
        response.headers = headers;
        response.throwable = throwable;
        callback.onError(response);
    }
}
