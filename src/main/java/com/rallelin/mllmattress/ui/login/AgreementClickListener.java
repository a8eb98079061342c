/*
 * Opens the user agreement page when the agreement text is tapped, passing LoginAgreementActivity
 * a title, a page address and an image path as intent extras.
 */
package com.rallelin.mllmattress.ui.login;

import android.content.Intent;
import android.view.View;

/**
 * Title: AgreementClickListener
 * Description:
 */
class AgreementClickListener implements View.OnClickListener {


    AgreementClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    final LoginActivity activity;

    @Override
    public void onClick(View v) {
        // The extras travel under the keys urlKey, urlDetail and urlImage, and the receiving
        // screen must read the same keys.
        Intent intent = new Intent();
        intent.setClass(activity, LoginAgreementActivity.class);
        intent.putExtra("urlKey", "示例商城用户注册协议");
        intent.putExtra("urlDetail", "http://m.shop.example/article/guize/33495.html");
        intent.putExtra("urlImage", "images/201508/1440726294327029571.png");
        activity.startActivity(intent);
    }
}
