/*
 * Issues the login-related HTTP GET requests. Each method builds a fresh ResponseBean tagged with
 * the caller's flagId and pairs it with a handler that fills it and calls the HttpCallBack.
 * sendCaptcha uses a new AsyncHttpClient, while both logins go through CookieHttpUtil, and their
 * handlers store returned cookies using this object's context.
 */
package com.rallelin.mllmattress.apis.meilelelogin;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.rallelin.mllmattress.util.CookieHttpUtil;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.cache.MLLCache;
import com.solnerio.sdk.intercallback.HttpCallBack;

public class LoginApi {

    private MLLCache cache;
    /**
     * Package-visible because the login response handlers pass it to CookieHttpUtil when syncing
     * cookies.
     */
    Context context;

    public LoginApi(Context context) {
        cache = MLLCache.get(context);
        this.context = context;
    }

    /**
     * @Description 发送短信验证码
     */
    public void sendCaptcha(String userName, String flagId, HttpCallBack httpCallBack) {
        AsyncHttpClient client = new AsyncHttpClient();
        final ResponseBean responseBean = new ResponseBean();
        responseBean.flagId = flagId;
        // Returns at once; the phone number and a fixed captchaType are concatenated into the
        // query string as given.
        client.get("https://www.store.example/solr_api/captcha/mobileCaptcha/create_send_captcha.do?phoneNumber=" + userName
                +"&captchaType=android", null, new CaptchaResponseHandler(LoginApi.this, responseBean, httpCallBack));
    }

    /**
     * @Description 使用短信验证登录
     */

    public void loginWithCaptcha(String userName, String captcha, String flagId, HttpCallBack httpCallBack) {
        final ResponseBean responseBean = new ResponseBean();
        responseBean.flagId = flagId;
        CookieHttpUtil.httpGetWithParams("https://www.store.example/java_api/Order/login.do?act=act_login_app&username=" + userName + "&captcha=" + captcha + "&appId=android&captchaType=android", null, new CaptchaLoginResponseHandler(LoginApi.this, responseBean, httpCallBack));
    }

    /**
     * @Description 使用token登录
     */
    public void loginWithToken(final String token, String flagId, HttpCallBack httpCallBack) {
        final ResponseBean responseBean = new ResponseBean();
        responseBean.flagId = flagId;
        // On success with error "0", TokenLoginResponseHandler also stores the returned user
        // locally.
        CookieHttpUtil.httpGetWithParams("https://www.store.example/java_api/Order/login.do?act=act_login_app&token=" + token, null, new TokenLoginResponseHandler(LoginApi.this, responseBean, httpCallBack));
    }

}
