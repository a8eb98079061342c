/*
 * Builds the home screen: a banner sized to the screen width and two grids, filled by three
 * requests made through CityRepository with this fragment as the callback. onSuccess tells each
 * response apart by its flagId and copies its list into a field. It then sends a message to
 * HomeHandler, which applies the data to the views. Pulling down the scroll view repeats the same
 * three requests, and a handled message or an error ends the refresh indicator. Banner autoscroll
 * follows the lifecycle: it starts on resume only when there are two or more ads, and it stops on
 * pause.
 */
package com.rallelin.mllmattress.ui.home.brands;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.adapter.home.HomeGridAdapter;
import com.rallelin.mllmattress.adapter.home.HomeTitleAdapter;
import com.rallelin.mllmattress.apis.home.HomeApi;
import com.rallelin.mllmattress.apis.home.adclick.AdItemClickListener;
import com.rallelin.mllmattress.contentprovider.city.CityRepository;
import com.rallelin.mllmattress.contentprovider.bean.AdPositionBean;
import com.rallelin.mllmattress.contentprovider.bean.FocusBean;
import com.rallelin.mllmattress.contentprovider.bean.Homepagead;
import com.rallelin.mllmattress.contentprovider.bean.HotBean;
import com.rallelin.mllmattress.util.AppLog;
import com.rallelin.mllmattress.util.HomepageAdComparator;
import com.rallelin.mllmattress.views.MyGridView;
import com.rallelin.mllmattress.views.MyScrollView;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.fragment.ADKBaseFragment;
import com.solnerio.sdk.utils.ToolUtil;
import com.solnerio.sdk.widget.convenientbanner.ConvenientBanner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 首页fragment
 */

public class HomeFragment extends ADKBaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ScrollView> {
    /**
     * Cached singleton returned by getInstance until it is destroyed; the handler below holds a
     * strong reference to it.
     */
    private static HomeFragment instance;
    private View rootView;
    ConvenientBanner banner;
    private MyGridView themeGrid;
    private MyGridView hotSeriesGrid;
    private AdPositionBean adPosition;
    private FocusBean focus;
    private HotBean hot;
    private HomeApi homeApi;
    MyScrollView scrollView;
    CityRepository cityRepository;
    /**
     * City id passed to the ad-position request; nothing in this class changes it.
     */
    private String cityId = "272";
    /**
     * These flags tag each request so onSuccess can match the response by flagId, so the three
     * values must stay distinct.
     */
    private final String adFlag = "0";
    private final String focusFlag = "1";
    private final String hotFlag = "2";
    /**
     * Created on the first non-empty response and then reused: each later response clears and
     * refills it, so the same list object is handed to the views each time.
     */
    List<Homepagead> topAds;
    List<Homepagead> focusItems;
    List<Homepagead> hotItems;
    HomeGridAdapter themeAdapter;
    HomeTitleAdapter hotAdapter;
    AdItemClickListener adClickListener;
    private boolean refreshing;
    /**
     * Created along with the fragment, so it is bound to the looper of the thread that constructs
     * it; view updates run there.
     */
    private Handler handler = new HomeHandler(this);

    public static Fragment getInstance() {
        if (instance == null) {
            instance = new HomeFragment();
        }
        return instance;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoscroll, at a 5000 ms interval, only runs with two or more pages; with none or one,
        // the banner is held still.
        if (topAds != null && topAds.size() > 1) {
            banner.startTurning(5000);
        } else {
            banner.stopTurning();
        }
    }

    @Override
    public void onPause() {
        // Stops only when ads were loaded, because that is the only case in which turning can have
        // been started.
        if (topAds != null && topAds.size() > 0) {
            banner.stopTurning();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The next main screen gets a new home tab, not this one with its closed screen's views.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the views inside it are wired up later, in onActivityCreated.
        rootView = View.inflate(getActivity(), R.layout.fragment_home_content, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run before loadData, because the responses reach HomeHandler, which uses
        // the banner, adapters and scroll view set here.
        initViews();
        loadData();
    }

    private void initViews() {
        banner = (ConvenientBanner) rootView.findViewById(R.id.frist_banner);
        // Keeps a 720:285 ratio: a 1080 px wide screen gives 1080*285/720 = 427 px, since integer
        // division drops the .5.
        banner.getLayoutParams().height = ToolUtil.getDisplayWidth(getActivity()) * 285 / 720;

        themeGrid = (MyGridView) rootView.findViewById(R.id.gv_theme_home);
        themeAdapter = new HomeGridAdapter(getActivity().getBaseContext());
        themeGrid.setAdapter(themeAdapter);

        hotSeriesGrid = (MyGridView) rootView.findViewById(R.id.gv_hot_series);
        hotAdapter = new HomeTitleAdapter(getActivity().getBaseContext());
        hotSeriesGrid.setAdapter(hotAdapter);

        adClickListener = new AdItemClickListener();
        // The same click listener is bound to both grids.
        adClickListener.bind(getActivity(), rootView, themeGrid);
        adClickListener.bind(getActivity(), rootView, hotSeriesGrid);

        scrollView = (MyScrollView) rootView.findViewById(R.id.sv_group);
        scrollView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        scrollView.setOnRefreshListener(this);
        initLoadingLabels();
    }


    private void loadData() {
        // A new repository is made on each load, including every pull-to-refresh; the three
        // requests are separate and may answer in any order.
        cityRepository = new CityRepository(getActivity());
        cityRepository.getAdPositionByCity(cityId, adFlag, this);
        cityRepository.getFocus(focusFlag, this);
        cityRepository.getHot(hotFlag, this);
    }

    private void initLoadingLabels() {
        // (true, false) selects only the pull-down header's labels, which matches the
        // PULL_DOWN_TO_REFRESH mode.
        ILoadingLayout startLabels = scrollView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");
        startLabels.setRefreshingLabel("正在刷新中...");
        startLabels.setReleaseLabel("放开刷新...");
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        super.onSuccess(responseBean);
        AppLog.debug("msg", String.valueOf(responseBean.data));
        if (responseBean != null) {
            // The three flagId checks are independent, and with distinct flags exactly one branch
            // runs for each response.
            if (TextUtils.equals(responseBean.flagId, adFlag)) {
                adPosition = (AdPositionBean) responseBean.data;
                // A missing or empty list leaves the old banner pages in place and sends no
                // message, so this response does not end the refresh indicator.
                if (adPosition != null && adPosition.getCdapp_syjdt() != null && adPosition.getCdapp_syjdt().size() > 0) {
                    if (topAds == null) {
                        topAds = new ArrayList<>();
                    }
                    topAds.clear();
                    topAds.addAll(adPosition.getCdapp_syjdt());
                    // The banner itself is updated in HomeHandler, not here.
                    handler.sendEmptyMessage(1285);
                } else {
                    AppLog.info("ADVERTISING_FLAG_CITYID", "通过城市ID获取广告为空");
                }
            }
            if (TextUtils.equals(responseBean.flagId, focusFlag)) {
                AppLog.info("msgwanghua", "执行1");
                focus = (FocusBean) responseBean.data;
                if (focus != null && focus.getCdapp_syrk() != null && focus.getCdapp_syrk().size() > 0) {
                    // Sorts the response's own list in place before copying it, so the theme grid
                    // shows items in HomepageAdComparator order.
                    Collections.sort(focus.getCdapp_syrk(), new HomepageAdComparator());
                    if (focusItems == null) {
                        focusItems = new ArrayList<>();
                    }
                    focusItems.clear();
                    focusItems.addAll(focus.getCdapp_syrk());
                    AppLog.info("msgwanghua","focusBean内容放置到集合中");
                    handler.sendEmptyMessage(1286);
                } else {
                    AppLog.info("FOCUS_FLAG", "获取焦点数据");
                }
            }
            if (TextUtils.equals(responseBean.flagId, hotFlag)) {
                hot = (HotBean) responseBean.data;
                if (hot != null && hot.getCdapp_rmxl() != null && hot.getCdapp_rmxl().size() > 0) {
                    if (hotItems == null) {
                        hotItems = new ArrayList<>();
                    }
                    hotItems.clear();
                    hotItems.addAll(hot.getCdapp_rmxl());
                    // Unlike the focus items, hot items keep the order the server sent.
                    handler.sendEmptyMessage(1287);
                } else {
                    AppLog.info("HOT_FLAG", "获取焦点数据");
                }
            }
        }
    }

    @Override
    public void onError(ResponseBean responseBean) {
        super.onError(responseBean);
        // A failed request ends the pull-to-refresh indicator and leaves the data from earlier
        // responses as it was.
        scrollView.onRefreshComplete();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Sends all three requests again; the first handled message or error ends the indicator,
        // which can happen before the other two answer.
        loadData();
        refreshing = true;
    }
}
