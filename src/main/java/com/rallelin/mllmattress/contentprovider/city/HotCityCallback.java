/*
 * Turns the city-list response into a hot-city-only response: on success it puts the CityBean's
 * hot city list into the separate ResponseBean that CityRepository.getHotCityList prepared with
 * the flag, so the incoming response object itself is not passed on. Errors are relayed unchanged.
 */
package com.rallelin.mllmattress.contentprovider.city;

import com.rallelin.mllmattress.contentprovider.bean.CityBean;
import com.rallelin.mllmattress.contentprovider.bean.HotCityListBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import java.util.List;

class HotCityCallback implements HttpCallBack {
    final CityRepository owner;
    final ResponseBean responseBean;
    final HttpCallBack callback;

    HotCityCallback(final CityRepository owner, final ResponseBean responseBean, final HttpCallBack callback) {
        this.owner = owner;
        this.responseBean = responseBean;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ResponseBean source) {
        // source.data must be a CityBean; another type fails the cast and null data throws
        // NullPointerException.
        List<HotCityListBean> data = ((CityBean) source.data).getHost_city_list();
        responseBean.data = data;
        callback.onSuccess(responseBean);
    }

    @Override
    public void onError(ResponseBean error) {
        callback.onError(error);
    }
}
