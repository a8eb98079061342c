/*
 * Issues home-page and goods-detail HTTP requests, answering several from local MLLCache stores
 * before using the network. Each public method creates a fresh ResponseBean tagged with the
 * caller's flagId and may check a cache entry. On a hit it returns the entry with isFromCache = 1;
 * otherwise it starts an asynchronous GET whose handler fills that same ResponseBean and calls the
 * HttpCallBack. The handlers reach back into this object for gson, cache, matchCache, context and
 * tag, so those package-private fields are shared state. Cache hits call back at once on the
 * calling thread, while network results arrive later through a handler.
 */
package com.rallelin.mllmattress.apis.home;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.contentprovider.bean.MyBean;
import com.rallelin.mllmattress.util.AppLog;
import com.rallelin.mllmattress.util.CookieHttpUtil;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.cache.MLLCache;
import com.solnerio.sdk.intercallback.HttpCallBack;
import com.solnerio.sdk.utils.LogUtil;
import com.solnerio.sdk.utils.NetWorkUtils;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

/**
 * @function 首页相关接口请求
 */
public class HomeApi {
    /**
     * Log tag that the handlers read through parent.tag.
     */
    protected final String tag = "HomeApi";
    Gson gson;
    Context context;
    /**
     * Main store named MLL_CACHE. Methods re-fetch it when it is null before use, and CityHandler
     * writes the city list into it.
     */
    MLLCache cache;
    /**
     * Separate store for goods-detail results: getNewGoodsRecommend reads it, while
     * MatchGoodsHandler and YouLikeHandler write to it. Unlike cache, it is not re-fetched when
     * null.
     */
    MLLCache matchCache;

    public HomeApi(Context context) {
        this.context = context;
        cache = MLLCache.get(context, "MLL_CACHE");
        this.context = context;
        gson = MApplication.getInstance().gson;
        matchCache = MLLCache.get(context, "get_match_or_gooods");
    }

    /**
     * @param city_id 参数为当前选定城市的ID
     * @param flagId  标记作用
     *
     * @function 发送网络请求获取选定城市的广告位信息
     */
    public void getAdPositionByCity(final String city_id, final String flagId, final HttpCallBack callBack) {
        final ResponseBean response = new ResponseBean();
        response.flagId = flagId;

        if (cache == null) {
            cache = MLLCache.get(context, "MLL_CACHE");
        }
        //从缓存中取出广告数据
        Object cacheData = cache.getAsObject("http://www.rallelin.com/mll_api/api/ad_common_api?ad_code=" +
                "cdapp_syjdt" + "CacheKey");
        // Cache comes first, then connectivity, so cached data is still returned offline. Only a
        // cache miss while offline produces the toast and an error response.
        if (cacheData != null) {
            AppLog.info("getAdPosition", "缓存中获取全国广告数据");
            response.data = cacheData;
            response.isFromCache = 1;
            callBack.onSuccess(response);
        } else if (!NetWorkUtils.isConnected(context)) {//没有网络提示
            // Toast needs a thread with a Looper, so this branch relies on the method being called
            // from the main thread.
            Toast.makeText(context, context.getResources().getString(R.string.no_net)
                    , Toast.LENGTH_SHORT).show();
            // The SocketException is created but not thrown. It only marks the response, whose
            // code stays unset, as a no-network failure.
            response.throwable = new SocketException();
            callBack.onError(response);
        } else {
            String posURL = "https://www.shop.example/mll_api/api/ad_common_api?ad_code=" +
                    "cdapp_syjdt&city_id=" + city_id;

            // A new client per call. AdPositionHandler later fills this same response object and
            // calls callBack.
            new AsyncHttpClient().get(posURL, null, new AdPositionHandler(HomeApi.this, response,
                    callBack));
        }
    }


    /**
     * Same flow as getAdPositionByCity (cache, then connectivity, then network through
     * FocusHandler), but with a different ad code and no city parameter.
     */
    public void getFocus(final String flagId, final HttpCallBack callBack) {
        final ResponseBean response = new ResponseBean();
        response.flagId = flagId;
        if (cache == null) {
            cache = MLLCache.get(context, "MLL_CACHE");
        }
        //从缓存中取出焦点数据
        Object cacheData = cache.getAsObject("http://www.rallelin.com/mll_api/api/ad_common_api?ad_code=" +
                "cdapp_syrk" + "CacheKey");
        if (cacheData != null) {
            AppLog.info("getAdPosition", "缓存中获取焦点数据");
            response.data = cacheData;
            response.isFromCache = 1;
            callBack.onSuccess(response);
        } else if (!NetWorkUtils.isConnected(context)) {//没有网络提示
            Toast.makeText(context, context.getResources().getString(R.string.no_net)
                    , Toast.LENGTH_SHORT).show();
            response.throwable = new SocketException();
            callBack.onError(response);
        } else {
            String posURL = "https://www.shop.example/mll_api/api/ad_common_api?ad_code=" +
                    "cdapp_syrk";
            AppLog.info("msg_focus", "焦点网络执行到url上面");
            new AsyncHttpClient().get(posURL, null, new FocusHandler(HomeApi.this, response, callBack));
        }
    }

    /**
     * Skips the cache: with a connection every call goes to the network, and HotHandler stores
     * nothing, so isFromCache is not set for this data.
     */
    public void getHot(final String flagId, final HttpCallBack callBack) {
        final ResponseBean response = new ResponseBean();
        response.flagId = flagId;

        if (!NetWorkUtils.isConnected(context)) {//没有网络提示
            Toast.makeText(context, context.getResources().getString(R.string.no_net)
                    , Toast.LENGTH_SHORT).show();
            response.throwable = new SocketException();
            callBack.onError(response);
        } else {
            String posURL = "https://www.shop.example/mll_api/api/ad_common_api?ad_code=" +
                    "cdapp_rmxl";
            new AsyncHttpClient().get(posURL, null, new HotHandler(HomeApi.this, response, callBack));
        }

    }

    /**
     * 城市列表
     */
    public void getExprCityList(final String flagId, HttpCallBack callBack) {
        AsyncHttpClient client = new AsyncHttpClient();
        final ResponseBean response = new ResponseBean();
        response.flagId = flagId;
        if (cache == null) {
            cache = MLLCache.get(context, "MLL_CACHE");
        }
        Object cacheData = cache.getAsObject("http://www.rallelin.com/mll_api/api/exprListCityCacheKey");

        if (cacheData != null) {
            response.data = cacheData;
            response.isFromCache = 1;
            callBack.onSuccess(response);
        } else {
            client.get("https://www.shop.example/mll_api/api/exprListCity", null, new CityHandler(HomeApi.this, response, callBack));
        }
    }

    /**
     * 实体店列表
     */
    public void getExprLocation(final String cityId, final String flagId, HttpCallBack callBack) {
        final ResponseBean response = new ResponseBean();
        response.flagId = flagId;
        if (cache == null) {
            cache = MLLCache.get(context, "MLL_CACHE");
        }
        // The key is the city-list key with cityId appended, so cityId "12" gets its own entry.
        // The entry is read as a JSON string and parsed here, not as an object.
        String jsonBean = cache.getAsString("http://www.rallelin.com/mll_api/api/exprListCityCacheKey" + cityId);
        if (jsonBean != null) {
            // If the cached JSON cannot be parsed, the exception is swallowed and the method falls
            // through to a fresh network request.
            try {
                List bean = gson.fromJson(jsonBean, new ExprListTypeToken(HomeApi.this).getType());
                response.data = bean;
                response.isFromCache = 1;
                callBack.onSuccess(response);
                // Stops the network request below from also running after a cache hit.
                return;
            } catch (Exception e) {

            }
        }
        RequestParams params = new RequestParams();
        params.put("cityId", cityId);
        AsyncHttpClient client = new AsyncHttpClient();
        LogUtil.d(context, tag, "====http request at url :" + "https://www.shop.example/mll_api/api/expr_location" + "\nwith params:" + params.toString(), true);
        // Among the clients created in this class, only this one sets a timeout: 10 * 1000 = 10000
        // ms.
        client.setTimeout(10 * 1000);
        client.get("https://www.shop.example/mll_api/api/expr_location", params, new ExprListResponseHandler(this, cityId, response, callBack));
    }

    /**
     * @param flagId 标记作用
     *
     * @function 发送网络请求获取全国广告位信息
     */
    public void getNationalAdPosition(final String flagId, final HttpCallBack callBack) {
        final ResponseBean response = new ResponseBean();
        response.flagId = flagId;

        if (cache == null) {
            cache = MLLCache.get(context, "MLL_CACHE");
        }

        //从缓存中取出全国广告位数据
        Object cacheData = cache.getAsObject("http://www.rallelin.com/mll_api/api/ad_common_api?ad_code=" +
                "cdapp_syjdt" + "CacheKey");
        if (cacheData != null) {
            AppLog.info("getAdPosition", "缓存中获取全国广告数据");
            response.data = cacheData;
            response.isFromCache = 1;
            callBack.onSuccess(response);
        } else if (!NetWorkUtils.isConnected(context)) {//没有网络提示
            Toast.makeText(context, context.getResources().getString(R.string.no_net)
                    , Toast.LENGTH_SHORT).show();
            response.throwable = new SocketException();
            callBack.onError(response);
        } else {
            String posURL = "https://www.shop.example/mll_api/api/ad_common_api?ad_code=" +
                    "cdapp_syjdt";
            AppLog.info("getAdPosition", "url=" + posURL);
            // The request appends city_id=0, so the URL logged above lacks the city parameter.
            new AsyncHttpClient().get(posURL + "&city_id=" + 0, null, new AdPositionResponseHandler(HomeApi.this, response, callBack));
        }
    }

    /**
     * @function 发送网络获取app专享内容
     */
    public void getAppYbjRecommend(final String flagId, final String uid, String datarow_need, final HttpCallBack httpCallBack) {
        final ResponseBean response = new ResponseBean();
        response.flagId = flagId;
        // uid null gives "" and then "?datarow_need=..."; uid "7" with datarow_need "4" gives
        // "?uid=7&datarow_need=4". The contains check therefore only tells whether uid was added.
        String tempUrl = uid == null ? "" : "?uid=" + uid;
        if (tempUrl.contains("?")) {
            tempUrl = tempUrl + "&" + "datarow_need=" + datarow_need;
        } else {
            tempUrl = tempUrl + "?" + "datarow_need=" + datarow_need;
        }
        String url = "https://www.shop.example/mll_api/api/app_ybj2_recommend" + tempUrl;
        if (cache == null) {
            cache = MLLCache.get(context, "MLL_CACHE");
        }
        // The full URL, query included, is the cache key, so each uid and datarow_need pair has
        // its own entry, stored as a JSON string.
        String cacheData = cache.getAsString(url);
        if (!TextUtils.isEmpty(cacheData)) {
            try {
                ArrayList goodsList = gson
                        .fromJson(cacheData, new GoodsDesignTypeToken(HomeApi.this).getType());
                response.data = goodsList;
                response.isFromCache = 1;
                httpCallBack.onSuccess(response);
                return;
            } catch (Exception e) {
                // A corrupt cached string is only logged, and the request below still runs.
                AppLog.info("getGoodDesign", "获取好设计缓存转型的时候异常");
            }
        }
        // The handler receives url, the same string used as the cache key above.
        CookieHttpUtil.httpGet(url, new GoodsDesignResponseHandler(HomeApi.this, url, response, httpCallBack));
    }

    /**
     * @function 查询商品详情页的 找搭配
     */
    public void getNewGoodsRecommend(final String goodsId, final String flagId, final HttpCallBack httpCallBack) {

        final ResponseBean response = new ResponseBean();
        response.flagId = flagId;
        // The URL is also the matchCache key, so each goods id gets its own entry.
        final String url = "https://www.shop.example/mll_api/api/new_goodsTuijian" + "?goods_id=" + goodsId;
        final Gson gson = MApplication.getInstance().gson;
        // The cast relies on MatchGoodsHandler storing a MyBean under this same URL.
        MyBean matchBean = (MyBean) matchCache.getAsObject(url);
        if (matchBean != null) {
            response.data = matchBean;
            response.isFromCache = 1;
            httpCallBack.onSuccess(response);
            return;
        }
        new AsyncHttpClient().get(url, null, new MatchGoodsHandler(this, gson, response, url, httpCallBack));
    }

    /**
     * @function 查询商品详情页的 你可能喜欢
     */

    public void getPagedGoodsList(final String flagId, String goodsId, String pageSize, String startPage, final HttpCallBack httpCallBack) {
        final ResponseBean response = new ResponseBean();
        response.flagId = flagId;
        // Every call goes to the network. The URL, made from goods id, page size and start page,
        // is handed to YouLikeHandler, which uses it as its matchCache key.
        final String url = "https://www.shop.example/app" + "?goods_id=" + goodsId + "&pageSize=" + pageSize + "&startPage=" + startPage;
        final Gson gson = MApplication.getInstance().gson;

        new AsyncHttpClient().get(url, null, new YouLikeHandler(this, gson, response, url, httpCallBack));
    }
}
