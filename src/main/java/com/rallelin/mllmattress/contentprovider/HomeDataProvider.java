package com.rallelin.mllmattress.contentprovider;

import android.content.Context;

import com.rallelin.mllmattress.apis.GoodsDetailApi;
import com.solnerio.sdk.intercallback.HttpCallBack;

public class HomeDataProvider {

    private GoodsDetailApi goodsApi;


    public HomeDataProvider(Context context) {
        goodsApi = new GoodsDetailApi(context);
    }


    /**
     * The method names here do not match the calls they make; for example, getHomeData fetches the
     * right-side goods detail.
     */
    public void getHomeData(String goodsId, String languageCode, HttpCallBack callBack) {
        goodsApi.getGoodsRightDetail(goodsId, languageCode, new GoodsInfoCallBack(this, callBack));

    }

    public void getBanners(String goodsId, String languageCode, HttpCallBack callBack) {

        goodsApi.getByUrl(goodsId, languageCode, new GoodsCouponListCallBack(this, callBack));
    }

    public void getNews(String goodsId, String languageCode, HttpCallBack callBack) {

        goodsApi.getGoodsTariff(goodsId, languageCode, new GoodsCouponNewCallBack(this, callBack));

    }

    public void getHotList(String goodsId, String languageCode, HttpCallBack callBack) {

        goodsApi.getGoodsHdImages(goodsId, languageCode, new GoodsBigImgCallBack(this, callBack));
    }

    public void getRecommendList(String goodsId, String languageCode, HttpCallBack callBack) {

        goodsApi.getGoodsCommentPreview(goodsId, languageCode, new GoodsReviewsCallBack(this, callBack));
    }

    /**
     * The only method with paging; curPage and pageSize go straight to the comments request
     * without checks.
     */
    public void getPagedList(String goodsId, int curPage, int pageSize,
                             String rankSet, String searchKey, HttpCallBack callBack) {

        goodsApi.getGoodsComments(goodsId, curPage, pageSize, rankSet,
                searchKey, new ForwardingCallBack(this, callBack));

    }

    public void getTopics(String goodsId, String languageCode, HttpCallBack callBack) {

        goodsApi.getNewGoodsTariff(goodsId, languageCode, new GoodsTariffCallBack(this, callBack));
    }

    public void getCollections(String goodsId, String languageCode, HttpCallBack callBack) {

        goodsApi.getLinkedGoods(goodsId, languageCode, new GoodsTypeCallBack(this, callBack));
    }

    public void getSearchResults(String goodsId, String languageCode, HttpCallBack callBack) {

        goodsApi.getLinkedGoodsData(goodsId, languageCode, new GoodsRecommendCallBack(this, callBack));
    }

    public void getSpecials(String goodsId, String languageCode, HttpCallBack callBack) {

        goodsApi.getGoodsSpec(goodsId, languageCode, new GoodsTypeParamsCallBack(this, callBack));
    }

    public void getPromotions(String goodsId, String languageCode, HttpCallBack callBack) {

        goodsApi.getGoodsType(goodsId, languageCode, new GoodsStyleCallBack(this, callBack));
    }
}
