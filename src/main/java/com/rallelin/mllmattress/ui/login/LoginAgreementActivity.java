/*
 * Shows the user agreement page, adding no behaviour of its own to the WebActivity it extends.
 */
package com.rallelin.mllmattress.ui.login;

import android.os.Bundle;

import com.rallelin.mllmattress.ui.web.WebActivity;

/**
 * Title: LoginAgreementActivity.java
 * Description: 用户协议界面
 */
public class LoginAgreementActivity extends WebActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
