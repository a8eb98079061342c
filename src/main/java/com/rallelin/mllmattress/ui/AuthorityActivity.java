/*
 * Base screen that keeps a network service bound for its lifetime and gates navigation on login.
 * startIfLoggedIn either opens the requested screen at once, or opens LoginActivity and later
 * opens the stored intent when result code 200 comes back. initParams registers a LogoutReceiver
 * that onDestroy unregisters.
 */
package com.rallelin.mllmattress.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.rallelin.mllmattress.apis.meilelelogin.bean.SecurityCodeBean;
import com.rallelin.mllmattress.database.DataManager;
import com.rallelin.mllmattress.ui.login.LoginActivity;
import com.solnerio.sdk.activity.SDKBaseActivity;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.utils.NetWorkUtils;
import com.umeng.analytics.MobclickAgent;

public class AuthorityActivity extends SDKBaseActivity {
	private Intent targetIntent;
	private LogoutReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Started here and unbound in onDestroy, so the binding follows this activity's lifetime.
		NetWorkUtils.startNetService(this, null);// 启动网络服务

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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		NetWorkUtils.unbindService(this);// 停止网络服务
		// The check skips unregisterReceiver when initParams never registered a receiver, and
		// clearing the field prevents a second unregister.
		if (receiver != null) {
			mContext.unregisterReceiver(receiver);
			receiver = null;
		}
	}

	@Override
	protected void initParams() {
		super.initParams();
		receiver = new LogoutReceiver();
		// Both actions reach the receiver, but LogoutReceiver acts only on the logout action.
		// Priority 1 matters only for ordered broadcasts, where receivers with higher values run
		// first.
		final IntentFilter filter = new IntentFilter("com.solnerio.core.msg");
		filter.addAction("com.rallelin.mllmattresscom.mll.ui.logout.action");
		filter.setPriority(1);
		mContext.registerReceiver(receiver, filter);
	}

	@Override
	public void onError(ResponseBean responseBean) {
		super.onError(responseBean);
	}

	@Override
	public void onSuccess(ResponseBean responseBean) {
		super.onSuccess(responseBean);
	}

	/**
	 * 判断是否已登录，已经登录跳入下一页
	 */
	public void startIfLoggedIn(Intent intent) {
		this.targetIntent = intent;
		SecurityCodeBean user = DataManager.getInstance().getUser();
		// A null user means not logged in; the target intent is kept in targetIntent and opened after
		// login.
		if (user == null) {
			// 如果用户信息为null，则未登录
			startActivityForResult(new Intent(mContext, LoginActivity.class), 200);
		} else {
			startActivity(targetIntent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on resultCode, not requestCode, so the stored intent opens only when the login
		// screen returns result code 200. Any other result leaves the user on this screen.
		switch (resultCode) {
		case 200:
			startActivity(targetIntent);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	class LogoutReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.rallelin.mllmattresscom.mll.ui.logout.action".equals(action)) {
				// On logout, only screens in the background finish; the screen the user is looking
				// at stays open.
				if (!isForeground()) {

					finish();
				}
			}
		}
	}

	/**
	 * Hides the keyboard from whichever view holds focus, not from the editText passed in. With no
	 * focused view nothing happens, and any exception is printed and swallowed.
	 */
	public void hideKeyboard(EditText editText) {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			if (getCurrentFocus() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 设置全屏
	 */
	public void setFullScreen() {
		// Android accepts requestWindowFeature only before content is set, so call this before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

}
