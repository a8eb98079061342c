/*
 * Shows one web page in a WebView with JavaScript enabled and a custom user agent, with its title
 * and share data taken from the launch intent. onCreate reads the title, page url, image path and
 * share text from extras, then maps three known page urls to a category name. It then builds the
 * title bar, configures the WebView, installs its client and loads the page. The category name,
 * share text, page url and image path feed the share buttons in onClick, each of which first
 * dismisses the share popup. The back key walks the WebView history before leaving the activity.
 */
package com.rallelin.mllmattress.ui.web;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.clients.MWebClient;
import com.rallelin.mllmattress.share.ShareHelper;
import com.rallelin.mllmattress.ui.BaseActivity;
import com.rallelin.mllmattress.util.TitleBar;
import com.rallelin.mllmattress.views.NewActionBarView;

public class WebActivity extends BaseActivity implements View.OnClickListener {
	private static final String URL_PATTERN = "^http://([\\w-]+\\.)+[\\w-]+(/category-[\\w-./?%\\&=]*)+(/list-[\\w-./?%\\&=]*)?$";
	/**
	 * configureWebSettings applies this string, so the trailing in_app tokens are sent in the user
	 * agent header of each request from this WebView.
	 */
	private static final String USER_AGENT = "Mozilla/5.0 (Linux; U; Android 4.3; en-us; SM-N900T Build/JSS15J) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30 in_app_not_footer in_app_not_header";
	/**
	 * KEY_URL carries the page title, not an address. KEY_URL_DETAIL carries the address that
	 * loadPage opens.
	 */
	public static final String KEY_URL = "urlKey";
	public static final String KEY_URL_DETAIL = "urlDetail";
	/**
	 * Holds a path that onClick appends to the image host when sharing.
	 */
	public static final String KEY_URL_IMAGE = "urlImage";
	/**
	 * Optional share text. onCreate substitutes a fixed default when it is absent.
	 */
	public static final String KEY_URL_SHARE_INFO = "urlshareInfo";
	WebView webView;
	MWebClient webClient;
	/**
	 * dismissPopup dismisses this popup and clears the reference, and does nothing when it is
	 * null.
	 */
	PopupWindow popupWindow;

	private String detailUrl = null;
	private String pageTitle = null;
	private String imageUrl = null;
	private ShareHelper shareHelper;
	/**
	 * onCreate replaces this initial value with the extra or the default text, so it is non-null
	 * afterwards.
	 */
	public String shareInfo = "";
	String shareDescription;
	/**
	 * Stays empty unless detailUrl exactly matches one of three addresses in onCreate. It is used
	 * as the share title.
	 */
	String categoryName = "";

	public NewActionBarView.ActionBarClickListener actionBarListener = new ActionBarClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brandstree);
		// pageTitle is used as the title and compared below, so a launch without KEY_URL throws a
		// NullPointerException.
		pageTitle = getIntent().getStringExtra(KEY_URL);
		detailUrl = getIntent().getStringExtra(KEY_URL_DETAIL);
		imageUrl = getIntent().getStringExtra(KEY_URL_IMAGE);
		shareInfo = getIntent().getStringExtra(KEY_URL_SHARE_INFO);
		// getStringExtra returns null for a missing key, which selects the fixed default text.
		shareInfo = shareInfo == null ? "好睡眠才有好健康，每天一点睡眠资讯，只为您的健康生活" : shareInfo;
		// These are exact string matches. For example, the same address with a query string
		// appended leaves categoryName empty.
		if ("http://mtest.shop.example/article/chuangdian/".equals(detailUrl)) {
			categoryName = "资讯";
		} else if ("http://mtest.shop.example/app_brand_street.html".equals(detailUrl)) {
			categoryName = "品牌街";
		} else if ("http://mtest.shop.example/app_health_museum.html".equals(detailUrl)) {
			categoryName = "健康馆";
		}
		if (pageTitle.equals("示例商城用户注册协议")) {
			setupTitleBar();
		} else {
			setupTitleBar();
		}

		// The WebView must be found before configureWebSettings and initListeners, because both
		// reach it through getWebView().
		webView = (WebView) findViewById(R.id.wb_view);
		configureWebSettings();
		initListeners();
		// The cast expects the extra, when present, to be an MWebClient. A missing extra gives
		// null.
		webClient = (MWebClient) getIntent().getSerializableExtra("WebViewClient");
		// The share helper exists before any click can reach onClick, which uses it for every
		// share case.
		shareHelper = new ShareHelper(WebActivity.this);
		loadPage();
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		// Runs after the base class listeners and installs a WebActivityViewClient bound to this
		// activity as the page client.
		getWebView().setWebViewClient(new WebActivityViewClient(WebActivity.this));
	}

	public void configureWebSettings() {
		// These settings take effect for the first load because onCreate calls loadPage only after
		// this method.
		getWebView().getSettings().setJavaScriptEnabled(true);
		getWebView().getSettings().setUserAgentString(USER_AGENT);
	}

	/**
	 * The title text is pageTitle. The share icon, which opens the share popup, is added for every
	 * title except the one fixed title compared below.
	 */
	protected void setupTitleBar() {
		View view = findViewById(R.id.title_view);
		view.setBackgroundColor(getResources().getColor(R.color.white));
		TitleBar titleBar = new TitleBar(this, view);
		titleBar.setTitleText(pageTitle).setBackButton(null, null);
		if (!pageTitle.equals("示例商城用户注册协议")) {
			titleBar.setLocation(getResources().getDrawable(R.drawable.goods_detail_share), null, new SharePopupClickListener(WebActivity.this));
		}
	}

	// 加载页面
	public void loadPage() {
		// Nothing loads when no detail url was passed. With no network, a toast is shown and no
		// url is requested.
		if (getDetailUrl() != null) {
			if (!MApplication.isNetworkConnected(this)) {
				Toast.makeText(getApplicationContext(), this.getString(R.string.no_net), Toast.LENGTH_SHORT).show();
				return;
			}
			getWebView().loadUrl(getDetailUrl());
		}
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public WebView getWebView() {
		return webView;
	}

	/**
	 * Each share case dismisses the popup first, then builds the image url from the fixed image
	 * host followed by imageUrl, and shares with categoryName as the title and shareInfo as the
	 * text.
	 */
	@Override
	public void onClick(View v) {
		String url, image;

		switch (v.getId()) {
		// 关闭分享popupWindow
		case R.id.cancle_popview:
			dismissPopup();
			break;
		// 分享到朋友圈
		case R.id.app_icon2:
			dismissPopup();
			url = detailUrl;
			image = "http://images.shop.example/" + imageUrl;
			// Passes detailUrl directly, which is the same value just stored in url.
			shareHelper.shareToWeixinCircle(categoryName, shareInfo, detailUrl, image, mContext);
			break;
		case R.id.app_icon3:
			dismissPopup();
			url = detailUrl;
			image = "http://images.shop.example/" + imageUrl;
			shareHelper.shareToWeixin(categoryName, shareInfo, url, image, mContext);
			break;
		case R.id.app_icon4:
			dismissPopup();
			url = detailUrl;
			image = "http://images.shop.example/" + imageUrl;
			shareHelper.shareToQq(categoryName, shareInfo, url, image);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the WebView history. The activity handles the key only when
		// there is no earlier page.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Clearing the reference after dismissing makes a second call do nothing.
	 */
	public void dismissPopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

}
