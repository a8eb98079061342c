/*
 * Completes HomeApi.getNewGoodsRecommend. A 200 body holding a JSON array is parsed into a list of
 * MatcjGoodsBean via MatchGoodsTypeToken and wrapped in a MyBean. It is stored in HomeApi's
 * matchCache under the request URL, then returned through the callback. getNewGoodsRecommend
 * checks that cache first on later calls.
 */
package com.rallelin.mllmattress.apis.home;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.contentprovider.bean.MatcjGoodsBean;
import com.rallelin.mllmattress.contentprovider.bean.MyBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;
import com.solnerio.sdk.utils.LogUtil;

import java.util.List;

import org.apache.http.Header;

class MatchGoodsHandler extends TextHttpResponseHandler {
    final ResponseBean response;
    final HttpCallBack callback;
    final Gson gson;
    final String url;
    final HomeApi parent;

    MatchGoodsHandler(HomeApi home, Gson gson, ResponseBean response, String url, HttpCallBack httpCallBack) {
        this.parent = home;
        this.gson = gson;
        this.response = response;
        this.url = url;
        this.callback = httpCallBack;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (statusCode == 200) {
            try {
                List<MatcjGoodsBean> datas = gson.fromJson(responseString,
                        new MatchGoodsTypeToken(MatchGoodsHandler.this).getType());
                // The list is wrapped through setLit. getNewGoodsRecommend casts cache hits back
                // to MyBean, so the type stored here and the type read there must stay the same.
                MyBean bean = new MyBean();
                bean.setLit(datas);
                response.data = bean;
                // The bean is cached before onSuccess. If the put throws, the catch reports an
                // error even though data is already set.
                parent.matchCache.put(url, bean);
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
        // Runs after either branch, so the raw body is logged for both successes and errors, but
        // not on onFailure.
        LogUtil.d(parent.context, parent.tag, "====http：>找搭配" + responseString, true);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        response.code = statusCode;
        response.errorMsg = responseString;
        response.headers = headers;
        response.throwable = throwable;
        callback.onError(response);
    }
}
