package com.rallelin.mllmattress.apis.home;

import com.google.gson.reflect.TypeToken;
import com.rallelin.mllmattress.contentprovider.bean.GoodsDesing;

import java.util.ArrayList;

/**
 * Type capture for ArrayList<GoodsDesing>; the api field is unused here.
 */
class GoodsDesignTypeToken extends TypeToken<ArrayList<GoodsDesing>> {
    GoodsDesignTypeToken(HomeApi homeApi) {
        api = homeApi;
    }

    final HomeApi api;
}
