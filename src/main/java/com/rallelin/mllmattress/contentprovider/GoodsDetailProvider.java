/*
 * Goods-page data access: each method forwards its arguments to the matching GoodsDetailApi call.
 * Instead of the caller's HttpCallBack it passes a wrapper built from this provider and that
 * callback, with a different wrapper class for each request. flagId is passed through unchanged on
 * every call, and the single GoodsDetailApi made in the constructor serves all of them.
 */
package com.rallelin.mllmattress.contentprovider;

import android.content.Context;

import com.rallelin.mllmattress.apis.GoodsDetailApi;
import com.solnerio.sdk.intercallback.HttpCallBack;

public class GoodsDetailProvider {

    private GoodsDetailApi goodsApi;


    public GoodsDetailProvider(Context context) {
        goodsApi = new GoodsDetailApi(context);
    }


    public void getGoodsRightDetail(String goodsId, String flagId, HttpCallBack callBack) {
        goodsApi.getGoodsRightDetail(goodsId, flagId, new GoodsInfoCallBack(this, callBack));

    }

    /**
     * Unlike the goods-id methods, this one takes a whole url and sends it through the API's
     * generic getByUrl.
     */
    public void getCouponList(String url, String flagId, HttpCallBack callBack) {

        goodsApi.getByUrl(url, flagId, new GoodsCouponListCallBack(this, callBack));
    }

    public void getGoodsTariff(String goodsId, String flagId, HttpCallBack callBack) {

        goodsApi.getGoodsTariff(goodsId, flagId, new GoodsCouponNewCallBack(this, callBack));

    }

    public void getGoodsHdImages(String goodsId, String flagId, HttpCallBack callBack) {

        goodsApi.getGoodsHdImages(goodsId, flagId, new GoodsBigImgCallBack(this, callBack));
    }

    public void getGoodsCommentPreview(String goodsId, String flagId, HttpCallBack callBack) {

        goodsApi.getGoodsCommentPreview(goodsId, flagId, new GoodsReviewsCallBack(this, callBack));
    }

    /**
     * The only method with paging; limitEnd and limitStart go straight to the comments request
     * without checks.
     */
    public void getGoodsComments(String goodsId, int limitEnd, int limitStart,
                             String slash, String flagId, HttpCallBack callBack) {

        // limitEnd comes before limitStart in both this signature and the API call, so swapping
        // them at a call site would still compile and be sent as is.
        goodsApi.getGoodsComments(goodsId, limitEnd, limitStart, slash,
                flagId, new ForwardingCallBack(this, callBack));

    }

    public void getNewGoodsTariff(String goodsId, String flagId, HttpCallBack callBack) {

        goodsApi.getNewGoodsTariff(goodsId, flagId, new GoodsTariffCallBack(this, callBack));
    }

    /**
     * Both linked-goods methods take a url rather than a goods id.
     */
    public void getLinkedGoods(String url, String flagId, HttpCallBack callBack) {

        goodsApi.getLinkedGoods(url, flagId, new GoodsTypeCallBack(this, callBack));
    }

    public void getLinkedGoodsData(String url, String flagId, HttpCallBack callBack) {

        goodsApi.getLinkedGoodsData(url, flagId, new GoodsRecommendCallBack(this, callBack));
    }

    public void getGoodsSpec(String goodsId, String flagId, HttpCallBack callBack) {

        goodsApi.getGoodsSpec(goodsId, flagId, new GoodsTypeParamsCallBack(this, callBack));
    }

    public void getGoodsType(String goodsId, String flagId, HttpCallBack callBack) {

        goodsApi.getGoodsType(goodsId, flagId, new GoodsStyleCallBack(this, callBack));
    }
}
