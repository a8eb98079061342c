/*
 * Base for the app's screens built on the SDK activity. Every subclass gets a title-less window
 * and a network service that is started in onCreate and unbound in onDestroy, so the two calls
 * stay paired over the activity's life. The resumed flag follows onResume and onPause. The
 * remaining overrides pass straight to the SDK base.
 */
package com.rallelin.mllmattress.ui;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.solnerio.sdk.activity.SDKBaseActivity;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.utils.NetWorkUtils;

public class BaseActivity extends SDKBaseActivity {

  public static final String LOGOUT_ACTION = "com.solnerio.ui.logout.action";

  /** 判断当前是否在前台运行 */
  private boolean resumed = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // requestWindowFeature only works before a content view is set, so subclasses must call
    // setContentView after super.onCreate.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    NetWorkUtils.startNetService(this, null);
  }

  @Override
  protected void onResume() {
    super.onResume();
    resumed = true;
  }

  @Override
  protected void onPause() {
    super.onPause();
    resumed = false;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    NetWorkUtils.unbindService(this);
  }

  @Override
  protected void initParams() {
    super.initParams();

  }

  @Override
  public void onError(ResponseBean bean) {
    super.onError(bean);
  }

  @Override
  public void onSuccess(ResponseBean bean) {
    super.onSuccess(bean);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    finish();
  }

  /**
   * 隐藏键盘
   */
  public void hideKeyboard(EditText edit) {
    try {
      // Hides the soft keyboard through the window token of whichever view currently has focus.
      // When no view has focus nothing happens, and any exception is printed and swallowed.
      InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      if (getCurrentFocus() != null) {
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
            InputMethodManager.HIDE_NOT_ALWAYS);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 无标题栏全屏显示
   */
  public void setFullscreen() {
    // Like the call in onCreate, this must run before the content view is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

}
