/*
 * Hosts the four-tab main screen. Tab clicks swap fragments in one container: the current fragment
 * is hidden, and the target is shown or added, while selectTab recolours the tab icons and labels.
 * On creation the activity starts a one-shot AMap location request, registers a connectivity
 * receiver and subscribes to chat-service events. The location fix is stored in MApplication and
 * then reverse-geocoded to a city name. A successful token login builds the chat profile and hands
 * chat login to a background task. The unread badge is refreshed from the chat service each time
 * the window regains focus.
 */
package com.rallelin.mllmattress.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.rallelin.core.ChatService;
import com.rallelin.core.listener.ConnectionListener;
import com.rallelin.core.listener.RoomMessageListener;
import com.rallelin.core.setting.MllChatSetting;
import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.apis.meilelelogin.bean.SecurityCodeBean;
import com.rallelin.mllmattress.contentprovider.SortProvider;
import com.rallelin.mllmattress.contentprovider.login.LoginRepository;
import com.rallelin.mllmattress.database.DataManager;
import com.rallelin.mllmattress.ui.category.fragment.CategoryFragment;
import com.rallelin.mllmattress.ui.home.brands.HomeFragment;
import com.rallelin.mllmattress.ui.me.recommend.UserCenterFragment;
import com.rallelin.mllmattress.ui.message.conversation.MessageFragment;
import com.rallelin.mllmattress.ui.login.LoginActivity;
import com.rallelin.mllmattress.util.AppLog;
import com.rallelin.mllmattress.util.DeviceUtils;
import com.rallelin.mllmattress.util.PrefsUtil;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.utils.PreferenceUtils;
import com.solnerio.sdk.utils.ToolUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateConfig;

import java.util.Timer;

public class MainActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, ConnectionListener {
  /**
   * Static handle to the most recently created instance, assigned in onCreate.
   */
  public static MainActivity instance = null;
  /**
   * Static, so it is shared by every instance. The first back press sets it, and a press while it
   * is still true finishes the activity and ends the process.
   */
  static Boolean exitPressed = false;
  /**
   * Set when a connectivity broadcast finds no active network. The next broadcast that finds a
   * network uses it to trigger one cookie request and one re-login, then clears it.
   */
  boolean networkLost;
  private FragmentManager fragmentManager;
  private LocationManagerProxy locationManager;
  /**
   * Set true on the first good fix or on the first failed callback, whichever comes first. Later
   * failures leave it alone.
   */
  private boolean locationReady;
  /**
   * Counts failed location callbacks. While it is still 0, a successful fix also pauses 300 ms.
   */
  private int locationErrorCount;
  Fragment currentFragment;
  private NetworkReceiver networkReceiver;
  private LoginRepository loginRepository;
  private SecurityCodeBean loginUser;

  /**
   * Indexed 0 to 3 in tab order: home, category, message, me. selectTab walks the icon array and
   * indexes the label array with the same index, so both must stay the same length.
   */
  private ImageView[] tabIcons = new ImageView[4];
  private TextView[] tabLabels = new TextView[4];
  TextView unreadCountView;
  boolean goodsLinkOpened = false;
  /**
   * Gates the badge refresh in onWindowFocusChanged. Nothing in this class changes it.
   */
  private boolean shouldUpdateBadge = true;
  boolean firstFocus = true;

  /**
   * Receives the message codes posted from onKickedOffline.
   */
  public Handler messageHandler = new MainHandler(this);
  private RoomMessageListener unreadListener = new UnreadMessageListener(this);

  /**
   * Reads the count back from the badge text rather than from the chat service. Empty text,
   * unparsable text or any exception gives 0. Because updateUnreadBadge caps the text, a real
   * count of 150 reads back here as 99.
   */
  final int getUnreadCount() {
    int unreadCount = 0;
    try {
      String countStr = unreadCountView.getText().toString();
      if (!TextUtils.isEmpty(countStr)) {
        unreadCount = Integer.parseInt(countStr);
      } else {
        unreadCount = 0;
      }
    } catch (Exception e) {
      unreadCount = 0;
    }
    return unreadCount;
  }

  @Override
  protected void onStart() {
    System.out.println("onStart");
    super.onStart();
    // A new Timer is created on every start, and it runs GoodsLinkCheckTask once, 2000 ms later,
    // on the timer's own thread.
    Timer linkCheckTimer = new Timer();
    linkCheckTimer.schedule(new GoodsLinkCheckTask(this), 2000);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Pulls a fresh count from the chat service on each focus gain. If that call throws, the last
    // value stored in MApplication.unreadCount is shown instead.
    if (hasFocus && shouldUpdateBadge) {
      try {
        MApplication.unreadCount = ChatService.getInstance().getUnreadCount();
      } catch (Exception e) {
      }
      updateUnreadBadge(MApplication.unreadCount);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.home_main);
    instance = this;
    // Must be set before initViews, which commits the home fragment through it.
    fragmentManager = getSupportFragmentManager();
    loginRepository = new LoginRepository(mContext);
    initViews();
    // The location request starts here. stopLocation runs again in onDestroy in case no good fix
    // ever arrived.
    startLocation();
    networkReceiver = new NetworkReceiver();
    //注册广播
    IntentFilter filter = new IntentFilter();
    // Paired with unregisterReceiver in onDestroy.
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    registerReceiver(networkReceiver, filter);

    initUmeng();
    // This activity receives connection callbacks and unreadListener receives room-message events.
    // Both are removed in onDestroy.
    ChatService.getInstance().addListener(this);
    ChatService.getInstance().addListener(unreadListener);
    // The background login fetch starts only when no user is cached.
    if (DataManager.getInstance().getUser() == null) {
      fetchLoginInfo();
    }

    // Enables push for the application context and prints the registration id obtained from
    // UmengRegistrar.
    PushAgent pushAgent = PushAgent.getInstance(getApplicationContext());
    pushAgent.enable();
    PushAgent.getInstance(getApplicationContext()).onAppStart();
    String deviceToken = UmengRegistrar.getRegistrationId(getApplicationContext());
    System.out.println("===========================device_token:" + deviceToken);


  }

  @Override
  protected void initViews() {
    findViewById(R.id.type_first_layout).setOnClickListener(this);
    findViewById(R.id.type_category_layout).setOnClickListener(this);
    findViewById(R.id.type_message_layout).setOnClickListener(this);
    findViewById(R.id.type_me_layout).setOnClickListener(this);

    tabIcons[0] = (ImageView) findViewById(R.id.first_imageView);
    tabIcons[1] = (ImageView) findViewById(R.id.category_imageView);
    tabIcons[2] = (ImageView) findViewById(R.id.message_imageView);
    tabIcons[3] = (ImageView) findViewById(R.id.me_imageView);
    tabLabels[0] = (TextView) findViewById(R.id.first_textView);
    tabLabels[1] = (TextView) findViewById(R.id.category_textView);
    tabLabels[2] = (TextView) findViewById(R.id.message_textView);
    tabLabels[3] = (TextView) findViewById(R.id.me_textView);
    unreadCountView = (TextView) findViewById(R.id.tv_unread_count);

    // Highlights tab 0 and adds HomeFragment directly, without switchFragment, because no fragment
    // is on screen yet to hide.
    selectTab(0);

    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    currentFragment = HomeFragment.getInstance();
    fragmentTransaction.add(R.id.fl_main_group, currentFragment);
    fragmentTransaction.commit();
  }

  /**
   * 用已保存用户的 token 向服务器重新获取登录用户信息
   */
  public void refreshLoginState() {
    // Re-reads the cached user on each call, and sends nothing when none is cached. The "login"
    // flag routes the reply to the first branch of onSuccess.
    loginUser = DataManager.getInstance().getUser();
    if (loginUser != null) {
      loginRepository.loginWithToken(loginUser.getToken(), "login", this);
    }
  }

  @Override
  public void onSuccess(ResponseBean responseBean) {
    super.onSuccess(responseBean);
    // Replies are told apart by the flag passed with each request: "login" comes from
    // refreshLoginState and "getCookie" from NetworkReceiver.
    if (TextUtils.equals(responseBean.flagId, "login")) {
      loginUser = (SecurityCodeBean) responseBean.data;
      MllChatService mllChatService = new MllChatService();
      // Sex code "1" or "2" selects one of two labels. Any other value, including null, keeps the
      // default label.
      String sex = "保密";
      if ("1".equals(loginUser.getSex())) {
        sex = "男";
      } else if ("2".equals(loginUser.getSex())) {
        sex = "女";
      }
      mllChatService.setSex(sex);
      mllChatService.setUsername(loginUser.getMobile_phone());
      mllChatService.setNickname(loginUser.getAlias());
      // loginUser is assigned before LoginChatTask starts, because the task reads it from its
      // worker thread.
      MApplication.chatService = mllChatService;
      new LoginChatTask().execute("");
    } else if (TextUtils.equals(responseBean.flagId, "getCookie")) {
      AppLog.debug("getCookie", "获取cookie成功");
      // After a successful cookie fetch, a token login is sent through refreshLoginState.
      refreshLoginState();
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.type_first_layout:
        switchFragment(currentFragment, HomeFragment.getInstance());
        break;
      case R.id.type_category_layout:
        switchFragment(currentFragment, CategoryFragment.getInstance());
        break;
      case R.id.type_message_layout:
        // The message tab needs a cached user. Without one, LoginActivity is started with request
        // code 200 and the visible tab does not change.
        if (DataManager.getInstance().getUser() != null) {
          switchFragment(currentFragment, MessageFragment.newInstance());
        } else {
          // 跳到登陆
          startActivityForResult(new Intent(mContext, LoginActivity.class), 200);
        }
        break;
      case R.id.type_me_layout:
        switchFragment(currentFragment, UserCenterFragment.newInstance());
        break;
      default:
        break;
    }
  }

  /**
   * 切换 Fragment
   *
   * @param from ： 当前Fragment
   * @param to   :   目标Fragment
   */
  public void switchFragment(Fragment from, Fragment to) {
    //选择按钮UI更新
    if (to == HomeFragment.getInstance()) {
      // The tab highlight is chosen by reference comparison against the instance each fragment's
      // factory returns. A target that matches none of them leaves the highlight as it was.
      selectTab(0);
    } else if (to == CategoryFragment.getInstance()) {
      selectTab(1);
    } else if (to == MessageFragment.newInstance()) {
      selectTab(2);
    } else if (to == UserCenterFragment.newInstance()) {
      selectTab(3);
    }
    // Choosing the fragment already shown changes only the highlight. The old fragment is hidden
    // rather than removed, so it stays added and keeps its views, and later visits just show it
    // again. commitAllowingStateLoss lets the switch go through even after the activity state has
    // been saved.
    if (to != currentFragment) {
      currentFragment = to;
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      if (!to.isAdded()) {
        //添加Fragmnet
        transaction.hide(from).add(R.id.fl_main_group, to).commitAllowingStateLoss();
      } else {
        //显示隐藏Fragment
        transaction.hide(from).show(to).commitAllowingStateLoss();
      }
    }
  }

    /*
     * 改变Tab的状态
	 */

  public void selectTab(int index) {
    // Exactly one tab gets the selected state and theme colour; all others are reset. An index
    // outside 0 to 3 leaves every tab unselected.
    for (int i = 0; i < tabIcons.length; i++) {
      if (i == index) {
        tabIcons[i].setSelected(true);
        tabLabels[i].setTextColor(getResources().getColor(R.color.theme_style_text));
      } else {
        tabIcons[i].setSelected(false);
        tabLabels[i].setTextColor(getResources().getColor(R.color.black_text_x));
      }
    }
  }

  // 更新未读消息
  public void updateUnreadBadge(int unreadCount) {

    // Caps the displayed value at 99, so 250 shows as 99. Zero or a negative count hides the
    // badge.
    if (unreadCount > 99) {
      unreadCount = 99;
    }
    if (unreadCount > 0) {
      unreadCountView.setVisibility(View.VISIBLE);
      unreadCountView.setText("" + unreadCount);
    } else {
      unreadCountView.setVisibility(View.GONE);
    }
    // In an anonymous chat session the badge is hidden and the stored count is reset to 0,
    // whatever value was passed in.
    if (ChatService.getInstance().isAnonymous()) {
      MApplication.unreadCount = 0;
      unreadCountView.setText("0");
      unreadCountView.setVisibility(View.GONE);
    }
  }

  /*
   * 启动定位
   */
  private void startLocation() {
    AppLog.info("caoye", "Location start");
    this.locationManager = null;
    // set update location listener
    this.locationManager = LocationManagerProxy.getInstance(this);
    // requestLocationData asks the "lbs" provider for updates at most every 500 ms or 10 m.
    // onLocationChanged stops the updates after the first good fix.
    locationManager.setGpsEnable(true);

    // register listener
    locationManager.requestLocationData("lbs", 500, 10, this);

  }

  @Override
  public void onLocationChanged(AMapLocation location) {

    // An error code of 0 marks a usable fix. The city is saved to preferences under "cityName"
    // with every "市" removed, and reverse geocoding then refines it asynchronously.
    if (location != null && location.getAMapException().getErrorCode() == 0) {
      AppLog.info("caoye", "Location service start1");
      MApplication.location = location;
      String city = MApplication.location.getCity().replace("市", "");
      PreferenceUtils.saveData(mContext,"cityName",null,city);
      this.reverseGeocode(mContext, location.getLongitude(), location.getLatitude());
    }

    // Tests the same condition again. On success, updates stop and the state is marked ready. On
    // failure the counter grows and updates keep coming; only the first failure sets
    // locationReady.
    if (location != null && location.getAMapException().getErrorCode() == 0) {
      AppLog.info("caoye", "Location service start2");
      location.getLatitude();
      this.stopLocation();
      this.locationReady = true;
      if (this.locationErrorCount == 0) {
        try {
          Thread.sleep(300);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
      AppLog.info("caoye", "Location info:" + MApplication.location.getCity());
    } else {
      this.locationErrorCount++;
      AppLog.info("AmapErr", "Location ERR:"
        + (location != null ? location.getAMapException().getErrorCode() : null) + "count:"
        + this.locationErrorCount);
      if (this.locationErrorCount == 1) {
        this.locationReady = true;
      }
    }
  }

  @Override
  public void onLocationChanged(Location location) {


  }

  @Override
  public void onStatusChanged(String s, int i, Bundle bundle) {

  }

  @Override
  public void onProviderEnabled(String s) {

  }

  @Override
  public void onProviderDisabled(String s) {

  }

  /**
   * 高德地图地理位置反向解析
   *
   * @param context：上下文
   * @param lon:经度
   * @param lat：纬度
   */
  private String reverseGeocode(Context context, double lon, double lat) {
    // Creates a new search object per call, with this activity as the listener, so the answer
    // arrives in onRegeocodeSearched. The query uses a 200 m radius and the "autonavi" coordinate
    // type. The method always returns null, because the address arrives only through the callback.
    GeocodeSearch geocoderSearch = new GeocodeSearch(this);
    geocoderSearch.setOnGeocodeSearchListener(this);
    LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
    geocoderSearch.getFromLocationAsyn(query);
    return null;
  }

  @Override
  public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
    // rCode 0 means success. The city overwrites MApplication.currentCity and, with "市" removed,
    // the city on MApplication.location. That location was set in onLocationChanged before this
    // query was started.
    if (rCode == 0) {
      if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
        MApplication.currentCity = result.getRegeocodeAddress().getCity();
        String city = MApplication.currentCity.replaceAll("市", "");
        MApplication.location.setCity(city);
        AppLog.info("caoye", "Location info:" + MApplication.location.getCity());
      } else {
        AppLog.info("AmapErr", "Decode Location ERR: result is null");
      }
    } else {
      AppLog.info("AmapErr", "Decode Location ERR: 高德地理位置解析 error code:" + rCode);
    }
  }

  @Override
  public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

  }

  private void stopLocation() {
    // The null check and the final reset make a second call a no-op, for example in onDestroy
    // after the stop in onLocationChanged.
    if (locationManager != null) {
      locationManager.removeUpdates(this);
      locationManager.destroy();
    }
    locationManager = null;
  }

  @Override
  public void onConnectionError(Exception e) {

  }

  @Override
  public void onConnected() {
    // When the session is anonymous at connect time, a chat service keyed by the device id is
    // created and published to MApplication.
    if (ChatService.getInstance().isAnonymous()) {
      MApplication.chatService = ChatService.getInstance().createChatService(DeviceUtils.getDeviceId(this));
    }
  }

  @Override
  public void onKickedOffline(Exception e) {

    // The offline broadcast is sent in every case. In the foreground, the handler gets one of two
    // codes depending on whether the message tab is shown. In the background, it gets a code only
    // when the message tab is shown, and a logout broadcast follows.
    this.sendBroadcast(new Intent("com.rallelin.mllmattresscom.mll.offline.manmade"));
    if (isForeground()) {
      if (currentFragment instanceof MessageFragment) {
        messageHandler.sendEmptyMessage(291);
      } else {
        messageHandler.sendEmptyMessage(293);
      }
    } else {
      if (currentFragment instanceof MessageFragment) {
        messageHandler.sendEmptyMessage(292);
      }
      Intent intent = new Intent();
      intent.setAction("com.rallelin.mllmattresscom.mll.ui.logout.action");
      this.sendBroadcast(intent);
    }

  }

  private void fetchLoginInfo() {
    // ChatInitRunnable runs on a new thread, off the UI thread.
    new Thread(new ChatInitRunnable(this)).start();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Dispatch is on resultCode, not requestCode: a result code of 200 opens MessageFragment.
    switch (resultCode) {
      case 200:
        selectTab(3);
        switchFragment(currentFragment, MessageFragment.newInstance());
        break;
    }
    // The result is also forwarded to whichever fragment is current at that moment. Exceptions
    // from either call are swallowed.
    try {
      super.onActivityResult(requestCode, resultCode, data);
      currentFragment.onActivityResult(requestCode, resultCode, data);
    } catch (Exception e) {
    }

  }

  @Override
  public void onResume() {
    super.onResume();
    // Umeng session analytics, paired with the onPause call.
    MobclickAgent.onResume(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  private void initUmeng() {
    MobclickAgent.updateOnlineConfig(this); // 初始化友盟自建参数，配置获取
    this.configureUmengUpdate();  // 配置更新信息
  }

  /**
   * Configures Umeng update checks on any network type with rich notification. forceUpdate starts
   * a check immediately, and the two listeners receive the check result and the dialog choice.
   */
  public void configureUmengUpdate() {
    UmengUpdateAgent.setDefault();
    UmengUpdateAgent.setUpdateOnlyWifi(false);
    UpdateConfig.setDebug(false);  // 是否开启debug模式
    UmengUpdateAgent.setUpdateListener(new UpdateResponseListener(this));
    UmengUpdateAgent.setDialogListener(new UpdateDialogListener(this));
    UmengUpdateAgent.setRichNotification(true);
    UmengUpdateAgent.forceUpdate(getApplicationContext());

  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key is always consumed, returning true, and handled by exitOnBackPress. Every other
    // key gets the default handling.
    boolean result = true;
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      this.exitOnBackPress();
    } else {
      result = super.onKeyDown(keyCode, event);
    }
    return result;
  }

  private void exitOnBackPress() {
    // Two presses close together exit the app. The first press sets the flag, shows a toast and
    // schedules ResetFlagTask for 2000 ms later. A press while the flag is still set finishes the
    // activity and calls System.exit(0).
    if (!exitPressed) {
      exitPressed = true;

      Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();

      // 启动定时任务
      Timer exitTimer = new Timer();
      //清空标志
      exitTimer.schedule(new ResetFlagTask(this), 2000);
    } else {
      // 退出应用程序
      this.finish();
      System.exit(0);

    }
  }

  /**
   * 登陆之后设置IM设置
   */

  class LoginChatTask extends AsyncTask<String, Void, String> {
    // 可变长的输入参数，与AsyncTask.exucute()对应
    @Override
    protected String doInBackground(String... params) {
      return runSetup(params);
    }

    /**
     * Runs on the AsyncTask worker thread and reads the outer loginUser. The username prefers the
     * server's phone number and falls back to the "mobilePhone" preference. If both are null, no
     * username is set. With no loginUser it does nothing, and it always returns an empty string.
     */
    protected String runSetup(String... params) {
      MllChatSetting settings = new MllChatSetting();
      if (loginUser != null) {
        String phone = (String) PrefsUtil.getPref(MainActivity.this, "mobilePhone", loginUser.getMobile_phone());
        if (loginUser.getMobile_phone() != null) {
          settings.setUsername(loginUser.getMobile_phone());
        } else if (phone != null) {
          settings.setUsername(phone);
        }
        settings.setToken(loginUser.getToken());
        settings.setDbPathAndName("/data/data/com.rallelin.mllmattress/databases/MLL.db");//数据库路径
        // Concatenating with "" turns the metadata value into a String, so a null value becomes
        // the text "null".
        settings.setChannel(ToolUtil.getMetaData(MainActivity.this.mContext, "UMENG_CHANNEL") + "");
        settings.setResouce(getResources().getString(R.string.app_name_alias));
        ChatService.getInstance().login(settings);
      }
      return "";

    }

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Undoes the registrations made in onCreate: both chat listeners, the location request if
    // still active, and the connectivity receiver.
    ChatService.getInstance().removeListener(this);
    ChatService.getInstance().removeListener(unreadListener);
    stopLocation();
    unregisterReceiver(networkReceiver);
  }

  public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      // With no active network it shows a toast and sets networkLost. Only the first broadcast
      // that finds a network after a loss starts a cookie request and a token login, and repeated
      // connected broadcasts do nothing.
      ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
      if (networkInfo == null) {
        Toast.makeText(context, "网络断开了连接", Toast.LENGTH_SHORT).show();
        networkLost = true;
      } else {
        if (networkLost) {
          SortProvider sortProvider = new SortProvider();
          sortProvider.requestCookie(MainActivity.this, "getCookie", MainActivity.this);
          refreshLoginState();
          networkLost = false;
        }
      }
    }
  }

}
