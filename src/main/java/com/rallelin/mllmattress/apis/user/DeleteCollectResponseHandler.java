/*
 * Handles the reply to a favourites deletion. A 200 body is parsed into a MessageBean with the
 * application-wide Gson and handed to the callback's onSuccess. A non-200 code or a parse failure
 * sets the code, a fixed error message and the headers on the caller's ResponseBean and calls
 * onError; a transport failure uses the response text as the message.
 */
package com.rallelin.mllmattress.apis.user;

import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.contentprovider.bean.MessageBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import org.apache.http.Header;

class DeleteCollectResponseHandler extends TextHttpResponseHandler {

	DeleteCollectResponseHandler(CollectionApi collectionApi,
			ResponseBean responseBean, HttpCallBack httpcallback) {
		api = collectionApi;
		response = responseBean;
		callback = httpcallback;
	}

	public void onSuccess(int statusCode, Header headers[], String responseString) {
		// The raw body is printed for every reply that reaches here, before the status check.
		System.out.println(responseString);
		if (statusCode == 200) {
			try {
				MessageBean messagebean = MApplication
						.getInstance().gson.fromJson(responseString, MessageBean.class);
				response.data = messagebean;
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
	 * The throwable is not kept in the response here.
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
