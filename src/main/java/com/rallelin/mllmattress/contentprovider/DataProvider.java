package com.rallelin.mllmattress.contentprovider;

import android.content.Context;

import com.rallelin.mllmattress.apis.GoodsApi;
import com.solnerio.sdk.intercallback.HttpCallBack;

public class DataProvider {

    GoodsApi api;

    public DataProvider(Context context) {
        api = new GoodsApi(context);
    }

    public void getCategories(String ecsid, HttpCallBack callBack) {
        // Uses the same catalog request as getSubCategories; only the callback decides how the
        // result is reshaped.
        api.getCatalog(ecsid, new CategoryCallback(this, callBack));

    }

    public void getSubCategories(String parendId, String ecsid, HttpCallBack callBack) {
        // parendId is not sent to the server; the whole catalog is fetched and then filtered on
        // the client.
        api.getCatalog(ecsid, new SubCategoryCallback(this, parendId, callBack));

    }

    public void getGoodsList(String ecsid, String mllId, String flagId, HttpCallBack callBack) {
        api.getGoodsList(ecsid, mllId, flagId, new GoodsListCallback(this, flagId, callBack));

    }
    public void getGoodsImages(String goodsId,String ecsid,HttpCallBack callBack) {
        // The ecsid argument is passed to the callback as the flagId, not sent with the request.
        api.getGoodsImages(goodsId, new GoodsImagesCallback(this, ecsid, callBack));

    }

    public void getGoodsInfo(String goodsID, String flagId, HttpCallBack callBack) {
        // This does not request goods info; it fetches price and sales and tags the result with
        // flagId.
        api.getGoodsPriceAndSales(goodsID, new FlagCallback(this, flagId, callBack));


    }
}
