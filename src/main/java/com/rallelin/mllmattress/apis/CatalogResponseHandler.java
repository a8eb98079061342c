/*
 * Handles the catalog reply for GoodsApi.getCatalog. A 200 body is parsed with the application's
 * Gson into a GoodsSortBean, stored in the api's category cache and passed to onSuccess. Any other
 * status, a parse error or a transport failure instead fills code, errorMsg and headers on the
 * same ResponseBean and calls onError.
 */
package com.rallelin.mllmattress.apis;

import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.contentprovider.bean.GoodsSortBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import org.apache.http.Header;

class CatalogResponseHandler extends TextHttpResponseHandler {
    final GoodsApi api;
    final ResponseBean response;
    final HttpCallBack callback;

    CatalogResponseHandler(GoodsApi api, ResponseBean response, HttpCallBack callback) {
        this.api = api;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        GoodsSortBean goodsSortBean;
        if (statusCode == 200) {
            try {
                goodsSortBean = MApplication.getInstance().gson.fromJson(responseBody, GoodsSortBean.class);
                response.data = goodsSortBean;
                // This key is the same address getCatalog looks up, so later calls are answered
                // from the cache instead of the network.
                String cacheKey = "https://www.homestore.example/solr_api/solr-manage/catalog/";
                api.categoryCache.put(cacheKey, goodsSortBean);
                callback.onSuccess(response);
            } catch (Exception e) {
                response.code = statusCode;
                response.errorMsg = "数据获取失败";
                response.headers = headers;
                callback.onError(response);
            }
        } else {
            response.code = statusCode;
            response.errorMsg = "数据获取失败";
            response.headers = headers;
            callback.onError(response);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        // On failure the raw response body is used as the error message rather than the fixed
        // text.
        response.code = statusCode;
        response.errorMsg = responseBody;
        response.headers = headers;
        callback.onError(response);
    }
}
