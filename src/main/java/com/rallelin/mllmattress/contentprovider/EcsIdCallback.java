/*
 * Tags each ecsid response with the caller's flagId, on success and on error alike, then hands the
 * same bean on to the wrapped callback.
 */
package com.rallelin.mllmattress.contentprovider;

import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

/**
 * @Description: 回调
 */

class EcsIdCallback implements HttpCallBack {
    final SortProvider provider;
    final String flagId;
    final HttpCallBack callback;

    EcsIdCallback(SortProvider provider,String flagId, HttpCallBack callback) {

        this.provider = provider;
        this.flagId = flagId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        // The flagId lets a caller that shares one callback across several requests tell which
        // request this response answers.
        responseBean.flagId = flagId;
        callback.onSuccess(responseBean);
    }

    @Override
    public void onError(ResponseBean responseBean) {
        responseBean.flagId = flagId;
        callback.onError(responseBean);
    }
}
