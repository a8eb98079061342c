/*
 * Fetches catalog, goods list, image and price data. The first three are answered from the
 * category cache when an entry exists, with isFromCache set to 1. Otherwise they are requested
 * over HTTP with a handler that parses the reply and fills the cache. Handlers reach back into
 * categoryCache and requestUrl, so these fields are state shared between a call and its later
 * response.
 */
package com.rallelin.mllmattress.apis;

import android.content.Context;

import com.rallelin.mllmattress.contentprovider.bean.GoodsSortBean;
import com.rallelin.mllmattress.util.CookieHttpUtil;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.cache.MLLCache;
import com.solnerio.sdk.intercallback.HttpCallBack;

public class GoodsApi {
    /**
     * Set by getGoodsList and read again by GoodsListResponseHandler when the response arrives, so
     * the key it writes follows the most recent call.
     */
    String requestUrl;
    /**
     * Shared with the response handlers, which put parsed beans here under the same keys the
     * getters look up.
     */
    MLLCache categoryCache;
    private MLLCache mllCache;

    public GoodsApi(Context context) {
        mllCache = MLLCache.get(context, "MLL_CACHE");
        categoryCache = MLLCache.get(context, "categorycatch");
    }

    public void getCatalog(String flagId, HttpCallBack callBack) {
        final ResponseBean responseBean = new ResponseBean();
        responseBean.flagId = flagId;
        String url = "https://www.homestore.example/solr_api/solr-manage/catalog/";
        // A cached catalog short-circuits the request. isFromCache is 1 only on this path, which
        // marks the data as not freshly fetched.
        GoodsSortBean goodsSortBean = (GoodsSortBean) categoryCache.getAsObject(url);
        if (goodsSortBean != null) {
            responseBean.data = goodsSortBean;
            responseBean.isFromCache = 1;
            callBack.onSuccess(responseBean);
            return;
        }
        CookieHttpUtil.httpGetWithParams(url, null, new CatalogResponseHandler(this, responseBean, callBack));
    }

    public void getGoodsList(String url, String type, String flagId, HttpCallBack callBack) {
        final ResponseBean responseBean = new ResponseBean();
        responseBean.flagId = flagId;
        // type picks the address: oneParame appends url to the list endpoint and nullParame clears
        // it. Any other value leaves requestUrl as the previous call set it, and a null type
        // throws on equals.
        if (type.equals("oneParame")) {
            requestUrl = "https://www.homestore.example/solr_api/newjson" + url;
        }
        if (type.equals("nullParame")) {
            requestUrl = "";
        }
        // List entries are cached under the address plus the suffix goodsList, the same key
        // GoodsListResponseHandler writes.
        Object goodsListBean = categoryCache.getAsObject(requestUrl + "goodsList");
        if (goodsListBean != null) {
            responseBean.data = goodsListBean;
            responseBean.isFromCache = 1;
            callBack.onSuccess(responseBean);
            return;
        }
        CookieHttpUtil.httpGetWithParams(requestUrl, null, new GoodsListResponseHandler(this, responseBean, callBack));
    }

    public void getGoodsImages(String ids, HttpCallBack callBack) {
        final ResponseBean responseBean = new ResponseBean();
        String url = "https://www.homestore.example/mll_api/api/ipad_imgthumb?ids=" + ids;
        Object goodsImagesListBean = categoryCache.getAsObject(url);
        if (goodsImagesListBean != null) {
            responseBean.data = goodsImagesListBean;
            responseBean.isFromCache = 1;
            callBack.onSuccess(responseBean);
            return;
        }
        CookieHttpUtil.httpGetWithParams(url, null, new GoodsImagesResponseHandler(this, responseBean, url, callBack));
    }

    public void getGoodsPriceAndSales(String ids, HttpCallBack callBack) {
        final ResponseBean responseBean = new ResponseBean();
        String url = "https://www.homestore.example/mem_ajax/?act=sales_num_ids&type=price%7Csale_num&id=" + ids;
        categoryCache.getAsObject(url);
        // Price and sales data are requested from the network on every call; the handler still
        // stores the parsed result under url.
        CookieHttpUtil.httpGetWithParams(url, null, new GoodsNumResponseHandler(this, responseBean, url, callBack));
    }
}
