/*
 * Gson TypeToken subclass whose superclass captures ArrayList<GoodsDesing>, so
 * GoodsDesignResponseHandler can parse a JSON array into that concrete list type.
 */
package com.rallelin.mllmattress.apis.home;

import com.google.gson.reflect.TypeToken;
import com.rallelin.mllmattress.contentprovider.bean.GoodsDesing;

import java.util.ArrayList;

class GoodsDesignInnerTypeToken extends TypeToken<ArrayList<GoodsDesing>> {
    GoodsDesignInnerTypeToken(GoodsDesignResponseHandler goodsdesignresponsehandler) {
        handler = goodsdesignresponsehandler;
    }

    final GoodsDesignResponseHandler handler;
}
