/*
 * Screen for changing the user's nickname. It fills the edit field from the "name" intent extra
 * and submits from either the title bar's info button or the keyboard Done action. It sends the
 * alias update with flag "updateusername". On a success reply with error "0", it returns the new
 * name as "username" with RESULT_OK, saves it in DataManager, and finishes.
 */
package com.rallelin.mllmattress.ui.me.activity;

import com.rallelin.mllmattress.ui.AuthorityActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.contentprovider.bean.MessageBean;
import com.rallelin.mllmattress.contentprovider.request.MessageRequest;
import com.rallelin.mllmattress.database.DataManager;
import com.rallelin.mllmattress.util.TitleBar;
import com.rallelin.mllmattress.views.ClearEditText;
import com.solnerio.sdk.bean.ResponseBean;
import com.umeng.analytics.MobclickAgent;

public class UserSettingItemActivity extends AuthorityActivity implements View.OnClickListener {

    private View titleView;

    private TitleBar titleBar;

    private ClearEditText nameEdit;

    private MessageRequest userRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before initTitleBar and initListeners, because it creates titleBar
        // and nameEdit, which they use.
        setContentView(R.layout.activity_user_setting_item);
        initViews();
        initTitleBar();
        initListeners();
        initParams();

    }

    private void initTitleBar() {
        // The info button passes this activity as its click listener, so a tap on it reaches
        // onClick and submits.
        titleBar.setTitleText(getResources().getString(R.string.update_nickname)).setBackButton(null, null);
        titleBar.setInfoButton(getResources().getString(R.string.user_center_feedback_submit),
                getResources().getColor(R.color.theme_style_text), this);
    }

    @Override
    protected void initParams() {
        userRequest = new MessageRequest(this);
        super.initParams();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView = findViewById(R.id.title_view);
        titleView.setBackgroundColor(getResources().getColor(R.color.white));
        titleBar = new TitleBar(this, titleView);
        String nameText = getIntent().getStringExtra("name");
        nameEdit = (ClearEditText) findViewById(R.id.ed_name);
        nameEdit.setText(nameText);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        nameEdit.setOnEditorActionListener(new NicknameEditorActionListener(this));
    }

    public boolean submitNickname() {
        hideKeyboard(nameEdit);

        String nickname = nameEdit.getText().toString();

        // Length is counted in Java chars and 4 to 20 inclusive passes; for example, 3 chars is
        // rejected and 20 chars is accepted.
        if (nickname.length() < 4 || nickname.length() > 20) {
            Toast.makeText(this, "昵称介于4-20个中文字符", Toast.LENGTH_SHORT).show();
        } else {
            // The progress dialog stays up until the request's reply is handled.
            showProgressDialog(new NicknameCancelListener(this));
            // This activity is passed as the callback, so the reply arrives in onSuccess or
            // onError.
            userRequest.updateAlias(nickname, "updateusername", this);
        }
        // Always returns true, so the Done action is reported as handled even when validation
        // fails.
        return true;
    }

    @Override
    public void onSuccess(ResponseBean data) {
        super.onSuccess(data);
        // After the superclass handling, replies with other flags are ignored here.
        if (TextUtils.equals(data.flagId, "updateusername")) {
            MessageBean mb = (MessageBean) data.data;
            Intent intent = new Intent();
            // Any error code other than "0" keeps the screen open and shows a toast.
            if (mb.getError().equals("0")) {
                intent.putExtra("username", nameEdit.getText().toString());
                setResult(RESULT_OK, intent);
                DataManager userManager = DataManager.getInstance();
                // The local alias is updated only after the server accepts it, keyed by the
                // current user's id.
                userManager.updateAlias(userManager.getUser().getUser_id(), nameEdit.getText().toString());
                finish();
            } else {
                Toast.makeText(mContext, "请输入正确的昵称", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onError(ResponseBean error) {
        // The toast is shown before the superclass error handling runs.
        Toast.makeText(mContext, "昵称修改失败", Toast.LENGTH_SHORT).show();
        super.onError(error);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        // Any view routed here, including the title bar info button, submits the nickname.
        submitNickname();
    }
}
