/*
 * Shows one shop page in a WebView and bridges it to native features. onCreate reads the URL,
 * title, product and share data from the intent, builds the views and title bar, and installs
 * DetailChromeClient and DetailWebViewClient. It then optionally adds the product to the
 * collection and loads the page. Those clients write back into the package-private fields here
 * (title bar, share text, urlHistory, fromCart) and call the helpers for chat, cart, login and
 * back handling. Back presses go through handleBack, which combines the WebView history with
 * urlHistory, and the share popup's buttons arrive at onClick.
 */
package com.rallelin.mllmattress.ui.web;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Xml;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.rallelin.core.ChatService;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.apis.meilelelogin.bean.SecurityCodeBean;
import com.rallelin.mllmattress.contentprovider.SortProvider;
import com.rallelin.mllmattress.contentprovider.bean.MessageBean;
import com.rallelin.mllmattress.contentprovider.request.CollectRequest;
import com.rallelin.mllmattress.database.DataManager;
import com.rallelin.mllmattress.share.ShareHelper;
import com.rallelin.mllmattress.ui.BaseActivity;
import com.rallelin.mllmattress.ui.login.LoginActivity;
import com.rallelin.mllmattress.ui.message.activity.ShareMllServiceActivity;
import com.rallelin.mllmattress.util.AppLog;
import com.rallelin.mllmattress.util.CookieHttpUtil;
import com.rallelin.mllmattress.util.TitleBar;
import com.rallelin.mllmattress.views.ActionSheetBuilder;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.utils.NetWorkUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;

public class WebDetail extends BaseActivity implements DialogInterface.OnCancelListener, View.OnClickListener {
    private static final String CACHE_DIR = "/webcache";
    /**
     * Intent extra keys for the page URL, the screen title and an optional share text, all read in
     * initParams.
     */
    public final static String URL_KEY = "urlKey";
    public final static String URL_DETAIL = "urlDetail";
    public final static String URL_SHARE_INFO = "urlshareInfo";
    private ShareHelper shareHelper;


    WebView webView;
    ProgressBar progressBar;
    /**
     * Set to null on dismissal; onClick and dismissSharePopup only dismiss it when it is non-null.
     */
    PopupWindow sharePopup;
    private String title;
    /**
     * Share title, link and text. shareSummary holds the current page URL set by
     * DetailWebViewClient and is sent as the shared link.
     */
    String shareTitle = "";
    String shareSummary = "";
    String shareInfo = "";
    /**
     * The URL the screen was opened with. Links equal to it are not redirected, and reaching it
     * again through back closes the screen.
     */
    String url;
    String goodName;
    String goodsId;
    /**
     * When true, DetailWebViewClient puts generic back and share buttons on every page.
     */
    boolean shareWeb = false;
    /**
     * Set when an order-done link is followed, so that backing out of the cart opens the order
     * list.
     */
    boolean fromCart;
    private String imageUrl;
    private int position = 0;

    private Context context;
    private View titleView;
    TitleBar titleBar;
    /**
     * URLs seen in onPageStarted, in order, with consecutive repeats dropped once two are held.
     * handleBack trims it alongside the WebView history.
     */
    ArrayList<String> urlHistory;
    private static final String URL_PATTERN = "^http://([\\w-]+\\.)+[\\w-]+(/category-[\\w-./?%\\&=]*)+(/list-[\\w-./?%\\&=]*)?$";
    private CollectRequest collectManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        initParams();
        initViews();
        shareHelper = new ShareHelper(this);
        initTitleBar();
        initListeners();
        // Adds the product to the collection only when the launching intent sets needCollect to
        // "1". The reply arrives in onSuccess or onError under the add_collect flag.
        if (getIntent().getStringExtra("needCollect") != null && "1".equals(getIntent().getStringExtra("needCollect"))) {
            collectManager.addToCollection(goodsId, "add_collect", this);
        }
        loadPage();

    }

    @Override
    protected void initParams() {
        super.initParams();
        context = this;
        Intent intent = getIntent();
        imageUrl = intent.getStringExtra("img");
        goodName = intent.getStringExtra("goodName");
        url = intent.getStringExtra(WebDetail.URL_KEY);
        title = intent.getStringExtra(WebDetail.URL_DETAIL);
        shareWeb = intent.getBooleanExtra("shareweb", false);
        shareInfo = getIntent().getStringExtra(URL_SHARE_INFO);
        goodsId = intent.getStringExtra("goodsId");
        urlHistory = new ArrayList<String>();
        collectManager = new CollectRequest(this);
        // Must follow the title read above, since the share title is built from it.
        initShareText();
    }

    public void initShareText() {
        // The share title is the app name followed by the screen title. The share text keeps a
        // caller-supplied value and otherwise falls back to a fixed default sentence.
        shareTitle = getResources().getString(R.string.app_name) + title;
        shareInfo = shareInfo == null ? "好睡眠才有好健康，每天一点睡眠资讯，只为您的健康生活" : shareInfo;
    }

    @Override
    protected void initViews() {
        super.initViews();
        webView = (WebView) findViewById(R.id.wb_view);
        progressBar = (ProgressBar) findViewById(R.id.web_progressBar);
        titleView = findViewById(R.id.title_view);
        // TitleBar wraps the included title view and must exist before initTitleBar and the web
        // clients use it.
        titleBar = new TitleBar(this, titleView);
    }

    /**
     * Turns a page title that may be markup into plain text; text made only of CJK characters is
     * returned unchanged. Otherwise the title is parsed as XML. Without span or strong, the result
     * is the src of the last img tag; with them, it is the text of the last start tag read. A
     * parse error returns what was found so far, or throws when nothing was found, which makes
     * DetailChromeClient fall back to extractTitleText. For example, <img src="t.png"/> gives
     * t.png, and markup with no img gives null.
     */
    String extractText(String originText) throws Exception {
        if (!Pattern.compile("^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$").matcher(originText).matches()) {
            XmlPullParser parser = Xml.newPullParser();
            String resultText = null;
            try {
                parser.setInput(new ByteArrayInputStream(originText.getBytes()), "UTF-8");
                if (!originText.contains("span") && !originText.contains("strong")) {
                    int eventType = parser.getEventType();
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        switch (eventType) {
                            case XmlPullParser.START_DOCUMENT:
                                break;
                            case XmlPullParser.START_TAG:
                                if ("img".equals(parser.getName())) {
                                    final int attributeCount = parser.getAttributeCount();
                                    for (int i = 0; i < attributeCount; i++) {
                                        if ("src".equals(parser.getAttributeName(i))) {
                                            resultText = parser.getAttributeValue(i);
                                            AppLog.info("src title", resultText);
                                            // This break leaves only the attribute loop, so
                                            // parsing continues and a later img replaces the
                                            // value.
                                            break;
                                        }
                                    }
                                }
                                break;
                        }
                        eventType = parser.next();
                    }
                } else {
                    int eventType = parser.getEventType();
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        switch (eventType) {
                            case XmlPullParser.START_DOCUMENT:
                                break;
                            case XmlPullParser.START_TAG:
                                // nextText throws when the element holds child tags, such as a
                                // span wrapping a strong. That reaches the catch with no result
                                // yet, so the method throws.
                                String textStr = parser.nextText();
                                resultText = textStr;
                                AppLog.info("textStr", textStr);
                                break;
                        }
                        eventType = parser.next();
                    }
                }
            } catch (Exception e) {
                AppLog.info("xml解析异常", e.getMessage());
                if (resultText != null) {
                    return resultText;
                }
                throw new Exception("Xml解析异常，且没有得到有效结果");
            }
            return resultText;
        }
        return originText;
    }

    /**
     * Regex fallback for extractText that never throws. All-CJK text is returned as is, span or
     * strong markup yields the last run of CJK characters, and anything else yields the last http
     * or https URL, or null if there is none. For example, <span>新品</span><span>特惠</span> gives
     * 特惠.
     */
    final String extractTitleText(String originText) {
        String result = null;
        if (Pattern.compile("^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$").matcher(originText).matches()) {
            result = originText;
        } else if (originText.contains("span") || originText.contains("strong")) {
            Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]{1,}");
            Matcher m = p.matcher(originText);
            while (m.find()) {
                result = m.group();
            }
        } else {
            Pattern p = Pattern.compile("http[s]{0,1}://[^\\s]*");
            Matcher m = p.matcher(originText);
            while (m.find()) {
                result = m.group();
            }
        }
        return result;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Sets a fixed user agent with two extra tokens appended. JavaScript must stay enabled for
        // the title script run in onPageFinished.
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 4.3; en-us; SM-N900T Build/JSS15J) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30 in_app_not_footer in_app_not_header");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        // These clients receive this activity and write back into its fields, so initViews must
        // have run first.
        webView.setWebChromeClient(new DetailChromeClient(this));
        webView.setWebViewClient(new DetailWebViewClient(this));
    }

    /**
     * 设置分享主标题
     */
    final void setShareTitleByUrl(String url) {
        // Only the first matching suffix applies. An unmatched URL keeps the previous share title,
        // while the share text is always reset to the default sentence.
        if (url.contains("-xinpin")) {
            shareTitle = "新品快报";
        } else if (url.contains("-cuxiao")) {
            shareTitle = "最新促销";
        } else if (url.contains("-tieshi")) {
            shareTitle = "睡眠贴士";
        } else if (url.contains("-pingce")) {
            shareTitle = "床垫测评";
        }
        shareInfo = "好睡眠才有好健康，每天一点睡眠资讯，只为您的健康生活";
    }

    /**
     * 处理返回事件
     */
    final void handleBack() {
        // After an order was completed from the cart screen, back opens the order list and closes
        // the cart.
        if (url.equalsIgnoreCase("http://m.shop.example/flow/?step=cart") && fromCart) {
            Intent intent = new Intent(mContext, WebDetail.class);
            intent.putExtra(URL_KEY, "http://m.shop.example/user/?act=order_list");
            intent.putExtra(URL_DETAIL, getResources().getString(R.string.myorder));
            startActivity(intent);
            finish();
            return;
        }

        if (webView.canGoBack()) {

            WebBackForwardList historyList = webView.copyBackForwardList();
            String currentUrl = historyList.getCurrentItem().getUrl();
            // When the back history has returned to the starting URL, the screen closes, reporting
            // RESULT_OK if it was opened with needCollect.
            if (url.equals(currentUrl)) {//如果与初始化Url一样
                if (getIntent().getStringExtra("needCollect") != null && "1".equals(getIntent().getStringExtra("needCollect"))) {
                    setResult(RESULT_OK);
                }
                finish();
                return;
            }
            // Equal first and last indexes mean the current URL is recorded once or not at all, so
            // one step back is enough. Otherwise the jump lands just before its first occurrence.
            // With history [A, B, C, B] and current B, firstIndex 1 and size 4 give offset -3, and
            // the list is cut to [A].
            int firstIndex = urlHistory.indexOf(currentUrl);
            int lastIndex = urlHistory.lastIndexOf(currentUrl);
            if (firstIndex == lastIndex) {
                urlHistory.remove(urlHistory.size() - 1);
                webView.goBackOrForward(-1);
            } else {
                int offset = firstIndex - urlHistory.size();
                ArrayList<String> preUrl = new ArrayList<String>();
                for (int i = 0; i < firstIndex; i++) {
                    preUrl.add(urlHistory.get(i));
                }
                urlHistory.clear();
                urlHistory.addAll(preUrl);
                preUrl.clear();
                webView.goBackOrForward(offset);
            }


        } else {
            if (getIntent().getStringExtra("needCollect") != null && "1".equals(getIntent().getStringExtra("needCollect"))) {
                setResult(RESULT_OK);
            }
            finish();
            return;
        }
    }

    private void initTitleBar() {
        titleBar.setBackButton(null, new ExitClickListener(this))
                .setTitleBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Without a connection, no load is attempted and only a toast is shown.
     */
    private void loadPage() {
        if (NetWorkUtils.isConnected(getApplicationContext())) {
            webView.loadUrl(url);
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.no_net), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Form data, the resource cache including disk files, and this WebView's history are
        // cleared when the screen is destroyed.
        webView.clearFormData();
        webView.clearCache(true);
        webView.clearHistory();
    }

    final void openServiceChat() {
        // A signed-in user in a normal session opens the chat screen. A temporary session with no
        // user gets a prompt offering to log in. The other two combinations only show a
        // connection-failed toast.
        if (NetWorkUtils.isConnected(mContext)) {
            SecurityCodeBean user = DataManager.getInstance().getUser();
            if (!ChatService.getInstance().isTemporarySession() && user != null) {
                Intent intent = new Intent(mContext, ShareMllServiceActivity.class);
                if (goodsId != null)
                    intent.putExtra("goodId", goodsId);
                intent.putExtra("type", "single_chat");
                startActivity(intent);
            } else if (ChatService.getInstance().isTemporarySession() && user == null) {
                //该次会话为临时会话 需要查看聊天记录 提前登录
                new ActionSheetBuilder(WebDetail.this)
                        .builder()
                        .setMessage("此次会话为临时会话，如需查看聊天记录请提前登录！")
                        .setPositiveButton("我知道了", new ChatClickListener(this))
                        .setNegativeButton("立即登录", new LoginClickListener(this))
                        .show();

            } else {
                Toast.makeText(WebDetail.this, getResources().getString(R.string.service_connect_failed), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "没有网络连接，请检查您的网络设置!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开我的购物车
     */
    final void openCart() {
        Intent intent = new Intent(mContext, WebDetail.class);
        intent.putExtra(URL_KEY, "http://m.shop.example/flow/?step=cart");
        intent.putExtra(URL_DETAIL, "我的购物车");
        startActivity(intent);
    }

    /**
     * 打开登录
     */
    final void openLogin() {
        // Request code 200; onActivityResult reloads the starting URL when the returned result
        // code is 200.
        startActivityForResult(new Intent(mContext, LoginActivity.class), 200);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 200) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        super.onSuccess(responseBean);
        // Error "3" means the item is already collected and is only logged, and "0" shows a
        // success toast. Any other code shows the server message and requests cookies again if
        // they are not yet synced.
        if (TextUtils.equals(responseBean.flagId, "add_collect")) {
            MessageBean bean = (MessageBean) responseBean.data;
            if (bean.getError().equals("3")) {
                AppLog.info("exist", "该商品已经存在于您的收藏夹中。");
            } else if (bean.getError().equals("0")) {
                Toast.makeText(mContext, "收藏成功", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_LONG).show();
                if (!CookieHttpUtil.isCookieSynced()) {
                    new SortProvider().requestCookie(this, "getCookie", this);
                }
            }
        }
    }

    @Override
    public void onError(ResponseBean responseBean) {
        super.onError(responseBean);
        if (TextUtils.equals(responseBean.flagId, "add_collect")) {
            Toast.makeText(mContext, "添加收藏失败", Toast.LENGTH_LONG).show();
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Shares the product into the service chat when the user is signed in outside a
            // temporary session, or opens login for a temporary session with no user. The popup is
            // closed in every case.
            case R.id.app_icon1:
                if (NetWorkUtils.isConnected(mContext)) {
                    SecurityCodeBean user = DataManager.getInstance().getUser();
                    if (!ChatService.getInstance().isTemporarySession() && user != null) {
                        MobclickAgent.onEvent(this, "sharemll");
                        Intent intent = new Intent(mContext, ShareMllServiceActivity.class);
                        intent.putExtra("goodId", goodsId);
                        intent.putExtra("type", "goods_info_share");
                        startActivity(intent);
                    } else if (ChatService.getInstance().isTemporarySession() && user == null) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(WebDetail.this, getResources().getString(R.string.service_connect_failed), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "没有网络连接，请检查您的网络设置!", Toast.LENGTH_SHORT).show();
                }
                if (sharePopup != null) {
                    sharePopup.dismiss();
                    sharePopup = null;
                }
                break;
            case R.id.app_icon2:
                dismissSharePopup();
                String cicleUrl = url;
                String circleImageUrl = "http://image.shop.example/" + imageUrl;
                String circleContent = goodName;
                // All three share buttons send the same title, text, current page link and fixed
                // image; only the share target differs.
                shareHelper.shareToWeixinCircle(shareTitle, shareInfo, shareSummary, "http://image.shop.example/images/201509/144232043763.png", mContext);
                break;
            case R.id.app_icon3:
                dismissSharePopup();
                String wechatUrl = url;
                String wechatImageUrl = "http://image.shop.example/" + imageUrl;
                String wechatContent = goodName;
                shareHelper.shareToWeixin(shareTitle, shareInfo, shareSummary, "http://image.shop.example/images/201509/144232043763.png", mContext);
                break;
            case R.id.app_icon4:
                dismissSharePopup();
                String qqUrl = url;
                String qqImageUrl = "http://images.shop.example/" + imageUrl;
                shareHelper.shareToQq(shareTitle, shareInfo, shareSummary, "http://image.shop.example/images/201509/144232043763.png");
                break;
            case R.id.cancle_popview:
                dismissSharePopup();
                break;
        }
    }

    /**
     * Dismisses the popup and clears the reference; calling it again, or with no popup, does
     * nothing.
     */
    public void dismissSharePopup() {
        if (null != sharePopup) {
            sharePopup.dismiss();
            sharePopup = null;
        }
    }

}
