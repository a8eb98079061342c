/*
 * Handles the reply to adding goods to the favourites. The body is logged through AppLog under the
 * tag insertGoodsToCollect. A 200 body is then parsed with the application-wide Gson into a
 * MessageBean, placed in the caller's ResponseBean and passed to onSuccess. Any other status, a
 * parse failure or a transport failure fills that bean's code, message and headers and calls
 * onError.
 */
package com.rallelin.mllmattress.apis.user;

import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.contentprovider.bean.MessageBean;
import com.rallelin.mllmattress.util.AppLog;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import org.apache.http.Header;

class InsertCollectResponseHandler extends TextHttpResponseHandler {

    InsertCollectResponseHandler(CollectionApi collectionApi, ResponseBean responseBean, HttpCallBack httpcallback) {
        api = collectionApi;
        response = responseBean;
        callback = httpcallback;
    }

    public void onSuccess(int statusCode, Header headers[], String responseString) {
        AppLog.info("insertGoodsToCollect", responseString);
        // Only 200 is accepted; another success code, such as 204, is reported through onError
        // with the fixed message.
        if (statusCode == 200) {
            try {
                MessageBean messagebean = MApplication.getInstance().gson.fromJson(responseString, MessageBean.class);
                response.data = messagebean;
                // If onSuccess throws, the catch below runs and onError follows for the same
                // response.
                callback.onSuccess(response);
                return;
            } catch (Exception exception) {
                response.code = statusCode;
                response.errorMsg = "\u670D\u52A1\u5668\u8FD4\u56DE\u6570\u636E\u5F02\u5E38,\u8BF7\u7A0D\u540E\u91CD\u8BD5";
                response.headers = headers;
            }
        } else {
            response.code = statusCode;
            response.errorMsg = "\u670D\u52A1\u5668\u8FD4\u56DE\u6570\u636E\u5F02\u5E38,\u8BF7\u7A0D\u540E\u91CD\u8BD5";
            response.headers = headers;
        }
        callback.onError(response);
    }

    /**
     * The throwable is dropped here, so only the status, the response text and the headers reach
     * the callback.
     */
    public void onFailure(int statusCode, Header headers[], String responseString, Throwable throwable) {
        response.code = statusCode;
        response.errorMsg = responseString;
        response.headers = headers;
        callback.onError(response);
    }

    final CollectionApi api;
    final ResponseBean response;
    final HttpCallBack callback;
}
