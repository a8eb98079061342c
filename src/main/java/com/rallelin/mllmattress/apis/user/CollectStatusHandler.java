/*
 * Parses the reply to a check of whether items are collected into a list of JsonBean.MyJson and
 * reports it through HttpCallBack. CollectionApi creates the handler with a fresh ResponseBean,
 * and the async client later calls onSuccess or onFailure, each of which fills that bean and hands
 * it to the callback.
 */
package com.rallelin.mllmattress.apis.user;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.contentprovider.bean.JsonBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.HttpStatus;

class CollectStatusHandler extends TextHttpResponseHandler {

    final CollectionApi owner;

    final ResponseBean response;

    final HttpCallBack callback;

    CollectStatusHandler(CollectionApi owner, ResponseBean response, HttpCallBack callback) {
        this.owner = owner;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        System.out.println("response:" + responseString);
        System.out.println("statusCode:" + statusCode);
        // An empty body or the literal text null returns at once, and the callback is not called
        // for this request.
        if (responseString == null || "".equals(responseString) || "null".equals(responseString)) {
            return;
        }

        if (statusCode == HttpStatus.SC_OK) {
            try {
                Gson gson = MApplication.getInstance().gson;
                // The TypeToken subclass keeps the generic element type, so Gson builds MyJson
                // objects instead of untyped maps.
                ArrayList<JsonBean.MyJson> jsons = gson.fromJson(responseString, new JsonListTypeToken().getType());
                response.data = jsons;
                callback.onSuccess(response);
            } catch (Exception e) {
                response.code = statusCode;
                response.errorMsg = "检测是否收藏异常";
                response.headers = headers;
                callback.onError(response);
            }
        } else {
            response.code = statusCode;
            response.errorMsg = "检测是否收藏异常";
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
