/*
 * Pulls the ECS_ID cookie out of the id request's response headers and saves it with the device
 * id. Headers are first filtered down to Set-Cookie. Each cookie's elements are then scanned until
 * ECS_ID is found. A hit yields a ResponseBean with code 1 through onSuccess. An empty header
 * list, no Set-Cookie, no ECS_ID or a transport failure goes to EcsIdApi.notifyFailure, which also
 * calls onSuccess but with code 0.
 */
package com.rallelin.mllmattress.apis;

import android.content.Context;

import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.util.AppLog;
import com.rallelin.mllmattress.util.CookieHttpUtil;
import com.rallelin.mllmattress.util.DeviceUtils;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.message.BufferedHeader;

class EcsIdResponseHandler extends TextHttpResponseHandler {
    final EcsIdApi ecsIdApi;
    final Context context;
    final HttpCallBack callback;

    EcsIdResponseHandler(EcsIdApi ecsIdApi, Context context, HttpCallBack callback) {
        this.ecsIdApi = ecsIdApi;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        //从header中获取ecs_id
        if (headers.length > 0) {
            List<BufferedHeader> setCookies = new ArrayList<>();
            for (int i = 0; i < headers.length; i++) {
                // Each header is cast to BufferedHeader so that getElements can be used; a header
                // of another Header class would throw ClassCastException here.
                BufferedHeader cookie = (BufferedHeader) headers[i];
                AppLog.info("cookie header", cookie.getName());

                if ("Set-Cookie".equals(cookie.getName())) {
                    setCookies.add(cookie);
                }
            }

            if (setCookies.size() > 0) {
                HeaderElement ecsIdElement = null;
                for (BufferedHeader setCookie : setCookies) {
                    HeaderElement[] elements = setCookie.getElements();
                    if (elements.length > 0) {

                        // This break only leaves the element loop. The check below then stops the
                        // outer loop, so the first ECS_ID across all Set-Cookie headers wins.
                        for (int i = 0; i < elements.length; i++) {
                            HeaderElement element = elements[i];

                            if ("ECS_ID".equals(element.getName())) {
                                ecsIdElement = element;
                                break;
                            }
                        }
                    }

                    if (ecsIdElement != null) {
                        break;
                    }
                }

                if (ecsIdElement != null) {
                    // The value is saved before the callback runs, so it is already stored when
                    // the caller sees success.
                    CookieHttpUtil.saveLoginCookies(context, DeviceUtils.getDeviceId(context), ecsIdElement.getValue());
                    ResponseBean responseBean = new ResponseBean();
                    responseBean.code = 1;
                    responseBean.errorMsg = "成功";

                    callback.onSuccess(responseBean);

                } else {
                    // A Set-Cookie header without an ECS_ID element ends in the same code 0 report
                    // as a missing header.
                    ecsIdApi.notifyFailure(callback);
                }
            } else {
                ecsIdApi.notifyFailure(callback);
            }
        } else {
            ecsIdApi.notifyFailure(callback);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        // Transport failures discard the status and body and produce the same code 0 result as a
        // missing cookie.
        ecsIdApi.notifyFailure(callback);
    }
}
