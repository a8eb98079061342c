/*
 * Parses the price and sales reply. When the result field is a JSON object, only that inner object
 * is mapped with the application's Gson into a GoodsNumBean, cached under the request address and
 * passed to onSuccess. A result of another type reports the server's message, and a bad status,
 * malformed JSON or transport failure goes to onError.
 */
package com.rallelin.mllmattress.apis;

import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.contentprovider.bean.GoodsNumBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class GoodsNumResponseHandler extends TextHttpResponseHandler {
    final GoodsApi api;
    final ResponseBean response;
    final String cacheKey;
    final HttpCallBack callback;

    GoodsNumResponseHandler(GoodsApi api, ResponseBean response, String cacheKey, HttpCallBack callback) {
        this.api = api;
        this.response = response;
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        GoodsNumBean goodsNumBean;
        if (statusCode == 200) {
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                if (jsonObject.get("result") instanceof JSONObject) {
                    // getString on an object value returns that object's JSON text, so Gson sees
                    // only the inner result and not the whole body.
                    String result = jsonObject.getString("result");
                    goodsNumBean = MApplication.getInstance().gson.fromJson(result, GoodsNumBean.class);
                    response.data = goodsNumBean;
                    api.categoryCache.put(cacheKey, goodsNumBean);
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
        response.code = statusCode;
        response.errorMsg = responseBody;
        response.headers = headers;
        callback.onError(response);
    }
}
