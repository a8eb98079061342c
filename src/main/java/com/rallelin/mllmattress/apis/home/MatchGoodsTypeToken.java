/*
 * Captures List<MatcjGoodsBean> as a generic superclass, so Gson can build that list type from a
 * JSON array.
 */
package com.rallelin.mllmattress.apis.home;

import com.google.gson.reflect.TypeToken;
import com.rallelin.mllmattress.contentprovider.bean.MatcjGoodsBean;

import java.util.List;

class MatchGoodsTypeToken extends TypeToken<List<MatcjGoodsBean>> {
    final MatchGoodsHandler parent;

    MatchGoodsTypeToken(MatchGoodsHandler handler) {
        this.parent = handler;
    }
}
