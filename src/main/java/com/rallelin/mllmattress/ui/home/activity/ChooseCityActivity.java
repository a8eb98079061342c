/*
 * Lets the user pick a city and returns it to the caller as the activity result. onCreate reads
 * the caller's current city (default 成都), finds the views, wires the listeners and sets up the
 * title bar. On the first window focus gain, the index bar height is known. The activity then
 * splits that height evenly among the letters and asks CityRepository for the city list. onSuccess
 * fills the sticky list, its header (location text plus hot-city grid) and the hot-city adapter. A
 * hot city, a search result or a list row each ends the same way: the name is saved under
 * "cityName" in preferences, the City goes in the "city" extra with RESULT_OK, and the activity
 * finishes.
 */
package com.rallelin.mllmattress.ui.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.adapter.city.CityListAdapter;
import com.rallelin.mllmattress.adapter.city.HotCityAdapter;
import com.rallelin.mllmattress.adapter.city.SearchCityAdapter;
import com.rallelin.mllmattress.contentprovider.city.CityRepository;
import com.rallelin.mllmattress.contentprovider.bean.CityBean;
import com.rallelin.mllmattress.contentprovider.bean.CityListBean;
import com.rallelin.mllmattress.contentprovider.bean.HotCityListBean;
import com.rallelin.mllmattress.ui.BaseActivity;
import com.rallelin.mllmattress.util.TitleBar;
import com.rallelin.mllmattress.views.stickListView.StickyListHeadersListView;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.utils.PreferenceUtils;
import com.solnerio.sdk.utils.ToolUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市Activity.
 */
public class ChooseCityActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, CityListAdapter.OnCityClickListener {
    /**
     * 布局
     */
    private View titleView;
    private LinearLayout indexLayout;
    /**
     * Package-private fields, so same-package classes such as the listeners built with this
     * activity can reach them.
     */
    StickyListHeadersListView cityListView;
    ListView searchListView;
    private LinearLayout headerView;
    /**
     * UI
     */
    private String cityType = "1";
    /**
     * Holds 27 entries: "热" for hot cities, then A to Z. Its length divides the index bar height,
     * and the array is also handed to CityListAdapter.
     */
    String[] indexLetters;
    TextView indexCurrent;
    private TextView locationText;
    private GridView hotCityGrid;
    View beforeSearchView;
    View afterSearchView;
    EditText searchEditor;
    /**
     * 数据相关
     */
    private CityBean cityBean;
    CityListAdapter cityAdapter;
    private HotCityAdapter hotCityAdapter;
    SearchCityAdapter searchResultAdapter;
    /**
     * 页面相关.
     */
    protected Context context;
    private TitleBar titleBar;
    View hotCityView;
    private String currentCity = "成都";
    /**
     * True until the first focus gain. It keeps later focus changes from rebuilding the index bar
     * and reloading the cities.
     */
    private boolean indexPending = true;
    /**
     * 搜索结果
     */
    protected List<Object> cities;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        initParams();
        initViews();
        initListeners();

        setupTitleBar();
    }

    private void setupTitleBar(){
        titleBar
                .setTitleText("选择城市")
                .setBackButton(R.drawable.login_cancel, new CloseCityPickerClickListener(this))
                .setTitleBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initParams() {
        super.initParams();
        indexLetters = new String[]{
                "热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
                "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
                "X", "Y", "Z"};
        // The application context serves the adapters and the preference writes.
        context = getApplicationContext();

        searchResultAdapter = new SearchCityAdapter(context,
                new ArrayList<>());

        // The caller's "currentCity" extra is shown as the location text in the list header. A
        // missing or empty value falls back to 成都.
        currentCity = getIntent().getStringExtra("currentCity");

        if (TextUtils.isEmpty(currentCity)) {
            currentCity = "成都";
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Heights are only measured once the window has focus. For example, a 540px index layout
        // gives 540 / 27 = 20px per letter; integer division drops any remainder.
        if (hasFocus && indexPending) {
            buildIndexBar(indexLayout.getHeight() / indexLetters.length);
            loadCities();
            indexPending = false;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        /**
         * ActionBar
         */
        titleView = findViewById(R.id.title_view);

        indexLayout = (LinearLayout) findViewById(R.id.ll_index);
        /**
         * 搜索结果ListView
         */
        searchListView = (ListView) findViewById(R.id.lv_search_city);
        /**
         * 热门城市View
         */
        hotCityView = findViewById(R.id.ff_hot_city);

        cityListView = (StickyListHeadersListView) this
                .findViewById(R.id.lv_city);
        indexCurrent = (TextView) this.findViewById(R.id.tv_index_cur);
        beforeSearchView = findViewById(R.id.ll_before_search);
        afterSearchView = findViewById(R.id.ll_after_search);
        searchEditor = (EditText) findViewById(R.id.search_editor_edit);
        // Inflated without a parent. It carries the location text and hot-city grid and is added
        // to the city list in onSuccess.
        headerView = (LinearLayout) LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.mll_choose_city_list_head_item, null);
        locationText = (TextView) headerView
                .findViewById(R.id.tv_location);
        hotCityGrid = (GridView) headerView
                .findViewById(R.id.gv_head_hot_city);
    }

    @Override
    protected void initListeners() {

        // The search adapter starts with an empty list.
        searchListView.setAdapter(searchResultAdapter);

        locationText.setText(currentCity);

        cityListView.setOnItemClickListener(this);
        searchListView.setOnItemClickListener(this);

        // Created here because titleView is found in initViews. setupTitleBar in onCreate runs
        // later and needs this titleBar to exist.
        titleBar = new TitleBar(this, titleView);
        hotCityGrid.setOnItemClickListener(this);
        /**
         * 定位城市点击
         */
        locationText.setOnClickListener(new ConfirmCityClickListener(this));
        /**
         * 搜索
         */
        beforeSearchView.setOnClickListener(new StartSearchClickListener(this));
        searchEditor.addTextChangedListener(new CitySearchTextWatcher(this));
    }

    /**
     * 动态创建索引条
     *
     * @param singleIndexHeight
     */
    public void buildIndexBar(int singleIndexHeight) {
        // Clearing first means a repeated call does not duplicate the letters.
        indexLayout.removeAllViews();
        // Every letter shares these params: wrap-content width, the given height, and 5dp left and
        // right margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, singleIndexHeight);
        params.setMargins(ToolUtil.dip2px(this, 5), ToolUtil.dip2px(this, 0),
                ToolUtil.dip2px(this, 5), ToolUtil.dip2px(this, 0));
        for (int i = 0; i < indexLetters.length; i++) {
            TextView textView = new TextView(this);
            textView.setLayoutParams(params);
            textView.setText(indexLetters[i]);
            textView.setTextColor(getResources().getColor(R.color.btn_blue_normal));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            indexLayout.addView(textView);
        }
        // The touch listener gets the same per-letter height the views were sized with.
        indexLayout.setOnTouchListener(new SideIndexTouchListener(this, singleIndexHeight));
    }

    /**
     * 加载城市数据.
     */
    private void loadCities() {
        CityRepository cityRepository = new CityRepository(getApplicationContext());
        // This activity is passed as the callback, and its onSuccess receives the loaded data.
        cityRepository.getCityList(cityType, this);
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        super.onSuccess(responseBean);
        cityBean = (CityBean) responseBean.data;
        // The header is added before setAdapter, so it sits above the city rows.
        cityListView.addHeaderView(headerView);
        // 为ListView添加数据
        cityAdapter = new CityListAdapter(getApplicationContext(),
                indexLetters, cityBean, this);
        // Header与Item重叠
        cityListView.setDrawingListUnderStickyHeader(true);
        cityListView.setAreHeadersSticky(true);
        setListViewHeightToContent(cityListView.listView);
        cityListView.setAdapter(cityAdapter);
        // 设置HOT CITY.
        hotCityAdapter = new HotCityAdapter(getApplicationContext(), cityBean
                .getHost_city_list());
        hotCityGrid.setAdapter(hotCityAdapter);
        // Runs after setAdapter so the height is computed from the hot-city items.
        setGridViewHeightToContent(hotCityGrid);
    }

    @Override
    public void onError(ResponseBean responseBean) {
        super.onError(responseBean);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Dispatch is by the parent's id. Any other parent id is ignored, and rows of the main
        // list are chosen through onCityClick instead.
        switch (parent.getId()) {
            case R.id.gv_head_hot_city:
                HotCityListBean hotCityListBean = (HotCityListBean) hotCityAdapter
                        .getItem(position);
                // The hot city is copied field by field into a City, so every selection path
                // returns the same type under "city".
                CityListBean.City hotCity = new CityListBean.City();
                hotCity.setP(hotCityListBean.getP());
                hotCity.setN(hotCityListBean.getN());
                hotCity.setI(hotCityListBean.getI());
                // 选中并记录城市
                PreferenceUtils.saveData(context, "cityName", null, hotCity.getN());
                Intent hotCityIntent = new Intent();
                hotCityIntent.putExtra("city", hotCity);
                hideKeyboard(searchEditor);
                this.setResult(Activity.RESULT_OK, hotCityIntent);
                finish();
                break;
            case R.id.lv_search_city:
                // The position indexes cities directly.
                CityListBean.City city = (CityListBean.City) cities
                        .get(position);
                Intent intent = new Intent();
                intent.putExtra("city", city);
                hideKeyboard(searchEditor);
                PreferenceUtils.saveData(context, "cityName", null, city.getN());
                hideKeyboard(searchEditor);
                this.setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 根据所有子项的高度设置ListView的高度
     *
     * @param listView
     */
    public static void setListViewHeightToContent(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // measure(0, 0) measures each row with unspecified size on both axes. For example, 3 rows
        // of 40px with a 1px divider give 120 + 1 × 2 = 122.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight()
                * (listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /**
     * 根据行数和每行高度设置GridView的高度
     *
     * @param gridView
     */
    public static void setGridViewHeightToContent(GridView gridView) {
        // 获取GridView对应的Adapter
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int numColumns = 0;
        int verticalSpacing = 0;
        int totalHeight = 0;
        // The column count and spacing are read by reflection. Any failure leaves them at 0.
        try {
            Class<?> clazz = gridView.getClass();
            Field field;
            // Reads private GridView fields by name; if absent the values stay 0 and the grid
            // keeps its own height.
            field = clazz.getDeclaredField("mRequestedNumColumns");
            field.setAccessible(true);
            numColumns = (Integer) field.get(gridView);
            field = clazz.getDeclaredField("mRequestedHorizontalSpacing");
            field.setAccessible(true);
            verticalSpacing = (Integer) field.get(gridView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (numColumns == 0) {
            return;
        }
        // numColumns is reused here as the row count, rounded up. For example, 10 items in 4
        // columns: 10 % 4 = 2 > 0, so 10 / 4 + 1 = 3 rows.
        if (listAdapter.getCount() % numColumns > 0) {
            numColumns = listAdapter.getCount() / numColumns + 1;
        } else {
            numColumns = listAdapter.getCount() / numColumns;
        }
        // Measures items 0 to rows − 1 and sums their heights, one sample height per row.
        for (int i = 0; i < numColumns; i++) {
            View listItem = listAdapter.getView(i, null, gridView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // For example, 3 rows of 40px with a spacing of 10 give 120 + 10 × 2 = 140.
        params.height = totalHeight + verticalSpacing * (numColumns - 1);
        // 参数值将用于setLayoutParams(params)方法
        gridView.setLayoutParams(params);
    }

    /**
     * Returns the adapter's items whose getP or getN starts with the keyword; the match is
     * case-sensitive. An empty keyword yields an empty list. Before the data has loaded, it shows
     * a toast and returns an empty list.
     */
    List<Object> filterCities(String keyword) {
        List<Object> result = new ArrayList<>();
        if (cityAdapter != null) {
            List<Object> items = cityAdapter.getItems();
            if (TextUtils.isEmpty(keyword)) {
                result = new ArrayList<>();
            } else {
                for (Object city : items) {
                    // Each item is cast to City, so every item the adapter returns must be one.
                    if (((CityListBean.City) city).getP().startsWith(keyword)
                            || ((CityListBean.City) city).getN().startsWith(keyword)) {
                        result.add(city);
                    }
                }
            }
        } else {
            Toast.makeText(this, "数据加载中，请稍后.", Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    void showKeyboard(final EditText editText) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void onCityClick(int position) {
        // The position is as reported by CityListAdapter and indexes its items.
        CityListBean.City city = (CityListBean.City) cityAdapter.getItem(position);
        PreferenceUtils.saveData(context, "cityName", null, city.getN());
        Intent intent = new Intent();
        intent.putExtra("city", city);
        this.setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * umeng统计统计
     */
    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause to be called in pairs.
        MobclickAgent.onResume(this);
    }

    /**
     * umeng统计统计
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
