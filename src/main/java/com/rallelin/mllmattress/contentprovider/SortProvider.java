/*
 * Requests the ecsid data through EcsIdApi and wraps the caller's callback so that every reply
 * carries the given flagId.
 */
package com.rallelin.mllmattress.contentprovider;

import android.content.Context;

import com.rallelin.mllmattress.apis.EcsIdApi;
import com.solnerio.sdk.intercallback.HttpCallBack;

/**
 * @Description: 获取分类的生态id数据
 */
public class SortProvider {
    /**
     * 获取分类的生态id数据
     * @param context
     * @param flagId  标识
     * @param callback
     */
    public void requestCookie(Context context, String flagId, HttpCallBack callback){
        // A new EcsIdApi is created for every call; no state is kept between requests.
        EcsIdApi api = new EcsIdApi();
        api.requestEcsId(context, new EcsIdCallback(this,flagId,callback));

    }

}
