/*
 * Narrows the goods-recommend response to the result of MyBean.getLit and passes that same
 * response object on; errors pass through unchanged.
 */
package com.rallelin.mllmattress.contentprovider.city;

import com.rallelin.mllmattress.contentprovider.bean.MyBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

class LitCallback implements HttpCallBack {
    final CityRepository owner;
    final HttpCallBack callback;

    LitCallback(final CityRepository owner, final HttpCallBack callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ResponseBean source) {
        // Overwrites data in place, so the MyBean is no longer reachable from this response; data
        // of another type fails the cast.
        source.data = ((MyBean) source.data).getLit();
        callback.onSuccess(source);
    }

    @Override
    public void onError(ResponseBean error) {
        callback.onError(error);
    }
}
