/*
 * Created by CityRepository.getExprLocationByKeyword, it relays the location response and any
 * error unchanged; no filtering by keyword happens in this callback.
 */
package com.rallelin.mllmattress.contentprovider.city;

import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

class ExprLocationByKeywordCallback implements HttpCallBack {
    final CityRepository owner;
    final HttpCallBack callback;

    ExprLocationByKeywordCallback(final CityRepository owner, final HttpCallBack callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ResponseBean source) {
        callback.onSuccess(source);
    }

    @Override
    public void onError(ResponseBean error) {
        callback.onError(error);
    }
}
