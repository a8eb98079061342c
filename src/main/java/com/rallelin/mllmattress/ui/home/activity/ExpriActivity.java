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
 * Screen listing a city's showrooms as a list or as map markers; it is also the callback for city
 * loading, location updates and marker clicks.
 */
public class ExpriActivity extends BaseActivity implements DialogInterface.OnCancelListener,
        View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        AMapLocationListener, AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener,
        AMap.OnMapLoadedListener, AMap.OnMarkerClickListener {
    /**
     * Declared but never read here; the zooms below use 11 and fit-to-bounds instead.
     */
    private static final int DEFAULT_ZOOM_LEVEL = 16;

    Bitmap mll_expr_location_icon, map_bluelandmarks;
    private TextView emptyView;
    Marker marker;
    String ti;
    ExprAdapter exprAdapter;
    private LinearLayout mapLayout;
    private ListView exprLv;
    private CityRepository exprDataManager;
    private CityListBean.City selectedCity;
    String showCityName;
    private String TypeName;
    private RelativeLayout headerLayout;
    private TextView cityText2;
    private RadioGroup rgSwitch;
    private RadioButton rbList;
    RadioButton rbMap;
    private LinearLayout listLayout;
    private MapView mapView;
    private View headCount1;
    private TextView cityText3;
    private TextView cityText4;
    private TextView cityText5;
    private String query_type = "1";
    private LocationManagerProxy aMapLocationManager;
    public AMapLocation aMapLocation;
    String selectedMarkerTitle;
    String firstMarkerTitle = "";
    ArrayList<ExprBean> mlists;
    NaviHelper naviStartHelper = null;
    List<LatLng> points = new ArrayList<LatLng>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expri);
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        // Location updates start before any data loads, so the sort in onSuccess can use
        // MApplication.location once it is set.
        startLocation();
        initParams();
        initViews();
        initListeners();
        initMap();
    }

    @Override
    protected void initParams() {
        super.initParams();
        // Chengdu is the default city; this local shadows the field and is copied into it further
        // down.
        CityListBean.City selectedCity = new CityListBean.City();
        selectedCity.setI("272");

        selectedCity.setN("成都");

        selectedCity.setP("chengdu");
        // Marker whose title matches this gets the highlight and the centred camera; onSuccess
        // replaces it with the first result's name.
        selectedMarkerTitle = "融城理想样板间";
        mlists = new ArrayList<ExprBean>();

        showCityName = "成都";
        TypeName = null;
        exprAdapter = new ExprAdapter(this.getApplicationContext(),
                selectedMarkerTitle);
        exprDataManager = new CityRepository(this.getApplicationContext());
        this.selectedCity = selectedCity;
        // 以成都为默认初始显示城市
        LoadingDialog.show(this, null, true);
        loadExprs(selectedCity.getI());
    }

    @Override
    protected void initViews() {
        super.initViews();
        cityText2 = (TextView) findViewById(R.id.city_text);
        cityText2.setText(showCityName);
        rgSwitch = (RadioGroup) findViewById(R.id.rg_switch);
        rbList = (RadioButton) findViewById(R.id.rb_model_list);
        rbMap = (RadioButton) findViewById(R.id.rb_model_map);
        listLayout = (LinearLayout) findViewById(R.id.expr_list_layout);
        headCount1 = findViewById(R.id.rl_change_city);
        cityText3 = (TextView) findViewById(R.id.tv_head_count);
        cityText4 = (TextView) findViewById(R.id.tv_head_count1);
        cityText5 = (TextView) findViewById(R.id.tv_head_count2);
        exprLv = (ListView) findViewById(R.id.lv_expr);
        emptyView = (TextView) findViewById(R.id.empty_view);
        exprLv.setAdapter(exprAdapter);
        mapLayout = (LinearLayout) findViewById(R.id.expr_map_layout);
        Bitmap loca2 = BitmapFactory.decodeResource(getResources(),
                R.drawable.mll_expr_location_icon);// 返回一个指定drawable的资源
        Bitmap blueLandmarks = BitmapFactory.decodeResource(getResources(),
                R.drawable.map_bluelandmarks);
        // Both marker icons are scaled to 20x30 dp; on a 3x screen that is 60x90 px.
        mll_expr_location_icon = Bitmap.createScaledBitmap(loca2, ToolUtil.dip2px(mContext, 20), ToolUtil.dip2px(mContext, 30), true);
        map_bluelandmarks = Bitmap.createScaledBitmap(blueLandmarks, ToolUtil.dip2px(mContext, 20),
                ToolUtil.dip2px(mContext, 30), true);// 返回一个指定大小的新位图
        // Only sets the message; the request above is still sent.
        if (!NetWorkUtils.isConnected(mContext)) {
            emptyView.setText("没有网络");
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the list and the count header, e.g. a city name, then "共", then "5"; the empty view is
     * always hidden, even when the list is empty.
     */
    private void refreshUi() {
        cityText2.setText(showCityName);
        headCount1.setVisibility(View.VISIBLE);
        exprAdapter.setExprs(mlists);
        emptyView.setVisibility(View.GONE);
        exprLv.setVisibility(View.VISIBLE);
        cityText3.setText(showCityName + "共");
        cityText4.setText(mlists.size() + "");
        cityText5.setText(getResources().getString(R.string.location_count2));

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        rgSwitch.setOnCheckedChangeListener(this);
        // The listener is attached before this call, so onCheckedChanged runs once and sets up
        // list mode.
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
        // A result without a "city" extra leaves selectedCity null, and no reload happens.
        if (resultCode == RESULT_OK) {
            selectedCity = (CityListBean.City) data.getSerializableExtra("city");
            if (selectedCity != null) {
                // 判断前后两个城市是否相同
                if (!showCityName.contains(selectedCity.getN())
                        && !selectedCity.getN().contains(showCityName)) {
                    // 重新加载广场数据
                    showCityName = selectedCity.getN();

                    headCount1.setVisibility(View.GONE);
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
    private void loadExprs(String cIds) {
        // 加载某个城市的广场列表
        exprDataManager.searchCities(cIds, query_type, this);
    }

    private void loadExprsByKeyword(String cId, String query_word) {
        // 加载某个城市某个关键字搜索到的广场列表
        exprDataManager.searchCitiesByKeyword(cId, query_word, query_type, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(ResponseBean b) {
        super.onSuccess(b);
        LoadingDialog.dismiss();

        // The old results are cleared first, so the list holds only this response.
        if (mlists.size() != 0) {
            mlists.clear();
        }
        try {
            // A data payload that is not a list leaves mlists empty and shows the no-data state.
            mlists.addAll((ArrayList<ExprBean>) b.data);

        } catch (Exception c) {

        }
        if (mlists == null || mlists.size() == 0) {
            headCount1.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("没有数据");
            exprLv.setVisibility(View.GONE);

        } else {
            // 根据距离排序ExprBean
            AppLog.error("liu", PreferenceUtils.getStringData(mContext, "cityName", null));
            // Sorting by distance runs only when the located city matches the stored "cityName"; a
            // null stored value never matches.
            if (MApplication.location != null &&
                    (MApplication.location.getCity().equals(PreferenceUtils.getStringData(mContext, "cityName", null)))) {
                sort();
            }
            // After the sort, the nearest showroom becomes the highlighted marker.
            selectedMarkerTitle = mlists.get(0).getExpr_name();
            firstMarkerTitle = selectedMarkerTitle;
            if (rbMap.isChecked()) {
                // Without markers yet, a loaded map gets them here and an unloaded one from
                // onMapLoaded.
                if (markers == null || markers.size() == 0) {
                    if (isloaded) {
                        addMarkersToMap();
                        fitMapBounds();
                    }
                } else {
                    clearMarks();
                    addMarkersToMap();

                    markers = aMap.getMapScreenMarkers();
                    fitMapBounds();

                }

            } else {

                clearMarks();
            }
            // The name is taken from selectedCity, which onActivityResult can have changed after
            // the request began.
            showCityName = selectedCity.getN();
            refreshTypeName();
            exprAdapter.setCurrentExpr("", true);
            refreshUi();
        }
    }

    // 排序方法
    private void sort() {
        // Bubble sort, ascending by distance from the current location. Coordinates are "lng,lat",
        // so index 1 is latitude; each pass reparses both strings.
        if (mlists != null) {
            ExprBean c;
            for (int i = 0; i < mlists.size(); i++) {
                for (int j = 0; j < mlists.size() - i - 1; j++) {
                    String sss = mlists.get(j).getCoordinates();
                    double s1 = Double.valueOf(sss.split(",")[1]);
                    double s2 = Double.valueOf(sss.split(",")[0]);
                    double distance = DistanceUtils.distanceFromCurrentKm(new LatLng(s1, s2));

                    String sss2 = mlists.get(j + 1).getCoordinates();
                    double d1 = Double.valueOf(sss2.split(",")[1]);
                    double d2 = Double.valueOf(sss2.split(",")[0]);
                    double distance2 = DistanceUtils.distanceFromCurrentKm(new LatLng(d1, d2));

                    BigDecimal b = new BigDecimal(distance);
                    BigDecimal bb = new BigDecimal(distance2);

                    if (b.compareTo(bb) > 0) {
                        c = mlists.get(j);
                        mlists.set(j, mlists.get(j + 1));
                        mlists.set(j + 1, c);
                    }

                }
            }
        }
    }

    @Override
    public void onError(ResponseBean b) {
        super.onError(b);
        LoadingDialog.dismiss();
        // Code 0 is shown as "no network"; the empty view then shows in place of the header and
        // list that refreshUi shows.
        if (b.code == 0) {
            emptyView.setText("没有网络");
        }
        refreshUi();
        headCount1.setVisibility(View.GONE);
        exprLv.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    private void refreshTypeName() {
        boolean is_demo_yj = false;
        boolean is_demo_no = false;
        // The result is always "体验馆/样板间", whatever the loop computed.
        for (ExprBean exprBean : mlists) {
            if (TextUtils.equals("1", exprBean.getIs_demo())) {
                is_demo_yj = true;
            }
            if (TextUtils.equals("0", exprBean.getIs_demo())) {
                is_demo_no = true;
            }
            // is_demo :0/1 代表 样版间/体验馆
            if (is_demo_yj) {
                TypeName = " 体验馆";
            }
            if (is_demo_no) {
                if (is_demo_yj) {
                    TypeName = TypeName + "/";
                }
                TypeName = "样板间";
            }
        }
        TypeName = "体验馆/样板间";
    }

    @Override
    public void onClick(View v) {

    }

    // 点击事件分发方法
    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        switch (checkId) {
            case R.id.rb_model_list:
                // The checked id was just set to this button, so the check only repeats it.
                if (rbList.isChecked()) {
                    rbList.setTextColor(getResources().getColor(R.color.white));
                    rbMap.setTextColor(getResources().getColor(R.color.theme_style_text));
                    listLayout.setVisibility(View.VISIBLE);
                    mapLayout.setVisibility(View.GONE);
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
                    if (markers != null && markers.size() != 0) {
                        clearMarks();
                        addMarkersToMap();
                        markers = aMap.getMapScreenMarkers();

                        fitMapBounds();
                    } else {
                        addMarkersToMap();

                        // Before onMapLoaded, fitting the bounds is left to that callback.
                        if (isloaded) {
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
        rbList.setTextColor(getResources().getColor(R.color.white));
        rbMap.setTextColor(getResources().getColor(R.color.black));
        listLayout.setVisibility(View.VISIBLE);
        mapLayout.setVisibility(View.GONE);
    }

    // 清除地图模式所有覆盖物
    public void clearMarks() {
        // With no markers recorded this returns early, even if markers are on the map.
        if (markers == null || markers.size() == 0) {
            return;
        }
        // The list is read again from the map so that every visible marker is removed, not only
        // the ones last recorded.
        markers = aMap.getMapScreenMarkers();
        for (Marker m : markers) {
            m.remove();
        }
    }

    // 显示地图模式
    public void showMapMode() {
        rbList.setTextColor(getResources().getColor(R.color.black));
        rbMap.setTextColor(getResources().getColor(R.color.white));
        listLayout.setVisibility(View.GONE);
        mapLayout.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onPause() {
        super.onPause();

        mapView.onPause();
        MobclickAgent.onPause(this);
    }

    // 保存地图当前的状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        mapView.onSaveInstanceState(outState);
    }

    // 销毁地图并回收位图
    @Override
    protected void onDestroy() {
        // Bitmaps are recycled only after the map is destroyed, since the markers were built from
        // them.
        super.onDestroy();

        aMapLocationManager.removeUpdates(this);
        aMapLocationManager.destroy();
        mapView.onDestroy();
        if (mll_expr_location_icon != null && !mll_expr_location_icon.isRecycled()) {
            mll_expr_location_icon.recycle();
            System.gc();
            mll_expr_location_icon = null;
        }
        if (map_bluelandmarks != null && !map_bluelandmarks.isRecycled()) {
            map_bluelandmarks.recycle();
            System.gc();
            map_bluelandmarks = null;
        }

    }


    private void initMap() {
        // Guard so the map and its listeners are set up only once.
        if (aMap == null) {
            aMap = mapView.getMap();
            naviStartHelper = new NaviHelper(this);
            setUpMap();
        }

    }

    private void startLocation() {
        AppLog.info("caoye", "Location start");
        aMapLocationManager = null;
        aMapLocationManager = LocationManagerProxy.getInstance(this);
        aMapLocationManager.setGpsEnable(true);
        // Updates at most every 500 ms or every 10 m of movement.
        aMapLocationManager.requestLocationData(
                "lbs", 500, 10, this);

    }

    private AMap aMap;
    private List<Marker> markers;

    /**
     * mlists is still empty here, so this first call adds no markers.
     */
    private void setUpMap() {
        LogUtil.d(getApplicationContext(), TAG, "setUpMap", false);

        LogUtil.i(getApplicationContext(), TAG, "setUpMap", false);
        addMarkersToMap();
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
        myLocationStyle.strokeColor(Color.BLACK);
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

        LatLng firstPoint = null;
        if (mlists != null && mlists.size() > 0) {
            ExprBean firstExpr = null;
            for (int j = 0; j < mlists.size(); j++) {
                ExprBean exprBean = mlists.get(j);
                // 多个场馆的坐标maker
                String coordinates = exprBean.getCoordinates();
                String[] s = coordinates.split(",");
                LatLng endPoint = new LatLng(Double.parseDouble(s[1]),
                        Double.parseDouble(s[0]));
                // Each point is added once here and possibly again below; points is never cleared,
                // so the bounds keep growing across reloads and mode switches.
                points.add(endPoint);
                if (TextUtils.isEmpty(showCityName)) {
                    points.add(endPoint);
                } else if (!TextUtils.isEmpty(showCityName)
                        && (showCityName.contains(exprBean.getCity()) || exprBean
                        .getCity().contains(showCityName))) {
                    points.add(endPoint);
                }
                // The selected showroom's marker is held back and added last, after the loop.
                if (!selectedMarkerTitle.equals(exprBean.getExpr_name())) {

                    aMap.addMarker(new MarkerOptions()
                            .anchor(0.5f, 0.5f)
                            // 设置marker锚点
                            .position(endPoint)
                            .title(exprBean.getExpr_name())
                            .icon(BitmapDescriptorFactory.fromBitmap(mll_expr_location_icon))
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
                aMap.addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        // 设置锚点
                        .position(firstPoint)
                        .title(firstExpr.getExpr_name())
                        .icon(BitmapDescriptorFactory
                                .fromBitmap(mll_expr_location_icon))
                        .period(1)
                        .snippet(
                                firstExpr.getExpr_address() + "\n\n" + "电话:"
                                        + firstExpr.getPhone()));
            }
        }

    }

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
    public View getInfoWindow(Marker arg0) {
        // Null keeps the default frame; getInfoContents supplies the body.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View infoContent = getLayoutInflater().inflate(
                R.layout.custom_info_contents, null);
        fillInfoWindow(marker, infoContent);
        return infoContent;
    }

    public void fillInfoWindow(Marker mark, View infoContent) {
        // 这里写Info window内容

        // 主体信息窗体适配
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ToolUtil.getDisplayWidth(ExpriActivity.this) - ToolUtil.dip2px(getApplicationContext(), 90), LinearLayout.LayoutParams.WRAP_CONTENT);
        infoContent.setLayoutParams(params);
        // 按钮区域布局适配
        LinearLayout.LayoutParams params_ll_butn = new LinearLayout.LayoutParams(ToolUtil.getDisplayWidth(ExpriActivity.this) - ToolUtil.dip2px(getApplicationContext(), 100), LinearLayout.LayoutParams.WRAP_CONTENT);
        infoContent.findViewById(R.id.ll_button).setLayoutParams(params_ll_butn);
        // 标题布局区域
        LinearLayout.LayoutParams params_ll_title = new LinearLayout.LayoutParams(ToolUtil.getDisplayWidth(ExpriActivity.this) - ToolUtil.dip2px(getApplicationContext(), 115), LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout title_ll = (LinearLayout) infoContent.findViewById(R.id.rl_title);
        title_ll.setLayoutParams(params_ll_title);
        ti = mark.getTitle();
        TextView title = ((TextView) infoContent.findViewById(R.id.title));
        if (ti != null) {
            SpannableString titleText = new SpannableString(
                    ti);
            titleText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, titleText
                    .length(), 0);
            title.setText(titleText);
        } else {
            title.setText("");
        }
        String sn = mark.getSnippet();
        // Assumes the snippet format built in addMarkersToMap; any other format fails at s[2].
        String[] s = sn.split("\n");
        String address = s[0];
        String phone = s[2].trim();

        ((TextView) infoContent.findViewById(R.id.phone)).setText(phone);

        TextView snippet = ((TextView) infoContent.findViewById(R.id.snippet));
        LinearLayout.LayoutParams params_snippet = new LinearLayout.LayoutParams(ToolUtil.getDisplayWidth(ExpriActivity.this) - ToolUtil.dip2px(getApplicationContext(), 115), LinearLayout.LayoutParams.WRAP_CONTENT);
        snippet.setLayoutParams(params_snippet);
        if (address != null) {
            SpannableString snippetText = new SpannableString(
                    address);
            snippetText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_false)), 0, snippetText.length(), 0);
            snippet.setText("地址:" + snippetText);
        } else {
            snippet.setText("");
        }
        double distance = 0.00;
        // Without a known position the distance stays 0 and a toast asks for GPS.
        if (DistanceUtils.hasCity()) {
            // 在获取到City坐标情况下，直接返回距离，不做操作
            distance = DistanceUtils.distanceFromCurrentKm(mark.getPosition());
        } else {
            // 在没有获取到City坐标情况下，提示打开GPS
            Toast.makeText(getApplicationContext(), getString(R.string.model_open_your_gps), Toast.LENGTH_SHORT).show();
        }
        if (MApplication.location != null &&
                (MApplication.location.getCity().equals(PreferenceUtils.getStringData(mContext, "cityName", null)))) {
            TextView mTextView = (TextView) infoContent.findViewById(R.id.tv_distance);
            mTextView.setText(distance + "km");
            ImageView image = ((ImageView) infoContent.findViewById(R.id.badge));
            image.setImageResource(R.drawable.home_page_icon_coordinate);
            aMapLocation = MApplication.location;
        }
        View ll_left = infoContent.findViewById(R.id.ll_left);

        View ll_right = infoContent.findViewById(R.id.ll_right);

        ll_left.setOnClickListener(new MarkerClickListener(this, mark));
        ll_right.setOnClickListener(new MarkerPhoneClickListener(this, phone, mark));
    }

    @Override
    public void onInfoWindowClick(Marker arg0) {

    }

    private boolean isloaded = false;

    @Override
    public void onMapLoaded() {
        // Markers are added only if none exist yet; the camera is fitted either way.
        if (markers == null || markers.size() == 0) {
            clearMarks();
            addMarkersToMap();
        }
        fitMapBounds();
        isloaded = true;
    }

    public void fitMapBounds() {
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        if (points.size() > 0) {
            for (LatLng l : points) {
                boundsBuilder.include(l);

            }

            LatLngBounds bounds = boundsBuilder.build();
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                    bounds, 1));
            markers = aMap.getMapScreenMarkers();
            for (ExprBean exprBean : mlists) {
                if (selectedMarkerTitle != null) {
                    if (exprBean.getExpr_name().equals(selectedMarkerTitle)) {

                        // 多个场馆的坐标maker
                        String coordinates = exprBean.getCoordinates();
                        String[] s = coordinates.split(",");
                        LatLng ll = new LatLng(
                                Double.parseDouble(s[1]),
                                Double.parseDouble(s[0]));

                        aMap.moveCamera(
                                CameraUpdateFactory.newLatLngZoom(ll, 11));
                        break;
                    }
                }
            }
            for (Marker marker : markers) {
                if (selectedMarkerTitle != null) {
                    // Highlights the marker whose title matches and opens its info window.
                    if (marker.getTitle().equals(selectedMarkerTitle)) {
                        marker.showInfoWindow();

                        this.marker = marker;
                        marker.setIcon(BitmapDescriptorFactory
                                .fromBitmap(map_bluelandmarks));
                    }
                }
            }
        } else {
            // With no points, the camera shows only the Chengdu centre.
            boundsBuilder.include(ActionConstants.chengduCenter);
            LatLngBounds bounds = boundsBuilder.build();
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                    bounds, 1));
        }
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        this.marker = marker;
        marker.setIcon(BitmapDescriptorFactory
                .fromBitmap(map_bluelandmarks));
        for (Marker m : markers) {
            // Resets a marker only when both latitude and longitude differ, so a marker that
            // shares one coordinate keeps its highlight.
            if ((m.getPosition().latitude != marker.getPosition().latitude)
                    && (m.getPosition().longitude != marker
                    .getPosition().longitude)) {
                m.setIcon(BitmapDescriptorFactory
                        .fromBitmap(mll_expr_location_icon));
            }
        }
        // False lets the map also run its default handling, which opens the info window.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        MobclickAgent.onResume(this);
    }

}
