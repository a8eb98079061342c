package com.rallelin.mllmattress.contentprovider.login;

import android.content.Context;

import com.rallelin.mllmattress.apis.meilelelogin.LoginApi;
import com.solnerio.sdk.intercallback.HttpCallBack;

/**
 * This repository is to retrieve data from api.
 * The process is:
 * repository get data from api,
 * do necessary process and transform the data to that can be handled for interactors.
 */
public class LoginRepository {
    /**
     * Created once in the constructor and shared by all requests.
     */
    private LoginApi loginApi;


    public LoginRepository(Context context) {
        loginApi = new LoginApi(context);
    }

    /**
     * The interface to login request.
     * It calls {@link LoginApi#loginWithCaptcha(String, String, String, HttpCallBack)}.
     */
    public void loginWithCode(String mobilePhone, String captcha, String flag, HttpCallBack callBack) {
        loginApi.loginWithCaptcha(mobilePhone, captcha, flag, new LoginForwardCallback(this, callBack));
    }

    public void loginWithToken(String token, String flag, HttpCallBack callBack) {
        // The result reaches the caller as a SecurityCodeBean copy built in TokenLoginCallback.
        loginApi.loginWithToken(token, flag, new TokenLoginCallback(this, callBack));
    }

    /**
     * The flag is sent along with the phone number; the success data is copied in the same way as
     * for loginWithToken.
     */
    public void sendCaptcha(String mobilePhone, String flag, HttpCallBack callBack) {
        loginApi.sendCaptcha(mobilePhone, flag, new SendCaptchaCallback(this, callBack));
    }
}
