/*
 * Runs the login screen that uses a phone number and an SMS code. Package listener classes hold
 * the activity and work on its package-private fields: the watchers and the checkbox toggle
 * loginButton, GetCodeClickListener asks for a code, and login() posts messages that LoginHandler
 * turns into LoginRepository.loginWithCode. Server replies reach onSuccess or onError, keyed by
 * flagId. A good login saves the user and starts a chat login on a background thread, whose result
 * comes back to LoginCallback through the ChatService listener registered in initParams.
 */
package com.rallelin.mllmattress.ui.login;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.rallelin.core.ChatService;
import com.rallelin.core.setting.MllChatSetting;
import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.apis.meilelelogin.bean.SecurityCodeBean;
import com.rallelin.mllmattress.contentprovider.SortProvider;
import com.rallelin.mllmattress.contentprovider.login.LoginRepository;
import com.rallelin.mllmattress.database.DataManager;
import com.rallelin.mllmattress.ui.BaseActivity;
import com.rallelin.mllmattress.util.AppLog;
import com.rallelin.mllmattress.util.CookieHttpUtil;
import com.rallelin.mllmattress.util.PrefsUtil;
import com.rallelin.mllmattress.util.StringUtil;
import com.rallelin.mllmattress.util.TitleBar;
import com.rallelin.mllmattress.util.ValidateUtils;
import com.rallelin.mllmattress.views.ClearEditText;
import com.rallelin.mllmattress.views.LoadingDialog;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.utils.ToolUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * Title: LoginActivity
 * Description: 登录界面
 */
public class LoginActivity extends BaseActivity {
    /**
     * 验证码输入框
     */
    ClearEditText captchaEdit;
    /**
     * 手机号码输入框
     */
    ClearEditText phoneEdit;
    /**
     * 获取验证码按钮
     */
    Button getCodeButton;
    /**
     * 登陆按钮
     */
    Button loginButton;
    /**
     * 请求码
     */
    int requestCode;
    /**
     * 登陆接口
     */
    LoginRepository accountApi;
    private View titleView;
    private TitleBar titleBar;
    /**
     * Holds the last login reply, set in onSuccess. LoginCallback and AvatarDataSubscriber read
     * its phone, sex, alias and avatar, and it is null until a login reply arrives.
     */
    SecurityCodeBean loginBean;
    /**
     * Registered with the ChatService singleton in initParams, and removed again in onDestroy.
     */
    private com.rallelin.core.callback.LoginListener loginCallback;
    private CaptchaCountDownTimer countDownTimer;
    private CheckBox agreementCheck;
    private TextView agreementView;
    /**
     * handler
     */
    Handler handler = new LoginHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mll_register_activity);
        // Result 201 (closed without logging in) stands until LoginCallback sets 200 or the request
        // code.
        setResult(201);
        // Runs before the views are looked up, so requestCode and the ChatService listener are set
        // before any input arrives.
        initParams();
        titleView = findViewById(R.id.title_view);
        titleView.setBackgroundColor(getResources().getColor(R.color.white));
        titleBar = new TitleBar(this, titleView);
        titleBar.setTitleText(getResources().getString(R.string.login)).setBackButton(null, null);
        accountApi = new LoginRepository(this);
        captchaEdit = (ClearEditText) findViewById(R.id.captcha_id);
        phoneEdit = (ClearEditText) findViewById(R.id.phon_id);
        getCodeButton = (Button) findViewById(R.id.btn_getcode);

        captchaEdit.addTextChangedListener(new CaptchaTextWatcher(LoginActivity.this));
        captchaEdit.setOnEditorActionListener(new CaptchaEditorActionListener(this));
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(LoginActivity.this));

        getCodeButton = (Button) findViewById(R.id.btn_getcode);
        getCodeButton.setOnClickListener(new GetCodeClickListener(LoginActivity.this));
        loginButton = (Button) findViewById(R.id.login_btn_id);
        loginButton.setOnClickListener(new LoginClickListener(this));

        // Fills in the last logged-in phone. This setText already fires PhoneTextWatcher, which
        // uses getCodeButton, loginButton and captchaEdit, so it must stay below their lookups.
        // agreementCheck is still null at this point, and updateLoginButton treats null as
        // accepted.
        phoneEdit.setText(DataManager.getInstance().getLastUser());
        phoneEdit.setSelection(phoneEdit.length());

        // MApplication.captchaTimeLeft keeps the countdown left over from an earlier screen, so
        // reopening the screen resumes the wait instead of allowing a new code at once. Values of
        // one second or less are treated as expired.
        if (MApplication.captchaTimeLeft > 1000) {
            countDownTimer = new CaptchaCountDownTimer(MApplication.captchaTimeLeft, 1000);
            countDownTimer.start();
        }
        agreementCheck = (CheckBox) findViewById(R.id.login_checkbox);
        // Checked before the listener is attached, so this call does not reach
        // AgreementCheckListener.
        agreementCheck.setChecked(true);
        agreementCheck.setOnCheckedChangeListener(new AgreementCheckListener(this));

        agreementView = (TextView) findViewById(R.id.login_agreement);
        agreementView.setOnClickListener(new AgreementClickListener(this));
    }

    /**
     * Only ever enables the button and turns its text white; callers disable it themselves when
     * the phone or the agreement is not valid.
     */
    final void updateLoginButton() {
        String phone = phoneEdit.getText().toString();
        // Accepts 11 digits starting 13x, 15x, 17x or 18x. For example 15112345678 passes and
        // 14712345678 fails.
        if (!StringUtil.isBlank(phone) && ValidateUtils.matchesRegex("^((13[0-9])|(17[0-9])|(15[0-9])|(18[0-9]))\\d{8}$", phone) && (agreementCheck == null || agreementCheck.isChecked())) {
            loginButton.setTextColor(Color.parseColor("#ffffff"));
            loginButton.setEnabled(true);
        }
    }

    /**
     * Checks the trimmed phone and captcha, then posts message 3 (disable the button) before
     * message 1 (hide the keyboard, show the dialog, send the request). The handler runs them in
     * that order, so the button is already off when the request goes out.
     */
    final void login() {
        String phone = phoneEdit.getText().toString().trim();
        String captcha = captchaEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(mContext, R.string.mll_login_phon, Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(captcha)) {
            Toast.makeText(mContext, R.string.mll_login_getCode, Toast.LENGTH_SHORT).show();

        } else {
            // With the agreement unchecked, nothing happens and no message is shown.
            if (agreementCheck.isChecked()) {
                if (!MApplication.isNetworkConnected(LoginActivity.this)) {
                    handler.sendEmptyMessage(5);
                    return;
                }
                handler.sendEmptyMessage(3);
                handler.sendEmptyMessage(1);

            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 数据初始化
     */
    @Override
    protected void initParams() {
        super.initParams();
        // A missing extra gives 0, which LoginCallback turns into result 200.
        requestCode = getIntent().getIntExtra("requestCode", 0);
        // The null check keeps a single callback per activity, the same instance that onDestroy
        // removes.
        if (loginCallback == null) {
            loginCallback = new LoginCallback(this);
        }
        ChatService.getInstance().addListener(loginCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyboard(phoneEdit);
        hideKeyboard(captchaEdit);
        // After this, chat login results are no longer delivered to this screen.
        ChatService.getInstance().removeListener(loginCallback);
        loginCallback = null;
        finish();
    }

    /**
     * Branches on the flagId given with each request: "captcha" from GetCodeClickListener, "login"
     * from LoginHandler, and "getCookie" from the cookie request below.
     */
    @Override
    public void onSuccess(ResponseBean responseBean) {
        super.onSuccess(responseBean);
        if (TextUtils.equals(responseBean.flagId, "captcha")) {
            SecurityCodeBean body = (SecurityCodeBean) responseBean.data;
            AppLog.info("devmsg", body.getMsg());
            // An error of "0" means the code was sent, and the sixty-second timer then blocks
            // another request until onFinish.
            if (body.getError().equals("0")) {
                Toast.makeText(mContext, "验证码发送成功", Toast.LENGTH_SHORT).show();
                countDownTimer = new CaptchaCountDownTimer(60 * 1000, 1000);
                countDownTimer.start();
                LoadingDialog.dismiss();
            } else {
                LoadingDialog.dismiss();
                Toast.makeText(mContext, body.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (TextUtils.equals(responseBean.flagId, "login")) {
            // Stored before the error check so that the chat login callbacks can read it later.
            loginBean = (SecurityCodeBean) responseBean.data;
            DataManager dataManager = DataManager.getInstance();
            if (loginBean.getError().equals("0")) {
                // A new bean is saved rather than the reply itself. Its phone comes from the field
                // when that has text and from the reply otherwise, and it also becomes the last
                // user filled in on the next visit.
                SecurityCodeBean codeBean = new SecurityCodeBean();
                codeBean.setAlias(loginBean.getAlias());
                codeBean.setAvatar(loginBean.getAvatar());
                codeBean.setError(loginBean.getError());

                if (!"".equals(phoneEdit.getText().toString().trim())) {
                    codeBean.setMobile_phone(phoneEdit.getText().toString().trim());
                    PrefsUtil.putPref("mobilePhone", phoneEdit.getText().toString().trim(), this);
                } else {
                    codeBean.setMobile_phone(loginBean.getMobile_phone());
                    PrefsUtil.putPref("mobilePhone", loginBean.getMobile_phone(), this);
                }

                codeBean.setMsg(loginBean.getMsg());
                codeBean.setSex(loginBean.getSex());
                codeBean.setToken(loginBean.getToken());
                codeBean.setUser_id(loginBean.getUser_id());
                codeBean.setUserName(loginBean.getUserName());
                dataManager.replaceUser(codeBean);

                dataManager.saveLastUser(codeBean.getMobile_phone());

                // First chat profile, without an avatar; AvatarDataSubscriber replaces it once the
                // avatar loads.
                MllChatService chatService = new MllChatService();
                String sex = "保密";
                if ("1".equals(codeBean.getSex())) {
                    sex = "男";
                } else if ("2".equals(codeBean.getSex())) {
                    sex = "女";
                }
                chatService.setSex(sex);
                chatService.setUsername(codeBean.getMobile_phone());
                chatService.setNickname(codeBean.getAlias());
                MApplication.chatService = chatService;
                // Falls back to the user name when the phone is empty or only spaces.
                String name = codeBean.getMobile_phone();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
                    name = codeBean.getUserName();
                }
                // The chat login runs off the main thread, and its result arrives in
                // LoginCallback.
                new Thread(new ChatLoginTask(name, codeBean.getToken())).start();
            } else {
                // On a failed login, a cookie is requested if none is synced yet; its success
                // reply calls login() again with the same phone and captcha.
                if (!CookieHttpUtil.isCookieSynced()) { //未同步cookie
                    new SortProvider().requestCookie(this, "getCookie", this);
                }
                // Message 2 enables the button again after message 3 from login() disabled it.
                handler.sendEmptyMessage(2);
                LoadingDialog.dismiss();
                Toast.makeText(this, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (TextUtils.equals(responseBean.flagId, "getCookie")) {
            Log.d("getCookie", "获取cookie成功");// 获取cookie后再登录
            login();
        }
    }

    @Override
    public void onError(ResponseBean responseBean) {
        super.onError(responseBean);
        // A failed cookie request is only logged, so no new login attempt follows.
        if (TextUtils.equals(responseBean.flagId, "getCookie")) {
            Log.d("getCookie", "获取cookie失败");
        } else if (TextUtils.equals(responseBean.flagId, "login")) {
            // No answer to the login: message 2 re-enables the button and the dialog goes.
            handler.sendEmptyMessage(2);
            LoadingDialog.dismiss();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Ends any earlier chat session, then logs in to ChatService with the new user name and token.
     */
    class ChatLoginTask implements Runnable {

        private String username;

        private String token;

        public ChatLoginTask(String username, String token) {
            this.username = username;
            this.token = token;
        }

        @Override
        @SuppressLint("SdCardPath")
        public void run() {
            // Makes up to five attempts to log out and release, stopping at the first that throws
            // nothing; after five failures the login still goes ahead.
            for (int i = 0; i < 5; i++) {
                try {
                    ChatService.getInstance().logout();
                    ChatService.getInstance().release();
                    break;
                } catch (Exception e) {
                    AppLog.info("匿名注销失败", "关闭之前的匿名用户");
                }
            }

            // Goes through the handler because this worker thread must not touch views; message 6
            // disables the button and shows the dialog again.
            handler.sendEmptyMessage(6);
            MllChatSetting setting = new MllChatSetting();
            setting.setUsername(username);
            setting.setToken(token);
            setting.setDbPathAndName("/data/data/com.rallelin.mllmattress/databases/MLL.db");
            setting.setResouce(getResources().getString(R.string.app_name_alias));
            setting.setChannel((String) ToolUtil.getMetaData(mContext, "UMENG_CHANNEL"));
            ChatService.getInstance().login(setting);
        }
    }

    /**
     * Counts down the wait before another code may be requested, saving the remaining milliseconds
     * in MApplication.captchaTimeLeft so that a new LoginActivity can resume the wait in onCreate.
     */
    class CaptchaCountDownTimer extends CountDownTimer {

        public CaptchaCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            MApplication.captchaTimeLeft = millisUntilFinished;
            // Shows whole seconds left, so 42500 ms shows as 42秒, and the button is disabled again
            // on each tick.
            getCodeButton.setText(millisUntilFinished / 1000 + "秒");
            getCodeButton.setTextColor(Color.GRAY);
            getCodeButton.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Zero clears the saved wait, so the next onCreate starts no timer.
            MApplication.captchaTimeLeft = 0;
            getCodeButton.setEnabled(true);
            getCodeButton.setText("获取验证码");
            getCodeButton.setTextColor(Color.parseColor("#590a73"));
        }
    }
}
