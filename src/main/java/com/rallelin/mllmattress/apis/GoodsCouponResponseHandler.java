package com.rallelin.mllmattress.apis;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.contentprovider.bean.GoodsCouponBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import java.util.List;

import org.apache.http.Header;

/**
 * Parses the body as a nested coupon list and passes it straight to onSuccess.
 */
class GoodsCouponResponseHandler extends TextHttpResponseHandler {
    final GoodsDetailApi api;
    final ResponseBean response;
    final HttpCallBack callback;


    GoodsCouponResponseHandler(GoodsDetailApi goodsDetailApi, ResponseBean responseBean, HttpCallBack httpCallBack) {
        api = goodsDetailApi;
        response = responseBean;
        callback = httpCallBack;
    }

    @Override
    public void onSuccess(int status, Header[] headers, String s) {
        if (!s.equals("")) {
            Gson gson = MApplication.getInstance().gson;
            try {
                List<List<GoodsCouponBean>> listList = gson.fromJson(s, new GoodsCouponListTypeToken(this).getType());
                response.data = listList;
                callback.onSuccess(response);
            } catch (Exception e) {
                response.code = status;
                response.errorMsg = "获取数据错误";
                response.headers = headers;
                callback.onError(response);
            }
        } else {
            response.code = status;
            response.errorMsg = "获取数据错误";
            response.headers = headers;
            callback.onError(response);
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        response.code = i;
        response.errorMsg = s;
        response.headers = headers;
        callback.onError(response);
    }
}
