package com.solnerio.sdk.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

/**
 * 所有界面的基类：网络回调、进度框、前台状态与跳转
 */
public class SDKBaseActivity extends FragmentActivity implements HttpCallBack {
	public final String TAG = this.getClass().getName();
	public Context mContext;
	private ProgressDialog progressDialog;
	private String msg;
	private boolean foreground;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mContext is null until onCreate has run.
		mContext = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// foreground is true only between onResume and onPause.
		foreground = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		foreground = false;
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed before the window goes, so it does not outlive the screen.
		removeProgressDialog();
		super.onDestroy();
	}

	/** 子类在onCreate中自行调用 */
	protected void initParams() {
	}

	protected void initViews() {
	}

	protected void initListeners() {
	}

	/** 判断当前是否在前台运行 */
	public boolean isForeground() {
		return foreground;
	}

	public void showProgressDialog(DialogInterface.OnCancelListener cancelListener) {
		// One dialog is reused. Each call sets its message and cancel listener again.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		// The message is whatever setMsg last gave, and null until then.
		progressDialog.setMessage(msg);
		progressDialog.setOnCancelListener(cancelListener);
		progressDialog.show();
	}

	/** 设置进度框的提示文字 */
	public void setMsg(String msg) {
		this.msg = msg;
		if (progressDialog != null) {
			progressDialog.setMessage(msg);
		}
	}

	public void removeProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void gotoActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	/**
	 * These do nothing here; subclasses override the callbacks they need.
	 */
	@Override
	public void onSuccess(ResponseBean bean) {
	}

	@Override
	public void onError(ResponseBean bean) {
	}
}
