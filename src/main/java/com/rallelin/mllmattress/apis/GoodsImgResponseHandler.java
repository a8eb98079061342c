/*
 * Parses the goods-image reply into one GoodsImgBean and reports it through the shared
 * ResponseBean and HttpCallBack. A non-empty body with status 200 is first read as ModelLike to
 * test for a message. If a message is present the result is an empty bean; otherwise the body is
 * read as a string-keyed map of beans. Empty bodies, other statuses and parse exceptions all set
 * code, headers and a fixed error message and call onError, while onFailure forwards the raw body
 * instead.
 */
package com.rallelin.mllmattress.apis;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.contentprovider.bean.GoodsImgBean;
import com.rallelin.mllmattress.contentprovider.bean.ModelLike;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.Header;

class GoodsImgResponseHandler extends TextHttpResponseHandler {
    final GoodsDetailApi api;
    final ResponseBean response;
    final HttpCallBack callback;


    GoodsImgResponseHandler(GoodsDetailApi goodsDetailApi, ResponseBean responseBean, HttpCallBack httpCallBack) {
        api = goodsDetailApi;
        response = responseBean;
        callback = httpCallBack;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (!responseString.equals("")) {
            Gson gson = MApplication.getInstance().gson;
            if (statusCode == 200) {
                try {

                    // The same body is parsed twice, and this first pass is used only to see
                    // whether a msg field is set, so the body must be readable as ModelLike.
                    ModelLike modelLike = gson.fromJson(responseString, ModelLike.class);
                    // A response carrying a message yields an empty bean
                    if (modelLike.getMsg() != null) {
                        GoodsImgBean goodsImgBean = new GoodsImgBean();
                        response.data = goodsImgBean;
                    } else {
                        HashMap<String, GoodsImgBean> goodsImgMap = gson.fromJson(responseString, new GoodsImgMapTypeToken(this).getType());
                        // HashMap iteration order is unspecified, so with several keys the bean
                        // that is kept does not follow the key order in the JSON. With one key, as
                        // in {"k": {...}}, that key's bean is returned, and an empty map leaves
                        // the freshly created empty bean.
                        Iterator iterator = goodsImgMap.entrySet().iterator();
                        ArrayList<GoodsImgBean> list = new ArrayList<>();
                        GoodsImgBean goodsImgBean = new GoodsImgBean();
                        // Keeps the value of the last map entry
                        while (iterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) iterator.next();
                            goodsImgBean = (GoodsImgBean) entry.getValue();
                        }
                        response.data = goodsImgBean;
                    }
                    // This call is also inside the try, so an exception from the callback leads to
                    // onError with this same bean.
                    callback.onSuccess(response);
                } catch (Exception e) {
                    response.code = statusCode;
                    response.errorMsg = "获取数据错误";
                    response.headers = headers;
                    callback.onError(response);
                }
            } else {
                response.code = statusCode;
                response.errorMsg = "获取数据错误";
                response.headers = headers;
                callback.onError(response);
            }
        } else {
            response.code = statusCode;
            response.errorMsg = "获取数据错误";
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
