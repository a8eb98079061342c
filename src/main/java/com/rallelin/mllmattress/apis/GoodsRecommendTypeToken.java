/*
 * Captures List<GoodsRecommendBean> as a generic superclass, so Gson can parse a JSON array into
 * that list type.
 */
package com.rallelin.mllmattress.apis;

import com.google.gson.reflect.TypeToken;
import com.rallelin.mllmattress.contentprovider.bean.GoodsRecommendBean;

import java.util.List;

class GoodsRecommendTypeToken extends TypeToken<List<GoodsRecommendBean>> {
    final GoodsRecommendHandler parent;

    GoodsRecommendTypeToken(GoodsRecommendHandler handler) {
        this.parent = handler;
    }
}
