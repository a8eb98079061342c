/*
 * Used by CityRepository.getCityList, it relays both outcomes untouched, so the caller gets the
 * whole response of the same city-list request that HotCityCallback cuts down to the hot list.
 */
package com.rallelin.mllmattress.contentprovider.city;

import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

class CityListCallback implements HttpCallBack {
    final CityRepository owner;
    final HttpCallBack callback;

    CityListCallback(final CityRepository owner, final HttpCallBack callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ResponseBean bean) {
        callback.onSuccess(bean);
    }

    @Override
    public void onError(ResponseBean responseBean) {
        callback.onError(responseBean);
    }
}
