/*
 * Captures the generic type List<List<GoodsCouponBean>> for Gson, since a TypeToken subclass keeps
 * the type argument at runtime where a plain class literal would lose it.
 */
package com.rallelin.mllmattress.apis;

import com.google.gson.reflect.TypeToken;
import com.rallelin.mllmattress.contentprovider.bean.GoodsCouponBean;

import java.util.List;

class GoodsCouponListTypeToken extends TypeToken<List<List<GoodsCouponBean>>> {
    final GoodsCouponResponseHandler handler;

    GoodsCouponListTypeToken(GoodsCouponResponseHandler goodsCouponResponseHandler) {
        handler = goodsCouponResponseHandler;
    }
}
