/*
 * Performs LoginActivity's UI steps on the main thread, chosen by message code. Code 5 warns of no
 * network, and 1 hides the keyboard, shows the dialog and sends the login request. Codes 2 and 3
 * enable and disable the login button, 4 clears the message, and 6 disables the button and shows
 * the dialog. ChatLoginTask posts 6 from its worker thread.
 */
package com.rallelin.mllmattress.ui.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.rallelin.mllmattress.views.LoadingDialog;

/**
 * Title: LoginHandler
 * Description:
 */
class LoginHandler extends Handler{

    final LoginActivity activity;

    /**
     * Created while the activity's fields are initialised, so it binds to the main thread's
     * looper.
     */
    LoginHandler(LoginActivity activity){
        this.activity=activity;
    }


    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 5: //没有网络
                Toast.makeText(activity.mContext, "似乎已断开与互联网的连接", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                // peekDecorView can return null before the window has a view, and then the
                // keyboard hide is skipped.
                View view = activity.getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                LoadingDialog.show(activity, "登录中...", true);
                String mobilePhone = activity.phoneEdit.getText().toString().trim();
                String captcha = activity.captchaEdit.getText().toString().trim();
                activity.accountApi.loginWithCode(mobilePhone, captcha, "login", activity);
                break;
            case 2:
                activity.loginButton.setEnabled(true);
                break;
            case 3:
                activity.loginButton.setEnabled(false);
                break;
            case 4:
                activity.setMsg("");
                break;
            case 6:
                activity.loginButton.setEnabled(false);
                LoadingDialog.show(activity, "登录中...", true);
                break;
        }
        super.handleMessage(message);
    }
}
