/*
 * Parses the reply to an avatar change into a MessageImgBean and reports it through an
 * HttpCallBack, filling the ResponseBean the caller created. UserApi.uploadAvatar builds one
 * handler per request and gives it to the async client, which later calls onSuccess or onFailure.
 * The ResponseBean keeps the flagId the caller set, so the callback can tell which request a
 * result belongs to.
 */
package com.rallelin.mllmattress.apis.user;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.contentprovider.bean.MessageImgBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import org.apache.http.Header;
import org.apache.http.HttpStatus;

class AvatarUploadHandler extends AsyncHttpResponseHandler {

    final UserApi owner;

    /**
     * Result object created by the caller; on success this handler sets data, on error it sets
     * code, errorMsg and headers, and then passes the same instance to the callback.
     */
    final ResponseBean response;

    final HttpCallBack callback;

    AvatarUploadHandler(UserApi owner, ResponseBean response, HttpCallBack callback) {
        this.owner = owner;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
        if (statusCode == HttpStatus.SC_OK) {
            try {
                Gson gson = MApplication.getInstance().gson;

                // The bytes are turned into text with the platform default charset before Gson
                // reads them; a null body throws here and ends up in the catch, which reports an
                // error.
                MessageImgBean bean = gson.fromJson(new String(responseBytes), MessageImgBean.class);
                response.data = bean;
                callback.onSuccess(response);
            } catch (Exception e) {
                if (responseBytes != null && responseBytes.length != 0) {
                    System.out.println(new String(responseBytes));
                }
                response.code = statusCode;
                response.errorMsg = "请求失败";
                response.headers = headers;
                callback.onError(response);
            }
        } else {
            if (responseBytes != null && responseBytes.length != 0) {
                System.out.println(new String(responseBytes));
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
        if (responseBytes != null && responseBytes.length != 0) {
            System.out.println(new String(responseBytes));
        }
        response.code = statusCode;
        response.errorMsg = "请求失败";
        response.headers = headers;
        callback.onError(response);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        super.onProgress(bytesWritten, totalSize);
        // Percentage of bytes sent; for example 512 of 2048 gives 25, and multiplying by 1.0
        // forces floating division so the ratio is not cut to 0 by integer division.
        int count = (int) ((bytesWritten * 1.0 / totalSize) * 100);
    }

    @Override
    public void onRetry(int retryNo) {
        // called when request is retried
        super.onRetry(retryNo);
    }
}
