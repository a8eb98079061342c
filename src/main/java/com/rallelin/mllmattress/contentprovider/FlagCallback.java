/*
 * Stamps the request's flagId onto each response, success or error, and forwards the same bean.
 * This lets a single callback tell concurrent price and sales replies apart.
 */
package com.rallelin.mllmattress.contentprovider;

import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

class FlagCallback implements HttpCallBack {

    final DataProvider provider;
    final String flagId;
    final HttpCallBack callback;

    FlagCallback(DataProvider provider, String flagId, HttpCallBack callback) {
        this.provider = provider;
        this.flagId = flagId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        responseBean.flagId = flagId;
        callback.onSuccess(responseBean);
    }

    @Override
    public void onError(ResponseBean responseBean) {
        responseBean.flagId = flagId;
        callback.onError(responseBean);
    }
}
