/*
 * Shows the splash screen while startup data is prepared. It requests a session cookie, and once
 * that request succeeds or fails it tries a token login for any cached user. On first focus it
 * downloads the city list when none is stored and a network is available. A Timer task runs every
 * 100 ms from creation. finishSplash cancels that timer and, once dataReady is set, posts message
 * 0 to LaunchHandler, delayed by 1500 ms minus elapsedMs.
 */
package com.rallelin.mllmattress.ui;

import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.rallelin.core.ChatService;
import com.rallelin.core.callback.LoginListener;
import com.rallelin.core.setting.MllChatSetting;
import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.apis.meilelelogin.bean.SecurityCodeBean;
import com.rallelin.mllmattress.contentprovider.SortProvider;
import com.rallelin.mllmattress.contentprovider.city.CityRepository;
import com.rallelin.mllmattress.contentprovider.login.LoginRepository;
import com.rallelin.mllmattress.contentprovider.bean.CityBean;
import com.rallelin.mllmattress.contentprovider.bean.CityListBean;
import com.rallelin.mllmattress.database.DataManager;
import com.rallelin.mllmattress.util.AppLog;
import com.rallelin.mllmattress.util.FileUtils;
import com.rallelin.mllmattress.util.PrefsUtil;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.utils.NetWorkUtils;
import com.solnerio.sdk.utils.ToolUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class WelcomeActivity extends BaseActivity {
  /**
   * The DataManager singleton, used here for the city cache and the cached user.
   */
  private DataManager appSettings;
  /**
   * Must be true before finishSplash posts the launch message. It is set on every path that ends
   * the splash.
   */
  private boolean dataReady;
  private LoginRepository loginRepository;
  SecurityCodeBean loginUser;
  LoginListener coreListener;
  private Timer splashTimer;
  boolean cookieReady;
  private boolean firstFocus = true;
  /**
   * Compared with 1500 in finishSplash. For example, 600 gives a 900 ms delay.
   */
  int elapsedMs = 0;
  private Handler handler = new LaunchHandler(this);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_welcome);
    ImageView welcomeIcon = (ImageView) findViewById(R.id.welcome_imageView);
    appSettings = DataManager.getInstance();
    SortProvider sortProvider = new SortProvider();
    // The reply comes back through onSuccess or onError under the "getCookie" flag. Both outcomes
    // call autoLogin.
    sortProvider.requestCookie(this, "getCookie", this);
    this.initParams();
    this.initViews();
    this.initListeners();
    this.checkVersionAndClearCache();      // 版本检查，清理缓存

    String channelId = "tencent";
    try {
      if (channelId != null && !"".equals(channelId.trim())) {
        // When the installed UMENG_CHANNEL metadata equals the fixed channel id, the first_publish
        // image is shown; otherwise the welcome image is shown.
        if (channelId.equals(this.getPackageManager().getApplicationInfo(this.getPackageName(),
          PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL"))) {
          welcomeIcon.setImageResource(R.drawable.first_publish);
        } else {
          welcomeIcon.setImageResource(R.drawable.welcome);
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    splashTimer = new Timer();
    // Starts immediately and repeats every 100 ms until finishSplash cancels it.
    splashTimer.schedule(new ProgressTask(this), 0, 100); // ms

  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Runs only on the first focus gain. With no stored cities and a connected network, the list
    // is fetched and the splash waits for the reply. Otherwise the splash finishes right away.
    if (hasFocus && firstFocus) {
      firstFocus = false;
      if (!appSettings.hasCities() && NetWorkUtils.isConnected(getApplicationContext())) {
        this.loadCityList();
      } else {
        this.dataReady = true;
        this.finishSplash();
      }
    }
  }

  /**
   * 请求城市信息
   */
  private void loadCityList() {
    CityRepository cityRepository = new CityRepository(getApplicationContext());
    // The "1" flag is what onSuccess matches to store the returned list.
    cityRepository.getCityList("1", this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onSuccess(ResponseBean responseBean) {
    super.onSuccess(responseBean);
    // Flags select the reply: "1" for the city list, "login" for the token login and "getCookie"
    // for the cookie.
    if (TextUtils.equals(responseBean.flagId, "1")) {
      CityBean cityBean = (CityBean) responseBean.data;
      List<CityListBean.City> cities = this.collectCities(cityBean.city_list);
      appSettings.saveCities(cities);
      this.dataReady = true;
      this.finishSplash();
    } else if (TextUtils.equals(responseBean.flagId, "login")) {
      loginUser = (SecurityCodeBean) responseBean.data;
      MllChatService mllChatService = new MllChatService();
      // Sex code "1" or "2" picks one of two labels. Any other value keeps the default.
      String sex = "保密";
      if ("1".equals(loginUser.getSex())) {
        sex = "男";
      } else if ("2".equals(loginUser.getSex())) {
        sex = "女";
      }
      mllChatService.setSex(sex);
      mllChatService.setUsername(loginUser.getMobile_phone());
      mllChatService.setNickname(loginUser.getAlias());
      MApplication.chatService = mllChatService;
      new ChatSetupTask().execute("");
    } else if (TextUtils.equals(responseBean.flagId, "getCookie")) {

      AppLog.debug("getCookie", "获取cookie成功");
      // Cookie success, like cookie failure, leads to the token login. cookieReady is set only
      // after the login request is sent.
      autoLogin();
      cookieReady = true;
    }
  }

  @Override
  public void onError(ResponseBean responseBean) {
    super.onError(responseBean);
    if (TextUtils.equals(responseBean.flagId, "getCookie")) {
      AppLog.debug("getCookie", "获取cookie失败");
      autoLogin();
    } else {
      // An error on any other flag, such as the city list or the login, still marks the data ready
      // and ends the splash.
      this.dataReady = true;
      this.finishSplash();
    }
  }

  private void finishSplash() {
    // The timer is cancelled on every call, even when dataReady is false. With dataReady set, an
    // elapsedMs of 1800 posts message 0 at once, while an elapsedMs of 600 posts it 900 ms later.
    splashTimer.cancel();
    if (dataReady) {
      if (elapsedMs >= 1500) {
        // 已经超过1.5秒了，则直接完成
        handler.sendEmptyMessage(0);
      } else {
        // 要同时等1.5秒以上
        handler.sendEmptyMessageDelayed(0, 1500 - elapsedMs);
      }
    }
  }

  @Override
  protected void initParams() {
    super.initParams();
    this.loginRepository = new LoginRepository(this);
    // The listener object is created only once, but it is added to the chat service each time
    // initParams runs.
    if (coreListener == null) {
      coreListener = new LoginCallback(this);
    }
    ChatService.getInstance().addListener(coreListener);
  }

  public void autoLogin() {
    // Sends nothing when no user is cached. The "login" flag routes the reply to onSuccess.
    loginUser = DataManager.getInstance().getUser();
    if (loginUser != null) {
      loginRepository.loginWithToken(loginUser.getToken(), "login", this);
    }
  }

  private List<CityListBean.City> collectCities(CityListBean cityListBean) {
    // Concatenates the per-letter lists in order from A to Z and skips null ones. For example, A
    // with 3 cities, B null and C with 2 cities gives 5 cities, with A's first.
    List<CityListBean.City> cities = new ArrayList<CityListBean.City>();
    if (cityListBean.A != null) {
      cities.addAll(cityListBean.A);
    }
    if (cityListBean.B != null) {
      cities.addAll(cityListBean.B);
    }
    if (cityListBean.C != null) {
      cities.addAll(cityListBean.C);
    }
    if (cityListBean.D != null) {
      cities.addAll(cityListBean.D);
    }
    if (cityListBean.E != null) {
      cities.addAll(cityListBean.E);
    }
    if (cityListBean.F != null) {
      cities.addAll(cityListBean.F);
    }
    if (cityListBean.G != null) {
      cities.addAll(cityListBean.G);
    }
    if (cityListBean.H != null) {
      cities.addAll(cityListBean.H);
    }
    if (cityListBean.I != null) {
      cities.addAll(cityListBean.I);
    }
    if (cityListBean.J != null) {
      cities.addAll(cityListBean.J);
    }
    if (cityListBean.K != null) {
      cities.addAll(cityListBean.K);
    }
    if (cityListBean.L != null) {
      cities.addAll(cityListBean.L);
    }
    if (cityListBean.M != null) {
      cities.addAll(cityListBean.M);
    }
    if (cityListBean.N != null) {
      cities.addAll(cityListBean.N);
    }
    if (cityListBean.O != null) {
      cities.addAll(cityListBean.O);
    }
    if (cityListBean.P != null) {
      cities.addAll(cityListBean.P);
    }
    if (cityListBean.Q != null) {
      cities.addAll(cityListBean.Q);
    }
    if (cityListBean.R != null) {
      cities.addAll(cityListBean.R);
    }
    if (cityListBean.S != null) {
      cities.addAll(cityListBean.S);
    }
    if (cityListBean.T != null) {
      cities.addAll(cityListBean.T);
    }
    if (cityListBean.U != null) {
      cities.addAll(cityListBean.U);
    }
    if (cityListBean.V != null) {
      cities.addAll(cityListBean.V);
    }
    if (cityListBean.W != null) {
      cities.addAll(cityListBean.W);
    }
    if (cityListBean.X != null) {
      cities.addAll(cityListBean.X);
    }
    if (cityListBean.Y != null) {
      cities.addAll(cityListBean.Y);
    }
    if (cityListBean.Z != null) {
      cities.addAll(cityListBean.Z);
    }
    return cities;
  }

  private void checkVersionAndClearCache() {
    //版本检查，清理缓存
    int appVersion = 0;
    // If the package lookup fails, appVersion stays 0, so the cache is cleared only when no
    // version was stored before.
    try {
      appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    // Clears the cache when the installed versionCode is higher than the stored one, or when none
    // is stored yet. A stored 12 with 13 installed clears it; a stored 13 with 13 installed keeps
    // it.
    if (appVersion > PrefsUtil.getIntPref(this, "version", 0)) {                // 如果相等，没必要删除
      FileUtils.deleteRecursive(getCacheDir());
    } else if (PrefsUtil.getIntPref(this, "version", 0) == 0) { // 尚未记录版本号
      FileUtils.deleteRecursive(getCacheDir());
    }

    // Written every time, so a downgrade replaces the stored code with the lower one.
    PrefsUtil.putIntPref("version", appVersion, this);        //记录版本号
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

  class ChatSetupTask extends AsyncTask<String, Void, String> {
    // 可变长的输入参数，与AsyncTask.exucute()对应
    @Override
    protected String doInBackground(String... params) {
      return runSetup(params);
    }

    protected String runSetup(String... params) {
      MllChatSetting settings = new MllChatSetting();
      // Uses the same username fallback as elsewhere: the server's phone number first, then the
      // "mobilePhone" preference. With no loginUser it does nothing and returns an empty string.
      if (loginUser != null) {
        String phone = (String) PrefsUtil.getPref(WelcomeActivity.this, "mobilePhone", loginUser.getMobile_phone());
        if (loginUser.getMobile_phone() != null) {
          settings.setUsername(loginUser.getMobile_phone());
        } else if (phone != null) {
          settings.setUsername(phone);
        }
        settings.setToken(loginUser.getToken());
        settings.setChannel((String) ToolUtil.getMetaData(mContext, "UMENG_CHANNEL"));
        settings.setDbPathAndName("/data/data/com.rallelin.mllmattress/databases/MLL.db");//数据库路径
        settings.setResouce(getResources().getString(R.string.app_name_alias));
        ChatService.getInstance().login(settings);
      }
      return "";

    }
  }

}
