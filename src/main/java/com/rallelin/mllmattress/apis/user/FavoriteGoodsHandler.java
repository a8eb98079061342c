/*
 * Builds the collected-goods result from the server reply, stores it in the owning CollectionApi's
 * cache under a key the caller gives, and reports it through HttpCallBack. The goods list comes
 * from CollectionApi.parseCollectionList, and the other fields come from a Gson parse of the same
 * text into GoodsToCollectListBean. The parsed list then replaces whatever list Gson produced.
 */
package com.rallelin.mllmattress.apis.user;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.contentprovider.bean.GoodsToCollectListBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.HttpStatus;

class FavoriteGoodsHandler extends TextHttpResponseHandler {

    final CollectionApi owner;

    final ResponseBean response;

    /**
     * Key under which the finished bean is put into owner.cache after a successful parse.
     */
    final String cacheKey;

    final HttpCallBack callback;

    FavoriteGoodsHandler(CollectionApi owner, ResponseBean response, String cacheKey, HttpCallBack callback) {
        this.owner = owner;
        this.response = response;
        this.cacheKey = cacheKey;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        System.out.println(responseString);
        if (statusCode == HttpStatus.SC_OK) {
            try {
                // Parsed first, so a list that cannot be read throws before anything is cached or
                // reported as success.
                ArrayList<GoodsToCollectListBean.GoodslBean> collectionList = owner.parseCollectionList(responseString);
                Gson gson = MApplication.getInstance().gson;
                GoodsToCollectListBean bean = gson.fromJson(responseString, GoodsToCollectListBean.class);
                GoodsToCollectListBean.GoodsListBean goodsListBean = bean.getGoods_list();
                // A reply without a goods_list object still gets a list holder, so the parsed list
                // can be attached below.
                if (goodsListBean == null) {
                    goodsListBean = new GoodsToCollectListBean.GoodsListBean();
                    goodsListBean.setGlist(new ArrayList<GoodsToCollectListBean.GoodslBean>());
                    bean.setGoods_list(goodsListBean);
                }
                goodsListBean.setGlist(collectionList);
                response.data = bean;
                // The cache is written before the callback runs, so code that onSuccess triggers
                // and that reads the cache already sees this entry.
                owner.cache.put(cacheKey, bean);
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
        response.code = statusCode;
        response.errorMsg = responseString;
        response.headers = headers;
        callback.onError(response);
    }
}
