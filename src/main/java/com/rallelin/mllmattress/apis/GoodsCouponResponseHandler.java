/*
 * Turns the coupon endpoint's text reply into nested coupon lists and hands them to the caller's
 * HttpCallBack through the ResponseBean given at construction. onSuccess stores the parsed lists
 * in data when the body is non-empty and parseable. An empty body or a Gson exception instead
 * fills code, headers and a fixed error message and calls onError. onFailure forwards the raw body
 * as the message.
 */
package com.rallelin.mllmattress.apis;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.contentprovider.bean.GoodsCouponBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import java.util.List;

import org.apache.http.Header;

class GoodsCouponResponseHandler extends TextHttpResponseHandler {
    final GoodsDetailApi api;
    final ResponseBean response;
    final HttpCallBack callback;


    GoodsCouponResponseHandler(GoodsDetailApi goodsDetailApi, ResponseBean responseBean, HttpCallBack httpCallBack) {
        api = goodsDetailApi;
        response = responseBean;
        callback = httpCallBack;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // Unlike the image and style handlers, no check for status 200 is made, so a body arriving
        // with any status that reaches onSuccess is parsed.
        if (!responseString.equals("")) {
            Gson gson = MApplication.getInstance().gson;
            try {
                List<List<GoodsCouponBean>> listList = gson.fromJson(responseString, new GoodsCouponListTypeToken(this).getType());
                response.data = listList;
                // This call runs inside the try, so an exception thrown by the caller's onSuccess
                // is also caught and turned into an onError call on the same bean.
                callback.onSuccess(response);
            } catch (Exception e) {
                response.code = statusCode;
                response.errorMsg = "获取数据错误";
                response.headers = headers;
                callback.onError(response);
            }
        } else {
            response.code = statusCode;
            response.errorMsg = "获取数据错误";
            response.headers = headers;
            callback.onError(response);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        response.code = statusCode;
        response.errorMsg = responseString;
        response.headers = headers;
        callback.onError(response);
    }
}
