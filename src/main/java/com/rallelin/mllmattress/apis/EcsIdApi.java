/*
 * Requests a new ECS_ID cookie value from the server. EcsIdResponseHandler saves the value when it
 * finds one and reports the outcome; every other outcome goes through notifyFailure.
 */
package com.rallelin.mllmattress.apis;

import android.content.Context;

import com.rallelin.mllmattress.util.CookieHttpUtil;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

public class EcsIdApi {

    public void requestEcsId(final Context context, final HttpCallBack callBack) {
        String url = "https://www.homestore.example/ecsid_maker/?domain=.homestore.example";
        CookieHttpUtil.httpGet(url, new EcsIdResponseHandler(this, context, callBack));
    }

    /**
     * 通知请求失败了
     */
    static void notifyFailure(HttpCallBack callBack) {
        ResponseBean responseBean = new ResponseBean();
        responseBean.code = 0;
        responseBean.errorMsg = "失败";

        // Failure is delivered through onSuccess, so callers tell it apart from the handler's
        // success result by code 0 against code 1.
        callBack.onSuccess(responseBean);
    }
}
