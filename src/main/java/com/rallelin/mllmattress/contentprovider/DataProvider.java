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

    public void getSubCategories(String parentId, String ecsid, HttpCallBack callBack) {
        // parentId is not sent to the server; the whole catalog is fetched and then filtered on
        // the client.
        api.getCatalog(ecsid, new SubCategoryCallback(this, parentId, callBack));

    }

    public void getGoodsList(String ecsid, String mllId, String flagId, HttpCallBack callBack) {
        api.getGoodsList(ecsid, mllId, flagId, new GoodsListCallback(this, flagId, callBack));

    }
    public void getGoodsImages(String goodsId,String flagId,HttpCallBack callBack) {
        // The flagId is passed to the callback, not sent with the request.
        api.getGoodsImages(goodsId, new GoodsImagesCallback(this, flagId, callBack));

    }

    public void getGoodsPriceAndSales(String goodsID, String flagId, HttpCallBack callBack) {
        // Fetches price and sales and tags the result with flagId.
        api.getGoodsPriceAndSales(goodsID, new FlagCallback(this, flagId, callBack));


    }
}
