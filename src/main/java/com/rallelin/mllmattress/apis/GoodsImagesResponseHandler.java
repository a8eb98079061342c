/*
 * Parses the thumbnail reply for a set of goods ids. A 200 body whose result field is a JSON array
 * is mapped with the application's Gson into a GoodsImagesListBean. That bean is cached under the
 * request address, the key GoodsApi.getGoodsImages reads, and passed to onSuccess. A non-array
 * result reports the server's message, and a bad status, malformed JSON or transport failure each
 * go to onError.
 */
package com.rallelin.mllmattress.apis;

import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.contentprovider.bean.GoodsImagesListBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GoodsImagesResponseHandler extends TextHttpResponseHandler {
    final GoodsApi api;
    final ResponseBean response;
    final String cacheKey;
    final HttpCallBack callback;

    GoodsImagesResponseHandler(GoodsApi api, ResponseBean response, String cacheKey, HttpCallBack callback) {
        this.api = api;
        this.response = response;
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        GoodsImagesListBean goodsImagesListBean;
        if (statusCode == 200) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                // The body is parsed twice: first with org.json to check its shape, then with Gson
                // to build the bean. get throws JSONException when result is absent, which lands
                // in the catch below.
                if (jsonObject.get("result") instanceof JSONArray) {
                    goodsImagesListBean = MApplication.getInstance().gson.fromJson(responseBody, GoodsImagesListBean.class);
                    response.data = goodsImagesListBean;
                    api.categoryCache.put(cacheKey, goodsImagesListBean);
                    callback.onSuccess(response);
                } else {
                    response.code = statusCode;
                    // optString yields an empty string when the body has no message field.
                    response.errorMsg = jsonObject.optString("message");
                    response.headers = headers;
                    callback.onError(response);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                response.code = statusCode;
                response.errorMsg = "返回数据出错";
                response.headers = headers;
                callback.onError(response);
            }
        } else {
            response.code = statusCode;
            response.errorMsg = "返回数据出错";
            response.headers = headers;
            callback.onError(response);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        // On failure the raw body becomes the error message.
        response.code = statusCode;
        response.errorMsg = responseBody;
        response.headers = headers;
        callback.onError(response);
    }
}
