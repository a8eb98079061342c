/*
 * Gson TypeToken subclass that captures List<ExprBean>; it stores the HomeApi it is built with,
 * and getType() yields the parameterized list type.
 */
package com.rallelin.mllmattress.apis.home;

import com.google.gson.reflect.TypeToken;
import com.rallelin.mllmattress.contentprovider.bean.ExprBean;

import java.util.List;

class ExprListTypeToken extends TypeToken<List<ExprBean>> {
    ExprListTypeToken(HomeApi homeApi) {
        api = homeApi;
    }

    final HomeApi api;
}
