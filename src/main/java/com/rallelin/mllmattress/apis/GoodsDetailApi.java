/*
 * Builds per-goods detail requests. Each call creates a fresh ResponseBean tagged with the
 * caller's flagId, appends the goods id to a fixed address, and hands the reply to a dedicated
 * handler that parses it and calls back. flagId travels with every result, so it shows which
 * request completed. None of these calls reads a cache.
 */
package com.rallelin.mllmattress.apis;

import android.content.Context;

import com.rallelin.mllmattress.util.CookieHttpUtil;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

public class GoodsDetailApi {
    private Context context;

    public GoodsDetailApi(Context context) {
        this.context = context;
    }

    /**
     * The reply is parsed by GoodsRightDetailResponseHandler, which strips an outer wrapper from
     * the body before parsing.
     */
    public void getGoodsRightDetail(String goodsId, String flagId, HttpCallBack callBack) {
        final ResponseBean responseBean = new ResponseBean();
        responseBean.flagId = flagId;
        String url = "https://www.homestore.example/mll_api/api/moreGoodsRightdetailApi?goods_id=";
        CookieHttpUtil.httpGetWithParams(url + goodsId, null, new GoodsRightDetailResponseHandler(this, responseBean, callBack));
    }

    /**
     * HD images for the goods; the id is appended after a query that already carries the type
     * parameter.
     */
    public void getGoodsHdImages(String goodsId, String flagId, HttpCallBack callBack) {
        final ResponseBean responseBean = new ResponseBean();
        responseBean.flagId = flagId;
        String url = "https://www.homestore.example/mll_api/api/hd_img_api?&type=iphone&goods_id=";
        CookieHttpUtil.httpGetWithParams(url + goodsId, null, new GoodsImgResponseHandler(this, responseBean, callBack));
    }

    /**
     * Fetches a caller-built address with GoodsCouponResponseHandler, so url must already hold
     * every query parameter.
     */
    public void getByUrl(String url, String flagId, HttpCallBack callBack) {
        final ResponseBean responseBean = new ResponseBean();
        responseBean.flagId = flagId;
        CookieHttpUtil.httpGetWithParams(url, null, new GoodsCouponResponseHandler(this, responseBean, callBack));
    }

    /**
     * Tariff data for the goods, handed to GoodsCouponNewResponseHandler.
     */
    public void getGoodsTariff(String goodsId, String flagId, HttpCallBack callBack) {
        final ResponseBean responseBean = new ResponseBean();
        responseBean.flagId = flagId;
        String url = "https://www.homestore.example/mll_api/api/goods_tariff?goods_id=";
        CookieHttpUtil.httpGetWithParams(url + goodsId, null, new GoodsCouponNewResponseHandler(this, responseBean, callBack));
    }

    /**
     * A fixed first page of comments, limit_start 0 to limit_end 10, handed to
     * ReviewsStatusResponseHandler rather than the handler used for paged comments.
     */
    public void getGoodsCommentPreview(String goodsId, String flagId, HttpCallBack callBack) {
        final ResponseBean responseBean = new ResponseBean();
        responseBean.flagId = flagId;
        String url = "https://www.homestore.example/mll_api/api/goods_comment?limit_end=10&limit_start=0&goods_id=";
        CookieHttpUtil.httpGetWithParams(url + goodsId, null, new ReviewsStatusResponseHandler(this, responseBean, callBack));
    }

    /**
     * Builds the paged comment query. For goods 5, limit_end 20, limit_start 10 and a null slash,
     * the address ends goods_id=5&limit_end=20&limit_start=10.
     */
    public void getGoodsComments(String goods_id, int limit_end, int limit_start, String slash, String flagId, HttpCallBack callBack) {
        final ResponseBean responseBean = new ResponseBean();
        responseBean.flagId = flagId;
        String url = "https://www.homestore.example/mll_api/api/goods_comment?goods_id=";
        // slash is added as a last parameter only when it is non-null; both branches parse with
        // ReviewsResponseHandler.
        if (slash != null)
            CookieHttpUtil.httpGetWithParams(url + goods_id + "&limit_end=" + limit_end + "&limit_start=" +
                    limit_start + "&slash=" + slash, null, new ReviewsResponseHandler(this, responseBean, callBack));
        else
            CookieHttpUtil.httpGetWithParams(url + goods_id + "&limit_end=" + limit_end + "&limit_start="
                    + limit_start, null, new ReviewsResponseHandler(this, responseBean, callBack));
    }

    /**
     * Tariff data from a second endpoint, handed to GoodsTariffResponseHandler.
     */
    public void getNewGoodsTariff(String goodsId, String flagId, HttpCallBack callBack) {
        final ResponseBean responseBean = new ResponseBean();
        responseBean.flagId = flagId;
        String url = "https://www.homestore.example/mll_api/api/new_goodsTariff&qq-pf-to=pcqq.temporaryc2c?goods_id=";
        CookieHttpUtil.httpGetWithParams(url + goodsId, null, new GoodsTariffResponseHandler(this, responseBean, callBack));
    }

    /**
     * Both linked-goods calls take a complete address from the caller. getLinkedGoods uses
     * GoodsTypeHandler and getLinkedGoodsData uses GoodsRecommendHandler.
     */
    public void getLinkedGoods(String finalUrl, String flagId, HttpCallBack callBack) {
        final ResponseBean responseBean = new ResponseBean();
        responseBean.flagId = flagId;
        CookieHttpUtil.httpGetWithParams(finalUrl, null, new GoodsTypeHandler(this, responseBean, callBack));
    }

    public void getLinkedGoodsData(String url, String flagId, HttpCallBack callBack) {
        final ResponseBean responseBean = new ResponseBean();
        responseBean.flagId = flagId;
        CookieHttpUtil.httpGetWithParams(url, null, new GoodsRecommendHandler(this, responseBean, callBack));
    }

    //获取产品参数
    public void getGoodsSpec(String goodsId, String flagId, HttpCallBack callBack) {
        // Parsed by GoodsSpecResponseHandler into a GoodsTypeParamsBean; nothing is cached.
        final ResponseBean responseBean = new ResponseBean();
        responseBean.flagId = flagId;
        String url = "https://www.homestore.example/mll_api/api/goods_spec?goods_id=";
        CookieHttpUtil.httpGetWithParams(url + goodsId, null, new GoodsSpecResponseHandler(this, responseBean, callBack));
    }

    /**
     * Goods type data for the id, handed to GoodsStyleResponseHandler.
     */
    public void getGoodsType(String goodsId, String flagId, HttpCallBack callBack) {
        final ResponseBean responseBean = new ResponseBean();
        responseBean.flagId = flagId;
        String url = "https://www.homestore.example/mll_api/api/new_goodsType?goods_id=";
        CookieHttpUtil.httpGetWithParams(url + goodsId, null, new GoodsStyleResponseHandler(this, responseBean, callBack));
    }
}
