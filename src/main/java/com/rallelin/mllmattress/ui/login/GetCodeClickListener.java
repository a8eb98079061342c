/*
 * Requests an SMS captcha for the entered phone number. The number is rejected first if blank,
 * then if it fails the mobile pattern, and the request stops if the device is offline. Otherwise a
 * loading dialog appears and LoginRepository sends the code, with the activity as the callback
 * that receives the reply tagged "captcha".
 */
package com.rallelin.mllmattress.ui.login;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.contentprovider.login.LoginRepository;
import com.rallelin.mllmattress.util.StringUtil;
import com.rallelin.mllmattress.util.ValidateUtils;
import com.rallelin.mllmattress.views.LoadingDialog;

/**
 * Title: GetCodeClickListener
 * Description:
 */
class GetCodeClickListener implements View.OnClickListener {

    final LoginActivity activity;


    GetCodeClickListener(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        String  phoneStr= activity.phoneEdit.getText().toString();
        if (StringUtil.isBlank(phoneStr)) {
            Toast.makeText(activity.mContext, R.string.mll_login_phon, Toast.LENGTH_SHORT)
                    .show();

        } else if (!ValidateUtils.matchesRegex("^((13[0-9])|(17[0-9])|(15[0-9])|(18[0-9]))\\d{8}$", phoneStr)) {
            // A number that fails the pattern, for example 14712345678, greys the get-code button
            // and shows a format warning.
            activity.getCodeButton.setTextColor(Color.GRAY);
            Toast.makeText(activity.mContext, R.string.mll_login_phon_miple, Toast.LENGTH_SHORT)
                    .show();
        } else {
            // Message 5 makes LoginHandler show the no-connection toast.
            if (!MApplication.isNetworkConnected(activity)) {
                activity.handler.sendEmptyMessage(5);
                return;
            }
            LoginRepository accountApi = new LoginRepository(activity);
            LoadingDialog.show(activity, "获取中...", true);
            accountApi.sendCaptcha(phoneStr, "captcha", activity);
        }
    }
}
