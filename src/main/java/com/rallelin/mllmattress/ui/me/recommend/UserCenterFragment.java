/*
 * Drives the "me" page: it shows either the logged-in layout with name, phone and avatar or the
 * login prompt, routes taps to account, cart, order, collection, settings and about pages, and
 * shows a recommended app from AppDescHolder. The user comes from DataManager and is read again
 * after a login result or a refresh broadcast. Logout goes through MessageRequest, started by the
 * exit button (flag exit_before) or by the offline broadcast (flag exit_back). On success the
 * stored user data is cleared, the chat logout and anonymous chat setup are queued in that order
 * on one worker thread, and a new cookie is requested.
 */
package com.rallelin.mllmattress.ui.me.recommend;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.apis.meilelelogin.bean.SecurityCodeBean;
import com.rallelin.mllmattress.contentprovider.SortProvider;
import com.rallelin.mllmattress.contentprovider.bean.MessageBean;
import com.rallelin.mllmattress.contentprovider.request.AppConfigRequest;
import com.rallelin.mllmattress.contentprovider.request.MessageRequest;
import com.rallelin.mllmattress.database.DataManager;
import com.rallelin.mllmattress.util.AppDescHolder;
import com.rallelin.mllmattress.util.AppLog;
import com.rallelin.mllmattress.util.PrefsUtil;
import com.rallelin.mllmattress.util.TitleBar;
import com.rallelin.mllmattress.ui.MainActivity;
import com.rallelin.mllmattress.ui.login.LoginActivity;
import com.rallelin.mllmattress.ui.me.activity.AboutMllInMe;
import com.rallelin.mllmattress.ui.me.activity.MyCollectActivity;
import com.rallelin.mllmattress.ui.me.activity.MyTwoCreateActivity;
import com.rallelin.mllmattress.ui.me.activity.UserSettingActicity;
import com.rallelin.mllmattress.ui.web.WebDetail;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.fragment.ADKBaseFragment;
import com.solnerio.sdk.intercallback.HttpCallBack;
import com.solnerio.sdk.manager.FrescoManager;
import com.solnerio.sdk.utils.NetWorkUtils;

public class UserCenterFragment extends ADKBaseFragment implements
        DialogInterface.OnCancelListener, OnClickListener {
    /**
     * onActivityResult reloads the stored user only when resultCode equals this value.
     */
    public static final int LOGIN_RESULT = 1;
    /**
     * Set in onAttach to the host activity; the exit and logout paths cast it to MainActivity.
     */
    Context context;
    private View rootView;
    private LinearLayout loginYesLayout, loginNoLayout;
    private TextView userNameView;
    private TextView userPhoneView;
    private MessageRequest accountApi;
    private SimpleDraweeView avatarView;
    private SecurityCodeBean currentUser;
    private RelativeLayout recommendLayout;
    private ImageView recommendImage;
    private TextView recommendName;
    private TextView recommendDesc;
    private TextView recommendTag;
    private Button exitButton;
    /**
     * Registered in onAttach and unregistered in onDetach, then set to null so that a later detach
     * skips the unregister.
     */
    private UserBroadcastReceiver userReceiver;

    private static UserCenterFragment instance;

    /**
     * Returns the cached fragment until onDestroyView clears it, so one object serves the page
     * while its view exists.
     */
    public static Fragment newInstance() {
        if (instance == null) {
            instance = new UserCenterFragment();
        }
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_me, null);
        // Read before initViews, which picks the logged-in or logged-out layout from it.
        currentUser = DataManager.getInstance().getUser();
        initViews();
        initListeners();
        initAvatar();
        requestConfig();
        return rootView;
    }

    public void initViews() {
        View titleView = rootView.findViewById(R.id.title_view);
        titleView.setBackgroundColor(getResources().getColor(R.color.white));
        TitleBar mllTitleBar = new TitleBar(getActivity(), titleView);
        mllTitleBar.setTitleText(getResources().getString(R.string.my_str));
        loginYesLayout = (LinearLayout) rootView.findViewById(R.id.login_yes);
        loginNoLayout = (LinearLayout) rootView.findViewById(R.id.login_no);
        rootView.findViewById(R.id.login_btn).setOnClickListener(this);
        userNameView = (TextView) rootView.findViewById(R.id.user_name_id);
        userPhoneView = (TextView) rootView.findViewById(R.id.user_phon_id);
        avatarView = (SimpleDraweeView) rootView.findViewById(R.id.head_portrait);
        recommendLayout = (RelativeLayout) rootView.findViewById(R.id.mlltuijian);
        recommendImage = (ImageView) rootView.findViewById(R.id.mll_image);
        recommendName = (TextView) rootView.findViewById(R.id.mll_title);
        recommendDesc = (TextView) rootView.findViewById(R.id.mll_content);
        recommendTag = (TextView) rootView.findViewById(R.id.mll_title_image);
        exitButton = (Button) rootView.findViewById(R.id.exit);
        if (currentUser == null) {
            updateLoginState(false);
        } else {
            updateLoginState(true);
        }
    }

    public void initListeners() {
        rootView.findViewById(R.id.me_info_layout).setOnClickListener(this);
        rootView.findViewById(R.id.my_collect).setOnClickListener(this);
        rootView.findViewById(R.id.setting).setOnClickListener(this);
        rootView.findViewById(R.id.more).setOnClickListener(this);
        rootView.findViewById(R.id.my_shipping_cart).setOnClickListener(this);
        rootView.findViewById(R.id.my_order).setOnClickListener(this);
        rootView.findViewById(R.id.exit).setOnClickListener(this);
        recommendLayout.setOnClickListener(this);
    }

    /**
     * Also creates accountApi, which the exit button and the offline broadcast both use; a null or
     * empty avatar name leaves the default image in place.
     */
    public void initAvatar() {
        accountApi = new MessageRequest(context);
        if (currentUser != null) {
            if (currentUser.getAvatar() != null && !"".equals(currentUser.getAvatar())) {
                avatarView.setHierarchy(FrescoManager.getGenericDraweeHierarchy(context, R.drawable.head));
                avatarView.getHierarchy().setRoundingParams(RoundingParams.asCircle());
                // The stored avatar value is a file name appended to a fixed image path.
                FrescoManager.setImageUri(avatarView, "http://image.shop.example/zximages/" + currentUser.getAvatar());
            }
        }
    }

    /**
     * Switches the two layouts and the exit button. Callers pass true only when currentUser is
     * non-null, which the alias read needs. A blank alias (null or only whitespace) falls back to
     * the user name; for example an alias of "  " shows getUserName().
     */
    private void updateLoginState(boolean isLogin) {
        if (isLogin) {
            loginNoLayout.setVisibility(View.GONE);
            loginYesLayout.setVisibility(View.VISIBLE);
            exitButton.setVisibility(View.VISIBLE);
            if (currentUser.getAlias() == null || "".equals(currentUser.getAlias().trim())) {
                userNameView.setText(currentUser.getUserName());
            } else {
                userNameView.setText(currentUser.getAlias());
            }
            userPhoneView.setText(currentUser.getMobile_phone());
            if (currentUser != null) {
                if (currentUser.getAvatar() != null && !"".equals(currentUser.getAvatar())) {

                    avatarView.setHierarchy(FrescoManager.getGenericDraweeHierarchy(context, R.drawable.head));
                    avatarView.getHierarchy().setRoundingParams(RoundingParams.asCircle());
                    FrescoManager.setImageUri(avatarView, "http://image.shop.example/zximages/" + currentUser.getAvatar());
                }
            }
        } else {
            loginNoLayout.setVisibility(View.VISIBLE);
            loginYesLayout.setVisibility(View.GONE);
            exitButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.me_info_layout:
                startActivity(new Intent(context, MyTwoCreateActivity.class));
                break;
            case R.id.login_btn:
                goLogin();
                break;
            case R.id.my_shipping_cart:
                Intent shopCartIntent = new Intent(context, WebDetail.class);
                shopCartIntent.putExtra("urlKey", "http://m.shop.example/flow/?step=cart");
                shopCartIntent.putExtra("urlDetail", getResources().getString(R.string.myshippingcart));
                startActivity(shopCartIntent);
                break;

            case R.id.my_order:

                // Orders and settings need a logged-in user and otherwise open the login screen;
                // the cart, collection, profile and about taps skip this check.
                if (currentUser == null) {
                    goLogin();
                } else {

                    Intent orderIntent = new Intent(context, WebDetail.class);
                    orderIntent.putExtra("urlKey", "http://m.shop.example/user/?act=order_list");
                    orderIntent.putExtra("urlDetail", getResources().getString(R.string.myorder));
                    startActivity(orderIntent);
                }
                break;

            case R.id.my_collect:
                startActivity(new Intent(context, MyCollectActivity.class));
                break;

            case R.id.setting:
                if (currentUser == null) {
                    goLogin();
                } else {

                    startActivity(new Intent(context, UserSettingActicity.class));

                }
                break;

            case R.id.more:
                startActivity(new Intent(context, AboutMllInMe.class));
                break;

            case R.id.mlltuijian:
                Intent recommendIntent = new Intent(context, WebDetail.class);
                // The link is the first entry of the recommend list; the network is checked again
                // at tap time, because the block may have been filled while online.
                if (NetWorkUtils.isConnected(getActivity())
                        && AppDescHolder.getInstance().getAppRecommendList() != null) {
                    String url = AppDescHolder.getInstance().getAppRecommendList().get(0).getAppUrl();
                    recommendIntent.putExtra("urlKey", url);
                    recommendIntent.putExtra("urlDetail", getResources().getString(R.string.tuijian));
                    startActivity(recommendIntent);
                } else {
                    Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.exit:
                // The dialog gets this fragment as cancel listener, and its onCancel does nothing;
                // the reply under flag exit_before finishes the logout in onSuccess or onError.
                if (NetWorkUtils.isConnected(context)) {
                    if (context != null) {
                        ((MainActivity) context).showProgressDialog(this);
                    }
                    //调用退出、变跟账号的接口
                    accountApi.logout("exit_before", this);
                } else {
                    Toast.makeText(context, "没有网络连接，请检查您的网络设置!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Dispatches replies by flag id. Both logout flags treat an error value of "0" as success.
     * exit_before also removes the dialog and shows a toast either way; exit_back, started by the
     * offline broadcast, shows no result toast and does nothing when the error value is not "0".
     * getCookie is only logged.
     */
    @Override
    public void onSuccess(ResponseBean responseBean) {
        super.onSuccess(responseBean);
        if (TextUtils.equals(responseBean.flagId, "exit_before")) {
            MessageBean messageBean = (MessageBean) responseBean.data;
            if (messageBean.getError().equals("0")) {
                // Queued before startChatSetup below; the single worker thread runs the chat
                // logout first and the anonymous setup after it.
                logoutInBackground();
                loginNoLayout.setVisibility(View.VISIBLE);
                loginYesLayout.setVisibility(View.GONE);
                exitButton.setVisibility(View.GONE);
                DataManager dm = DataManager.getInstance();
                // Prefs and the stored user are cleared and currentUser is set to null, so order
                // and settings taps ask for a login again.
                PrefsUtil.clearPrefs(context);
                dm.clearUser();
                currentUser = null;

                // Resets the shared unread counter and the badge on MainActivity to zero.
                MApplication.unreadCount = 0;
                ((MainActivity) context).updateUnreadBadge(0);
                Toast.makeText(context, "注销成功", Toast.LENGTH_SHORT).show();
                startChatSetup();
                // A new cookie is requested after logout; the reply comes back under flag
                // getCookie and is only logged.
                SortProvider provider = new SortProvider();
                provider.requestCookie(context, "getCookie", this);
                // The dialog is removed only after all the clean-up steps above have run.
                if (context != null) {
                    ((MainActivity) context).removeProgressDialog();
                }
            } else {
                if (context != null) {
                    ((MainActivity) context).removeProgressDialog();
                }
                Toast.makeText(context, "注销失败", Toast.LENGTH_SHORT).show();
            }
        } else if (TextUtils.equals(responseBean.flagId, "exit_back")) {
            MessageBean messageBean = (MessageBean) responseBean.data;
            if (messageBean.getError().equals("0")) {
                logoutInBackground();
                loginNoLayout.setVisibility(View.VISIBLE);
                loginYesLayout.setVisibility(View.GONE);
                exitButton.setVisibility(View.GONE);
                //删除本地存储登陆信息
                PrefsUtil.clearPrefs(context);
                DataManager.getInstance().clearUser();
                currentUser = null;
                MApplication.unreadCount = 0;
                if (context != null) {
                    MApplication.unreadCount = 0;
                    ((MainActivity) context).updateUnreadBadge(0);
                }
                startChatSetup();
                SortProvider provider = new SortProvider();
                provider.requestCookie(context, "getCookie", this);
            }
        } else if (TextUtils.equals(responseBean.flagId, "getCookie")) {
            AppLog.warn("getCookie", "获取cookie成功");
        }
    }

    // One worker thread: the anonymous chat setup must run after the chat logout, not race it.
    private final java.util.concurrent.Executor chatWorker = java.util.concurrent.Executors.newSingleThreadExecutor();

    /**
     * LogoutTask retries the chat logout and stops the core service, reading fragment.context on
     * the worker thread.
     */
    private void logoutInBackground() {
        chatWorker.execute(new LogoutTask(this));
    }

    private void startChatSetup() {
        chatWorker.execute(new ChatSetupTask(this));
    }

    /**
     * Every failed reply except getCookie counts as a logout failure, including exit_back from the
     * broadcast, which therefore also shows the failure toast.
     */
    @Override
    public void onError(ResponseBean responseBean) {
        super.onError(responseBean);
        if (TextUtils.equals(responseBean.flagId, "getCookie")) {
            AppLog.warn("getCookie", "获取cookie失败");
        } else {
            if (context != null) {
                ((MainActivity) context).removeProgressDialog();
            }
            Toast.makeText(context, "注销失败", Toast.LENGTH_SHORT).show();
        }
    }

    public void goLogin() {
        startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Other result codes leave the layout as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == LOGIN_RESULT) {
            currentUser = DataManager.getInstance().getUser();
            if (currentUser != null) {
                updateLoginState(true);
            } else {
                updateLoginState(false);
            }

        }
    }


    /**
     * While attached it listens for two actions: the offline action logs out on the server with
     * flag exit_back, and the refresh action reloads the user from DataManager.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        userReceiver = new UserBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.rallelin.mllmattresscom.mll.offline.manmade");
        intentFilter.addAction("com.rallelin.mllmattresscom.mll.ui.mllusercenter.fragment.refresh");
        context.registerReceiver(userReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        // Clears the cache so the next newInstance builds a new fragment.
        instance = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (userReceiver != null) {
            context.unregisterReceiver(userReceiver);
            userReceiver = null;
        }
    }

    /**
     * Callback for requestConfig; the config reply goes to DescCallback, not to this fragment's
     * onSuccess.
     */
    private HttpCallBack adCallback = new DescCallback(this);


    /**
     * An inner class so it can reach accountApi and refreshUser; accountApi comes from initAvatar,
     * which runs in onCreateView.
     */
    class UserBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.rallelin.mllmattresscom.mll.offline.manmade".equals(intent.getAction())) {
                //调用服务器接口
                accountApi.logout("exit_back", UserCenterFragment.this);
            }
            if ("com.rallelin.mllmattresscom.mll.ui.mllusercenter.fragment.refresh".equals(intent.getAction())) {
                refreshUser();
            }
        }
    }

    /**
     * Fills the block from the first recommend entry when online and a list is held, loading the
     * icon through xUtils BitmapUtils. Otherwise it sets the block to INVISIBLE, which keeps its
     * space in the layout. Called by DescCallback after both success and failure.
     */
    public void refreshRecommend() {
        if (NetWorkUtils.isConnected(getActivity())
                && AppDescHolder.getInstance().getAppRecommendList() != null) {
            recommendDesc.setText(AppDescHolder.getInstance().getAppRecommendList().get(0).getAppDesc());
            recommendName.setText(AppDescHolder.getInstance().getAppRecommendList().get(0).getAppName());
            recommendTag.setBackgroundResource(R.drawable.tips);
            String appIcon = AppDescHolder.getInstance().getAppRecommendList().get(0).getAppIcon();
            com.lidroid.xutils.BitmapUtils bitmapUtils = new com.lidroid.xutils.BitmapUtils(context);
            bitmapUtils.display(recommendImage, appIcon);
            recommendLayout.setVisibility(View.VISIBLE);
        } else {
            recommendLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Cancelling the progress dialog runs nothing here, so the pending logout request still ends
     * in onSuccess or onError.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * Reads the user again from DataManager and picks the matching layout, the same way as
     * onActivityResult.
     */
    private void refreshUser() {
        currentUser = DataManager.getInstance().getUser();
        if (currentUser != null) {
            updateLoginState(true);
        } else {
            updateLoginState(false);
        }
    }

    /**
     * Sends the config request under flag APP_CONFIG with adCallback as the receiver of its reply.
     */
    private void requestConfig() {
        AppConfigRequest request = new AppConfigRequest(getActivity());
        String url = "https://www.shop.example/shop_api/api/ad_common_api?ad_code=Android_dsapp_config&jjj=662226";
        request.loadData(url, "APP_CONFIG", adCallback);
    }


}
