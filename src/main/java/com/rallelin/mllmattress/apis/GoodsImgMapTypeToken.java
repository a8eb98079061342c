/*
 * Captures HashMap<String, GoodsImgBean> as a runtime type for Gson, letting the image handler
 * read a JSON object keyed by strings.
 */
package com.rallelin.mllmattress.apis;

import com.google.gson.reflect.TypeToken;
import com.rallelin.mllmattress.contentprovider.bean.GoodsImgBean;

import java.util.HashMap;

class GoodsImgMapTypeToken extends TypeToken<HashMap<String, GoodsImgBean>> {
    final GoodsImgResponseHandler handler;

    GoodsImgMapTypeToken(GoodsImgResponseHandler goodsImgResponseHandler) {
        handler = goodsImgResponseHandler;
    }
}
