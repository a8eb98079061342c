/*
 * The 'more' screen shows the installed version name, opens the feedback screen and clears caches.
 * onCreate binds views before initParams because initParams writes the version into versionText.
 * initParams also starts a CacheSizeTask on a background thread with this activity. clearCache
 * runs CacheCleanTask on another thread after its deletions.
 */
package com.rallelin.mllmattress.ui.me.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.util.TitleBar;
import com.rallelin.mllmattress.ui.BaseActivity;
import com.rallelin.mllmattress.util.AppLog;
import com.rallelin.mllmattress.util.FileUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * 个人中心-更多页面 点击“更多”页面，主要显示的是版本信息、意见反馈，以及清除缓存等信息
 * 
 */
public class AboutMllInMe extends BaseActivity implements View.OnClickListener {
	private TextView versionText;// 版本号文字
	/**
	 * Package-private, like handler, so classes in this package such as the cache tasks and
	 * CleanCacheHandler can reach them without accessors.
	 */
	TextView cacheSizeText;// 缓存文字
	Handler handler = new CleanCacheHandler(this);
	private View titleView;// 头布局
	private TitleBar titleBar;

	private final int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_mll_in_me);
		setRequestedOrientation(orientation);
		bindViews();
		initParams();// 初始化数据
		initTitleBar();// 初始化活动标题
		initListeners();// 初始化点击事件
	}

	/**
	 * 加载初始化组件
	 */
	protected void bindViews() {
		// Calls the base initViews, since this class names its own view setup bindViews.
		super.initViews();
		titleView = findViewById(R.id.title_view);
		titleView.setBackgroundColor(getResources().getColor(R.color.white));
		titleBar = new TitleBar(this, titleView);
		versionText = (TextView) findViewById(R.id.version_num);
		cacheSizeText = (TextView) findViewById(R.id.cache_size);
	}

	/**
	 * 初始化数据方法
	 */
	@Override
	protected void initParams() {
		super.initParams();
		// 获取当前应用程序的软件版本信息
		try {
			// versionName comes from the package manager's record for this app. If the lookup
			// fails, the version text stays unset.
			versionText.setText("V " + mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		new Thread(new CacheSizeTask(this)).start();// 开启缓存线程
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.clear_cache).setOnClickListener(this);// 清除缓存按钮点击事件
		findViewById(R.id.suggestion_feedback).setOnClickListener(this);// 意见反馈按钮点击事件
	}

	/**
	 * 更多的头布局
	 */
	private void initTitleBar() {
		titleBar.setBackButton(null, null).setTitleText(getResources().getString(R.string.more));
	}

	/**
	 * 意见反馈的点击事件 或者 清除缓存的 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.suggestion_feedback:// 意见反馈的点击事件
			startActivity(new Intent(mContext, FeedbackActivity.class));
			break;
		case R.id.clear_cache:// 清除缓存的 点击事件
			clearCache();
			break;
		}

	}

	/**
	 *  清除缓存的方法
	 */
	private void clearCache() {
		try {
			// Clears Fresco's disk caches, then deletes the app cache directory and the 'mll'
			// folder at the root of external storage. Any Exception or Error on the way is only
			// logged, and CacheCleanTask starts only if every deletion step returned.
			Fresco.getImagePipeline().clearDiskCaches();
			FileUtils.deleteRecursive(getCacheDir());
			File mediaFile = new File(Environment.getExternalStorageDirectory(), "mll");
			FileUtils.deleteRecursive(mediaFile);
			new Thread(new CacheCleanTask(this)).start();
		} catch (Exception | Error e) {
			AppLog.info("cleancache", "清理缓存失败");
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
}
