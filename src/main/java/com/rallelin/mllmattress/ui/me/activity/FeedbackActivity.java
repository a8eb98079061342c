/*
 * Feedback form. submitFeedback cuts the text down to allowed characters and sends it through
 * MessageRequest under the stored user's name, or under the device id when no user is stored. A
 * progress dialog covers the request. onSuccess shows a toast and closes the screen; onError shows
 * a toast and leaves the text in place.
 */
package com.rallelin.mllmattress.ui.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.apis.meilelelogin.bean.SecurityCodeBean;
import com.rallelin.mllmattress.contentprovider.request.MessageRequest;
import com.rallelin.mllmattress.util.TitleBar;
import com.rallelin.mllmattress.database.DataManager;
import com.rallelin.mllmattress.ui.BaseActivity;
import com.rallelin.mllmattress.util.DeviceUtils;
import com.solnerio.sdk.bean.ResponseBean;
import com.umeng.analytics.MobclickAgent;

/**
 * 个人中心-意见反馈页面
 * 
 */
public class FeedbackActivity extends BaseActivity {
	private View titleView;
	private TitleBar titleBar;
	EditText contentEdit;
	private Button submitButton;

	private SecurityCodeBean userBean;

	private MessageRequest feedbackRequest;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usercenter_feedback);
		initViews();
		initTitleBar();
		initParams();
		initListeners();
	}

	/**
	 * 意见反馈的头布局，并初始化返回键
	 */
	private void initTitleBar() {
		// The back button is wired to FeedbackBackListener.
		this.titleBar.setTitleText(getResources().getString(R.string.feedback)).setBackButton(null, new FeedbackBackListener(this));

	}

	@Override
	public void onBackPressed() {
		hideKeyboard(contentEdit);
		super.onBackPressed();
	}

	/**
	 * 加载初始化组件
	 */
	@Override
	protected void initViews() {
		super.initViews();
		titleView = findViewById(R.id.title_view);
		titleView.setBackgroundColor(getResources().getColor(R.color.white));// 设置背景
		this.titleBar = new TitleBar(this, titleView);
		this.contentEdit = (EditText) findViewById(R.id.context);
		this.submitButton = (Button) findViewById(R.id.feedback_submit);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		submitButton.setOnClickListener(new FeedbackSubmitListener(this));// 提交点击
	}

	@Override
	protected void initParams() {
		super.initParams();
		// Read once when the screen opens, so a login made while this screen is open is not picked
		// up.
		userBean = DataManager.getInstance().getUser();
		feedbackRequest = new MessageRequest(FeedbackActivity.this);
	}

	/**
	 * 提交方法
	 */
	final void submitFeedback() {
		hideKeyboard(contentEdit);
		if (!contentEdit.getText().toString().equals("")) {
			String feedback = filterInput(contentEdit.getText().toString().trim());
			String userName = "";
			if (userBean == null) {
				userName = DeviceUtils.getDeviceId(this);
			} else {
				userName = userBean.getUserName();
			}
			this.showProgressDialog(new FeedbackCancelListener(this));
			this.feedbackRequest.sendFeedback(userName, feedback, "feedBack", FeedbackActivity.this);
		} else {
			Toast.makeText(mContext, "意见不能为空", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onError(ResponseBean responseBean) {
		super.onError(responseBean);
		Toast.makeText(mContext, "反馈失败，请稍后提交", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onSuccess(ResponseBean responseBean) {
		super.onSuccess(responseBean);
		Toast.makeText(mContext, "反馈成功", Toast.LENGTH_SHORT).show();
		finish();
	}

	public String filterInput(String input) {

		String output = "";

		int len = input.length();

		// Keeps accepted characters in their original order; rejected ones are dropped, not
		// replaced.
		for (int i = 0; i < len; i++) {
			char aim = input.charAt(i);

			if (isAllowedChar(aim))
				output = output + String.valueOf(aim);
		}

		return output;
	}

	private boolean isAllowedChar(char aim) {
		// Each tested string is one character, and matches() needs the whole string to match, so
		// only one-character alternatives can succeed. These are ASCII letters, digits, code
		// points U+2E80 to U+9FFF, and the extra characters the bracketed classes add: '.', ':'
		// and '/'. The host pattern and the repeated classes need several characters and never
		// match. Spaces, '@', newlines and other punctuation are removed.
		String allowedPattern = "^([a-z]|[A-Z]|[0-9]|[\u2e80-\u9fff])|"

				+ "@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|" // uriHOST

				+ "[wap.]|[www.]{4}|[blog.]{5}|[bbs.]|[.com]{4}|[.cn]|[.net]|[.org]|[http://]|[ftp://]$";

		String aimText = String.valueOf(aim);

		return aimText.matches(allowedPattern);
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
}
