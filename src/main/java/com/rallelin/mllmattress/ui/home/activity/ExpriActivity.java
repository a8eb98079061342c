/*
 * Shows one city's experience locations either as a list or as markers on an AMap map, starting
 * with 成都. A repository request delivers its result to onSuccess or onError, which refill
 * exprList; the list adapter, the markers, the points used for camera bounds and the header count
 * all come from that list. The radio group switches between the two modes. In map mode, markers
 * are placed now if the map has loaded, and otherwise onMapLoaded places them later. Picking a
 * city goes through ChooseCityActivity and returns to onActivityResult. Location fixes fill
 * MApplication.location, which decides whether results are sorted by distance and whether info
 * windows show a distance.
 */
package com.rallelin.mllmattress.ui.home.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.adapter.city.ExprAdapter;
import com.rallelin.mllmattress.constants.ActionConstants;
import com.rallelin.mllmattress.contentprovider.city.CityRepository;
import com.rallelin.mllmattress.contentprovider.bean.CityListBean;
import com.rallelin.mllmattress.contentprovider.bean.ExprBean;
import com.rallelin.mllmattress.util.AppLog;
import com.rallelin.mllmattress.util.DistanceUtils;
import com.rallelin.mllmattress.util.NaviHelper;
import com.rallelin.mllmattress.ui.BaseActivity;
import com.rallelin.mllmattress.views.LoadingDialog;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.utils.LogUtil;
import com.solnerio.sdk.utils.NetWorkUtils;
import com.solnerio.sdk.utils.PreferenceUtils;
import com.solnerio.sdk.utils.ToolUtil;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity implements the map, location and dialog callbacks itself, so aMap and
 * aMapLocationManager call back into this instance. Several listener classes receive it so they
 * can reach package-private fields such as showCityName and rbMap.
 */
public class ExpriActivity extends BaseActivity implements DialogInterface.OnCancelListener,
        View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        AMapLocationListener, AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener,
        AMap.OnMapLoadedListener, AMap.OnMarkerClickListener {
    private static final int DEFAULT_ZOOM_LEVEL = 16;

    /**
     * Marker bitmaps scaled in initViews: markerIcon for ordinary locations and selectedMarkerIcon
     * for the selected one. Both are recycled in onDestroy, so no marker may be built from them
     * after that.
     */
    Bitmap markerIcon, selectedMarkerIcon;
    private TextView emptyView;
    /**
     * The marker most recently selected, set by fitMapBounds and by onMarkerClick.
     */
    Marker marker;
    String infoWindowTitle;
    ExprAdapter exprAdapter;
    private LinearLayout mapLayout;
    private ListView exprLv;
    private CityRepository cityRepository;
    /**
     * The city whose locations are being loaded. onActivityResult replaces it with the picked
     * city, and onSuccess copies its getN() into showCityName.
     */
    private CityListBean.City selectedCity;
    /**
     * The city name shown in the header and sent to ChooseCityActivity as currentCity.
     * addMarkersToMap also compares it by containment with each location's city.
     */
    String showCityName;
    private String typeName;
    private RelativeLayout headerLayout;
    private TextView cityText;
    private RadioGroup rgSwitch;
    private RadioButton rbList;
    RadioButton rbMap;
    private LinearLayout listLayout;
    private MapView mapView;
    private View countHeader;
    private TextView countCityText;
    private TextView countText;
    private TextView countSuffixText;
    /**
     * Query type sent with every repository request; it is fixed at 1 in this class.
     */
    private String queryType = "1";
    private LocationManagerProxy aMapLocationManager;
    /**
     * The latest fix from onLocationChanged. fillInfoWindow overwrites it with
     * MApplication.location.
     */
    public AMapLocation aMapLocation;
    /**
     * Name of the location treated as selected. addMarkersToMap adds its marker last, and
     * fitMapBounds gives that marker the selected icon and opens its info window. onSuccess sets
     * it to the first item of each result.
     */
    String selectedMarkerTitle;
    String firstMarkerTitle = "";
    /**
     * Shared result list that onSuccess refills in place; the adapter, the markers and the header
     * count all read from it.
     */
    ArrayList<ExprBean> exprList;
    NaviHelper naviStartHelper = null;
    /**
     * Input for the camera bounds. addMarkersToMap appends to it, and fitMapBounds includes every
     * entry when it builds the bounds.
     */
    List<LatLng> points = new ArrayList<LatLng>();

    /**
     * startLocation runs first. initParams then sends the city request and shows the loading
     * dialog, while the views that onSuccess updates are looked up afterwards in initViews.
     * initMap runs last, so aMap stays null until then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expri);
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        startLocation();
        initParams();
        initViews();
        initListeners();
        initMap();
    }

    /**
     * Sets 成都 as the default city, creates the adapter with the initial selected title, and sends
     * the first request. The local City object is stored in the selectedCity field, which
     * onSuccess reads.
     */
    @Override
    protected void initParams() {
        super.initParams();
        CityListBean.City selectedCity = new CityListBean.City();
        selectedCity.setI("272");

        selectedCity.setN("成都");

        selectedCity.setP("chengdu");
        selectedMarkerTitle = "融城理想样板间";
        exprList = new ArrayList<ExprBean>();

        showCityName = "成都";
        typeName = null;
        exprAdapter = new ExprAdapter(this.getApplicationContext(),
                selectedMarkerTitle);
        cityRepository = new CityRepository(this.getApplicationContext());
        this.selectedCity = selectedCity;
        // 以成都为默认初始显示城市
        LoadingDialog.show(this, null, true);
        // The value passed to setI above is what the request receives as cityId.
        loadExprs(selectedCity.getI());
    }

    @Override
    protected void initViews() {
        super.initViews();
        cityText = (TextView) findViewById(R.id.city_text);
        cityText.setText(showCityName);
        rgSwitch = (RadioGroup) findViewById(R.id.rg_switch);
        rbList = (RadioButton) findViewById(R.id.rb_model_list);
        rbMap = (RadioButton) findViewById(R.id.rb_model_map);
        listLayout = (LinearLayout) findViewById(R.id.expr_list_layout);
        countHeader = findViewById(R.id.rl_change_city);
        countCityText = (TextView) findViewById(R.id.tv_head_count);
        countText = (TextView) findViewById(R.id.tv_head_count1);
        countSuffixText = (TextView) findViewById(R.id.tv_head_count2);
        exprLv = (ListView) findViewById(R.id.lv_expr);
        emptyView = (TextView) findViewById(R.id.empty_view);
        exprLv.setAdapter(exprAdapter);
        mapLayout = (LinearLayout) findViewById(R.id.expr_map_layout);
        Bitmap locationIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.mll_expr_location_icon);// 返回一个指定drawable的资源
        Bitmap blueLandmarks = BitmapFactory.decodeResource(getResources(),
                R.drawable.map_bluelandmarks);
        // Both icons are scaled to 20 by 30 dp, and addMarkersToMap and fitMapBounds use these
        // scaled copies rather than the decoded originals.
        markerIcon = Bitmap.createScaledBitmap(locationIcon, ToolUtil.dip2px(mContext, 20), ToolUtil.dip2px(mContext, 30), true);
        selectedMarkerIcon = Bitmap.createScaledBitmap(blueLandmarks, ToolUtil.dip2px(mContext, 20),
                ToolUtil.dip2px(mContext, 30), true);// 返回一个指定大小的新位图
        // When offline, the no-network text shows at once. The request sent in initParams still
        // completes, and its onSuccess or onError sets the final state.
        if (!NetWorkUtils.isConnected(mContext)) {
            emptyView.setText("没有网络");
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the header and list for the current exprList. For example, with 3 items in 成都 the
     * header reads 成都共, then 3, then the location_count2 suffix. It hides emptyView, so a caller
     * that needs the empty state must hide the list again afterwards, as onError does.
     */
    private void refreshUi() {
        cityText.setText(showCityName);
        countHeader.setVisibility(View.VISIBLE);
        exprAdapter.setExprs(exprList);
        emptyView.setVisibility(View.GONE);
        exprLv.setVisibility(View.VISIBLE);
        countCityText.setText(showCityName + "共");
        countText.setText(exprList.size() + "");
        countSuffixText.setText(getResources().getString(R.string.location_count2));

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        rgSwitch.setOnCheckedChangeListener(this);
        // Checking rbList after the listener is attached makes onCheckedChanged run for list mode,
        // which sets the colours and hides the map layout. Its clearMarks call returns early
        // because markers is still null.
        rbList.setChecked(true);
        exprAdapter.setListener(new ExprActionCallback(this));
        findViewById(R.id.rl_home_title_right_location)
                .setOnClickListener(new ChooseCityClickListener(this));
        findViewById(R.id.back_layout).setOnClickListener(new FinishClickListener(this));
        exprLv.setOnItemClickListener(new ExprItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code reaches this point; only RESULT_OK with a non-null city extra goes
        // further.
        if (resultCode == RESULT_OK) {
            selectedCity = (CityListBean.City) data.getSerializableExtra("city");
            if (selectedCity != null) {
                // 判断前后两个城市是否相同
                if (!showCityName.contains(selectedCity.getN())
                        && !selectedCity.getN().contains(showCityName)) {
                    // 重新加载广场数据
                    showCityName = selectedCity.getN();

                    // Two cities count as the same when either name contains the other, so 成都 and
                    // 成都市 skip the reload. For a different city, the header, list and empty view
                    // stay hidden until the response arrives.
                    countHeader.setVisibility(View.GONE);
                    exprLv.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    LoadingDialog.show(this, null, true);
                    loadExprs(selectedCity.getI());
                }
            }
        }
    }

    /**
     * 加载广场数据
     *
     */
    private void loadExprs(String cityId) {
        // 加载某个城市的广场列表
        cityRepository.getExprLocation(cityId, queryType, this);
    }

    private void loadExprsByKeyword(String cityId, String keyword) {
        // 加载某个城市某个关键字搜索到的广场列表
        cityRepository.getExprLocationByKeyword(cityId, keyword, queryType, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(ResponseBean responseBean) {
        super.onSuccess(responseBean);
        LoadingDialog.dismiss();

        // Clearing first means that a failed cast below leaves the list empty rather than still
        // holding the previous city's items.
        if (exprList.size() != 0) {
            exprList.clear();
        }
        try {
            // A data payload that is not a list leaves exprList empty and shows the no-data state.
            exprList.addAll((ArrayList<ExprBean>) responseBean.data);

        } catch (Exception e) {

        }
        // An empty result hides the header and list and shows 没有数据. The markers on the map are
        // left as they were.
        if (exprList == null || exprList.size() == 0) {
            countHeader.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("没有数据");
            exprLv.setVisibility(View.GONE);

        } else {
            // 根据距离排序ExprBean
            AppLog.error("liu", PreferenceUtils.getStringData(mContext, "cityName", null));
            // Distance sorting needs a location fix whose city equals the stored cityName
            // preference; otherwise the response order is kept.
            if (MApplication.location != null &&
                    (MApplication.location.getCity().equals(PreferenceUtils.getStringData(mContext, "cityName", null)))) {
                sort();
            }
            // The first item, which is the nearest one after sorting, becomes the selected title.
            // fitMapBounds later opens its info window and gives it the selected icon.
            selectedMarkerTitle = exprList.get(0).getExpr_name();
            firstMarkerTitle = selectedMarkerTitle;
            // Map mode rebuilds the markers now. List mode only removes them, and they are added
            // again when map mode is chosen.
            if (rbMap.isChecked()) {
                // Without markers yet, a loaded map gets them here and an unloaded one from
                // onMapLoaded.
                if (markers == null || markers.size() == 0) {
                    if (mapLoaded) {
                        addMarkersToMap();
                        fitMapBounds();
                    }
                } else {
                    clearMarks();
                    addMarkersToMap();

                    // The markers are re-read from the map so that fitMapBounds and onMarkerClick
                    // work with the newly added Marker objects.
                    markers = aMap.getMapScreenMarkers();
                    fitMapBounds();

                }

            } else {

                clearMarks();
            }
            // The header city is taken from the City object whose request has just succeeded.
            showCityName = selectedCity.getN();
            refreshTypeName();
            exprAdapter.setCurrentExpr("", true);
            refreshUi();
        }
    }

    // 排序方法
    private void sort() {
        // Bubble-sorts exprList in place by ascending distance from the current position. Items
        // swap only when the first is strictly farther, so items at equal distances keep their
        // order. Every comparison recomputes both distances: 4 items mean 6 comparisons and 12
        // distance calls.
        if (exprList != null) {
            ExprBean swap;
            for (int i = 0; i < exprList.size(); i++) {
                for (int j = 0; j < exprList.size() - i - 1; j++) {
                    // Coordinates are stored as longitude,latitude. For 104.06,30.67, index 1
                    // gives latitude 30.67 and index 0 gives longitude 104.06. A value without a
                    // comma throws ArrayIndexOutOfBoundsException.
                    String coordinates = exprList.get(j).getCoordinates();
                    double latitude = Double.valueOf(coordinates.split(",")[1]);
                    double longitude = Double.valueOf(coordinates.split(",")[0]);
                    double distance = DistanceUtils.distanceFromCurrentKm(new LatLng(latitude, longitude));

                    String nextCoordinates = exprList.get(j + 1).getCoordinates();
                    double nextLatitude = Double.valueOf(nextCoordinates.split(",")[1]);
                    double nextLongitude = Double.valueOf(nextCoordinates.split(",")[0]);
                    double nextDistance = DistanceUtils.distanceFromCurrentKm(new LatLng(nextLatitude, nextLongitude));

                    BigDecimal distanceValue = new BigDecimal(distance);
                    BigDecimal nextDistanceValue = new BigDecimal(nextDistance);

                    // A positive compareTo means the current item is farther away, so it moves one
                    // place toward the end.
                    if (distanceValue.compareTo(nextDistanceValue) > 0) {
                        swap = exprList.get(j);
                        exprList.set(j, exprList.get(j + 1));
                        exprList.set(j + 1, swap);
                    }

                }
            }
        }
    }

    @Override
    public void onError(ResponseBean responseBean) {
        super.onError(responseBean);
        LoadingDialog.dismiss();
        // Code 0 is shown as "no network"; the empty view then shows in place of the header and
        // list that refreshUi shows.
        if (responseBean.code == 0) {
            emptyView.setText("没有网络");
        }
        // refreshUi rebinds the adapter and header from the current exprList before the lines
        // below hide them again, so the earlier results stay bound but hidden. For any code other
        // than 0, emptyView keeps the text it already had.
        refreshUi();
        countHeader.setVisibility(View.GONE);
        exprLv.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    private void refreshTypeName() {
        boolean hasExperienceHall = false;
        boolean hasSampleRoom = false;
        for (ExprBean exprBean : exprList) {
            if (TextUtils.equals("1", exprBean.getIs_demo())) {
                hasExperienceHall = true;
            }
            if (TextUtils.equals("0", exprBean.getIs_demo())) {
                hasSampleRoom = true;
            }
            // is_demo :0/1 代表 样版间/体验馆
            if (hasExperienceHall) {
                typeName = " 体验馆";
            }
            if (hasSampleRoom) {
                if (hasExperienceHall) {
                    typeName = typeName + "/";
                }
                typeName = "样板间";
            }
        }
        typeName = "体验馆/样板间";
    }

    @Override
    public void onClick(View v) {

    }

    // 点击事件分发方法
    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        switch (checkId) {
            case R.id.rb_model_list:
                if (rbList.isChecked()) {
                    rbList.setTextColor(getResources().getColor(R.color.white));
                    rbMap.setTextColor(getResources().getColor(R.color.theme_style_text));
                    listLayout.setVisibility(View.VISIBLE);
                    mapLayout.setVisibility(View.GONE);
                    // Leaving map mode removes every marker; onSuccess or the next switch to map
                    // mode adds them again from exprList.
                    clearMarks();
                }
                break;
            case R.id.rb_model_map:
                if (rbMap.isChecked()) {
                    rbList.setTextColor(getResources().getColor(R.color.theme_style_text));
                    rbMap.setTextColor(getResources().getColor(R.color.white));
                    listLayout.setVisibility(View.GONE);
                    mapLayout.setVisibility(View.VISIBLE);
                    // The map view is resumed here too, when it becomes visible.
                    mapView.onResume();
                    // A non-empty markers list means markers were placed before. They are removed
                    // and rebuilt so that they match the current exprList.
                    if (markers != null && markers.size() != 0) {
                        clearMarks();
                        addMarkersToMap();
                        // Re-reading the screen markers gives fitMapBounds and onMarkerClick the
                        // new Marker objects.
                        markers = aMap.getMapScreenMarkers();

                        fitMapBounds();
                    } else {
                        // On the first entry into map mode the markers are added at once, but the
                        // camera fit waits for onMapLoaded if the map has not loaded yet.
                        addMarkersToMap();

                        if (mapLoaded) {
                            fitMapBounds();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    // 显示列表模式
    public void showListMode() {
        // Only switches the colours and layouts. Unlike onCheckedChanged, it leaves the markers
        // and the map view's state untouched.
        rbList.setTextColor(getResources().getColor(R.color.white));
        rbMap.setTextColor(getResources().getColor(R.color.black));
        listLayout.setVisibility(View.VISIBLE);
        mapLayout.setVisibility(View.GONE);
    }

    // 清除地图模式所有覆盖物
    public void clearMarks() {
        // markers doubles as the record that markers were placed, so nothing happens while it is
        // null or empty. Otherwise the list is refreshed from the map and each marker is removed.
        // The list still holds the removed Marker objects, so it stays non-empty afterwards.
        if (markers == null || markers.size() == 0) {
            return;
        }
        markers = aMap.getMapScreenMarkers();
        for (Marker m : markers) {
            m.remove();
        }
    }

    // 显示地图模式
    public void showMapMode() {
        // Switches the colours and layouts only. No markers are added and mapView.onResume is not
        // called, unlike when rbMap is selected.
        rbList.setTextColor(getResources().getColor(R.color.black));
        rbMap.setTextColor(getResources().getColor(R.color.white));
        listLayout.setVisibility(View.GONE);
        mapLayout.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onPause() {
        super.onPause();

        // The map view is paused together with the activity, and Umeng analytics is told the page
        // has paused.
        mapView.onPause();
        MobclickAgent.onPause(this);
    }

    // 保存地图当前的状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The bundle saved here is the one onCreate later passes to mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    // 销毁地图并回收位图
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Location updates are removed before the manager is destroyed. Each bitmap is recycled at
        // most once, because the null and isRecycled checks skip any that are already released.
        aMapLocationManager.removeUpdates(this);
        aMapLocationManager.destroy();
        mapView.onDestroy();
        if (markerIcon != null && !markerIcon.isRecycled()) {
            markerIcon.recycle();
            System.gc();
            markerIcon = null;
        }
        if (selectedMarkerIcon != null && !selectedMarkerIcon.isRecycled()) {
            selectedMarkerIcon.recycle();
            System.gc();
            selectedMarkerIcon = null;
        }

    }


    private void initMap() {
        // When aMap is already set nothing is created again, so the NaviHelper and the map
        // listeners are set up only on the first call.
        if (aMap == null) {
            aMap = mapView.getMap();
            naviStartHelper = new NaviHelper(this);
            setUpMap();
        }

    }

    /**
     * Requests AMap location updates from the lbs provider with GPS enabled, using a 500 ms
     * minimum interval and a 10 m minimum distance. They are delivered to
     * onLocationChanged(AMapLocation) and removed in onDestroy.
     */
    private void startLocation() {
        AppLog.info("caoye", "Location start");
        aMapLocationManager = null;
        aMapLocationManager = LocationManagerProxy.getInstance(this);
        aMapLocationManager.setGpsEnable(true);
        aMapLocationManager.requestLocationData(
                "lbs", 500, 10, this);

    }

    /**
     * Null until initMap runs; every marker, camera and map-listener call goes through it.
     */
    private AMap aMap;
    /**
     * Snapshot of aMap.getMapScreenMarkers(), null until markers are first captured. The null and
     * empty checks in onSuccess, onCheckedChanged, onMapLoaded and clearMarks use it to tell
     * whether markers were placed.
     */
    private List<Marker> markers;

    /**
     * exprList is still empty here, so this first call adds no markers.
     */
    private void setUpMap() {
        LogUtil.d(getApplicationContext(), TAG, "setUpMap", false);

        LogUtil.i(getApplicationContext(), TAG, "setUpMap", false);
        addMarkersToMap();
        // The map-loaded callback performs the first fitMapBounds and sets mapLoaded.
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
        myLocationStyle.strokeColor(Color.BLACK);
        // The accuracy circle is filled blue at alpha 100 of 255, about 39 percent opaque.
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));
        myLocationStyle.strokeWidth(1.0f);
        aMap.setMyLocationStyle(myLocationStyle);// 设置定位蓝点样式
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(false);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.setOnMapClickListener(new MapClickListener(this));// 触摸监听

    }

    // 将marker添加到地图上
    private void addMarkersToMap() {

        // Places one marker per exprList item using markerIcon, with a snippet made of the
        // address, a blank line and 电话:phone, which is the format fillInfoWindow splits. The item
        // named selectedMarkerTitle is held back and added after the loop; if several items share
        // that name, only the last is added.
        LatLng firstPoint = null;
        if (exprList != null && exprList.size() > 0) {
            ExprBean firstExpr = null;
            for (int j = 0; j < exprList.size(); j++) {
                ExprBean exprBean = exprList.get(j);
                // 多个场馆的坐标maker
                String coordinates = exprBean.getCoordinates();
                String[] lngLat = coordinates.split(",");
                LatLng endPoint = new LatLng(Double.parseDouble(lngLat[1]),
                        Double.parseDouble(lngLat[0]));
                // Every point is appended once, and a second time when showCityName is empty or
                // matches the item's city by containment either way. The duplicates do not change
                // the bounds that fitMapBounds builds.
                points.add(endPoint);
                if (TextUtils.isEmpty(showCityName)) {
                    points.add(endPoint);
                } else if (!TextUtils.isEmpty(showCityName)
                        && (showCityName.contains(exprBean.getCity()) || exprBean
                        .getCity().contains(showCityName))) {
                    points.add(endPoint);
                }
                if (!selectedMarkerTitle.equals(exprBean.getExpr_name())) {

                    // Anchor 0.5,0.5 puts the centre of the icon on the coordinate.
                    aMap.addMarker(new MarkerOptions()
                            .anchor(0.5f, 0.5f)
                            // 设置marker锚点
                            .position(endPoint)
                            .title(exprBean.getExpr_name())
                            .icon(BitmapDescriptorFactory.fromBitmap(markerIcon))
                            .period(1)
                            .snippet(
                                    exprBean.getExpr_address() + "\n\n"
                                            + "电话:" + exprBean.getPhone()));// 设置给定锚点的附加信息

                } else {
                    firstExpr = exprBean;
                    firstPoint = endPoint;
                }

            }
            // 该点作为排在第一位的广场样板间
            if (firstExpr != null) {
                // The selected item still gets markerIcon here; fitMapBounds later swaps its icon
                // to selectedMarkerIcon.
                aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        // 设置锚点
                        .position(firstPoint)
                        .title(firstExpr.getExpr_name())
                        .icon(BitmapDescriptorFactory
                                .fromBitmap(markerIcon))
                        .period(1)
                        .snippet(
                                firstExpr.getExpr_address() + "\n\n" + "电话:"
                                        + firstExpr.getPhone()));
            }
        }

    }

    /**
     * The plain Android Location callback is left empty; fixes are handled in the AMapLocation
     * overload.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Keeps the latest fix in aMapLocation but sets MApplication.location only while it is
        // null, so the shared value stays the first fix received here.
        if (amapLocation != null) {
            aMapLocation = amapLocation;
            if (MApplication.location == null) {
                MApplication.location = aMapLocation;
            }
        }
        LogUtil.i(this.getApplicationContext(), this.getClass().getName(),
                "location", false);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null keeps the map's default window frame and makes the map ask
        // getInfoContents for the body.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View infoContent = getLayoutInflater().inflate(
                R.layout.custom_info_contents, null);
        fillInfoWindow(marker, infoContent);
        return infoContent;
    }

    /**
     * Sizes the window from the display width and fills the title, address, phone and distance
     * from the marker. It then wires the navigate and call buttons to this marker.
     */
    public void fillInfoWindow(Marker mark, View infoContent) {
        // 这里写Info window内容

        // 主体信息窗体适配
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ToolUtil.getDisplayWidth(ExpriActivity.this) - ToolUtil.dip2px(getApplicationContext(), 90), LinearLayout.LayoutParams.WRAP_CONTENT);
        // The three widths subtract 90, 100 and 115 dp from the display width. For example, if
        // dip2px gives 270 for 90 on a display 1080 px wide, the window is 810 px wide.
        infoContent.setLayoutParams(params);
        // 按钮区域布局适配
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ToolUtil.getDisplayWidth(ExpriActivity.this) - ToolUtil.dip2px(getApplicationContext(), 100), LinearLayout.LayoutParams.WRAP_CONTENT);
        infoContent.findViewById(R.id.ll_button).setLayoutParams(buttonParams);
        // 标题布局区域
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ToolUtil.getDisplayWidth(ExpriActivity.this) - ToolUtil.dip2px(getApplicationContext(), 115), LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout titleLayout = (LinearLayout) infoContent.findViewById(R.id.rl_title);
        titleLayout.setLayoutParams(titleParams);
        infoWindowTitle = mark.getTitle();
        TextView title = ((TextView) infoContent.findViewById(R.id.title));
        // A marker without a title gets empty text rather than null.
        if (infoWindowTitle != null) {
            SpannableString titleText = new SpannableString(
                    infoWindowTitle);
            titleText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, titleText
                    .length(), 0);
            title.setText(titleText);
        } else {
            title.setText("");
        }
        String markerSnippet = mark.getSnippet();
        // Assumes the snippet format built in addMarkersToMap; any other format fails at snippetLines[2].
        String[] snippetLines = markerSnippet.split("\n");
        String address = snippetLines[0];
        // For the snippet Addr, blank line, 电话:123, the split gives Addr, an empty string and
        // 电话:123. phone therefore keeps the 电话: prefix, and that is also what the call button's
        // listener receives.
        String phone = snippetLines[2].trim();

        ((TextView) infoContent.findViewById(R.id.phone)).setText(phone);

        TextView snippet = ((TextView) infoContent.findViewById(R.id.snippet));
        LinearLayout.LayoutParams snippetParams = new LinearLayout.LayoutParams(ToolUtil.getDisplayWidth(ExpriActivity.this) - ToolUtil.dip2px(getApplicationContext(), 115), LinearLayout.LayoutParams.WRAP_CONTENT);
        snippet.setLayoutParams(snippetParams);
        if (address != null) {
            SpannableString snippetText = new SpannableString(
                    address);
            snippetText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_false)), 0, snippetText.length(), 0);
            snippet.setText("地址:" + snippetText);
        } else {
            snippet.setText("");
        }
        // distance stays 0.0 when DistanceUtils has no city position. In that case a toast asks
        // for GPS each time an info window is filled.
        double distance = 0.00;
        if (DistanceUtils.hasCity()) {
            // 在获取到City坐标情况下，直接返回距离，不做操作
            distance = DistanceUtils.distanceFromCurrentKm(mark.getPosition());
        } else {
            // 在没有获取到City坐标情况下，提示打开GPS
            Toast.makeText(getApplicationContext(), getString(R.string.model_open_your_gps), Toast.LENGTH_SHORT).show();
        }
        // The distance and the coordinate badge are filled only when the location's city equals
        // the stored cityName, the same test that gates sorting in onSuccess; otherwise the layout
        // defaults remain.
        if (MApplication.location != null &&
                (MApplication.location.getCity().equals(PreferenceUtils.getStringData(mContext, "cityName", null)))) {
            TextView distanceText = (TextView) infoContent.findViewById(R.id.tv_distance);
            distanceText.setText(distance + "km");
            ImageView badge = ((ImageView) infoContent.findViewById(R.id.badge));
            badge.setImageResource(R.drawable.home_page_icon_coordinate);
            // aMapLocation is replaced here with the shared first fix, not the latest one from
            // onLocationChanged.
            aMapLocation = MApplication.location;
        }
        View navigateButton = infoContent.findViewById(R.id.ll_left);

        View callButton = infoContent.findViewById(R.id.ll_right);

        // Both buttons receive this marker, and the call listener also gets the phone text parsed
        // above.
        navigateButton.setOnClickListener(new MarkerClickListener(this, mark));
        callButton.setOnClickListener(new MarkerPhoneClickListener(this, phone, mark));
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    /**
     * Set by onMapLoaded. Until then, onSuccess and onCheckedChanged skip fitMapBounds and leave
     * the first fit to onMapLoaded.
     */
    private boolean mapLoaded = false;

    @Override
    public void onMapLoaded() {
        // Markers are added only if none are recorded yet; in that branch clearMarks returns
        // early, because markers is null or empty there.
        if (markers == null || markers.size() == 0) {
            clearMarks();
            addMarkersToMap();
        }
        fitMapBounds();
        mapLoaded = true;
    }

    /**
     * Moves the camera to cover every entry in points with 1 px padding. If an item matches
     * selectedMarkerTitle, it then recentres on that item at zoom 11, replacing the bounds view.
     * With no points, the camera frames ActionConstants.chengduCenter alone.
     */
    public void fitMapBounds() {
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        if (points.size() > 0) {
            for (LatLng point : points) {
                boundsBuilder.include(point);

            }

            LatLngBounds bounds = boundsBuilder.build();
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                    bounds, 1));
            // Re-reading the map's markers here gives onMarkerClick and clearMarks a current list.
            markers = aMap.getMapScreenMarkers();
            for (ExprBean exprBean : exprList) {
                if (selectedMarkerTitle != null) {
                    if (exprBean.getExpr_name().equals(selectedMarkerTitle)) {

                        // 多个场馆的坐标maker
                        String coordinates = exprBean.getCoordinates();
                        String[] lngLat = coordinates.split(",");
                        LatLng selectedPoint = new LatLng(
                                Double.parseDouble(lngLat[1]),
                                Double.parseDouble(lngLat[0]));

                        aMap.moveCamera(
                                CameraUpdateFactory.newLatLngZoom(selectedPoint, 11));
                        break;
                    }
                }
            }
            // Each marker whose title matches opens its info window, gets the selected icon and is
            // stored in marker; if several match, the last one stays stored.
            for (Marker marker : markers) {
                if (selectedMarkerTitle != null) {
                    if (marker.getTitle().equals(selectedMarkerTitle)) {
                        marker.showInfoWindow();

                        this.marker = marker;
                        marker.setIcon(BitmapDescriptorFactory
                                .fromBitmap(selectedMarkerIcon));
                    }
                }
            }
        } else {
            boundsBuilder.include(ActionConstants.chengduCenter);
            LatLngBounds bounds = boundsBuilder.build();
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                    bounds, 1));
        }
        // The my-location button, switched off in setUpMap, is enabled once the camera has been
        // fitted.
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Gives the clicked marker the selected icon. Other markers are reset to markerIcon only
        // when both their latitude and their longitude differ from the clicked one's. Returning
        // false leaves the map's default click handling in place. The loop reads markers, which
        // fitMapBounds and the rebuild steps fill.
        this.marker = marker;
        marker.setIcon(BitmapDescriptorFactory
                .fromBitmap(selectedMarkerIcon));
        for (Marker m : markers) {
            if ((m.getPosition().latitude != marker.getPosition().latitude)
                    && (m.getPosition().longitude != marker
                    .getPosition().longitude)) {
                m.setIcon(BitmapDescriptorFactory
                        .fromBitmap(markerIcon));
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the map view and reports the page to Umeng analytics; onCheckedChanged also
        // calls mapView.onResume when map mode is chosen.
        mapView.onResume();
        MobclickAgent.onResume(this);
    }

}
