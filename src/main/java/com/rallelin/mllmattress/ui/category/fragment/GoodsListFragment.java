/*
 * Loads a category's goods into a pull-to-refresh grid, re-orders them by composite, new,
 * popularity, sales or price, and opens a filter screen. Each list request here goes through
 * loadGoodsPage, whose flag decides in onSuccess whether the page replaces or is appended to the
 * adapter's list and whether the module for the filter screen is kept. Every successful response
 * replaces goodsListModule, whose paging and sort URLs feed later pulls and sort taps; those send
 * no request while it is null. After a non-empty page, image and price/sales requests follow for
 * its ids. The helper listener and callback classes read this fragment's package-level fields, so
 * onActivityCreated must finish before they run.
 */
package com.rallelin.mllmattress.ui.category.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.adapter.BaseGoodsAdapter;
import com.rallelin.mllmattress.contentprovider.DataProvider;
import com.rallelin.mllmattress.contentprovider.bean.GoodsBean;
import com.rallelin.mllmattress.ui.category.activity.ChooseActivity;
import com.rallelin.mllmattress.views.LoadingDialog;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.fragment.ADKBaseFragment;
import com.solnerio.sdk.intercallback.HttpCallBack;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Product list fragment.
 * Displays products in the category page, supports pull-to-refresh, sorting, filtering.
 */
public class GoodsListFragment extends ADKBaseFragment implements AbsListView.OnScrollListener, HttpCallBack {

    String apiUrl = "http://www.furniture-shop.example/solr_api/newjson";
    // The most recently requested URL, handed to the filter screen.
    private String currentRequest;

    /**
     * Set to the hosting activity in onCreateView; the helper listener and callback classes read
     * it directly for toasts, intents and network checks.
     */
    Context context;
    private DataProvider goodsDataLoader;
    /**
     * Request URL of the category, read from the "cateType" argument; it also yields the action
     * the refresh receiver listens for.
     */
    public String cateType;
    /**
     * Copy of cateType taken in refreshCategory; the composite item in the drop-down panel reloads
     * from it.
     */
    String defaultCateType;
    /**
     * Injected from the same view id as newGoodsItemLayout, so both fields refer to one view.
     */
    @ViewInject(R.id.new_goods_item_id)
    private LinearLayout newGoodsItemBackup;
    /**
     * Module from the most recent successful response; its paging and sort URLs feed the pull and
     * sort requests, and null means no page with data has loaded.
     */
    GoodsBean.GoodslistModule goodsListModule;
    private View rootView;
    /**
     * Adapter.
     */
    BaseGoodsAdapter goodsAdapter;
    /**
     * GridView which contains the goods list.
     */
    PullToRefreshGridView pullRefreshGrid;
    /**
     * The inner grid of pullRefreshGrid; the scroll and item-click listeners and the back-to-top
     * jump act on it.
     */
    private GridView gridView;

    // ===== Top bar UI =====

    /**
     * Shown when there are no goods.
     */
    @ViewInject(R.id.no_data_lin)
    private LinearLayout noDataLayout;

    /**
     * No-network layout.
     */
    @ViewInject(R.id.no_network)
    private RelativeLayout noNetworkLayout;

    // ===== Tab UI =====

    @ViewInject(R.id.composite_item_id)
    private LinearLayout compositeItemLayout;

    @ViewInject(R.id.new_goods_item_id)
    private LinearLayout newGoodsItemLayout;

    /**
     * Indicator images under the three drop-down items; the visible one marks the active panel
     * item, and sales or price sorting hides all three.
     */
    @ViewInject(R.id.imageView1)
    private ImageView compositeIndicator;

    @ViewInject(R.id.imageView2)
    private ImageView newGoodsIndicator;

    @ViewInject(R.id.imageView3)
    private ImageView popularityIndicator;

    @ViewInject(R.id.textView1)
    private TextView compositeTabText;

    @ViewInject(R.id.tv_1)
    private TextView newGoodsTabText;

    @ViewInject(R.id.renqi_text)
    private TextView popularityTabText;

    // ===== Table tabs =====

    /**
     * Composite sort tab.
     */
    @ViewInject(R.id.composite_table_id)
    private LinearLayout compositeTable;

    /**
     * Sales-volume sort tab.
     */
    @ViewInject(R.id.sales_volume_table_id)
    private LinearLayout salesVolumeTable;

    /**
     * Price sort tab.
     */
    @ViewInject(R.id.price_table_id)
    private LinearLayout priceTable;

    /**
     * Filter tab; its tag holds the goods module passed to the filter screen.
     */
    @ViewInject(R.id.filtrate_table_id)
    private LinearLayout filtrateTable;

    /**
     * Sales-volume text view.
     */
    @ViewInject(R.id.sales_volume_text)
    private TextView salesVolumeText;

    /**
     * Price text view.
     */
    @ViewInject(R.id.price_text)
    private TextView priceText;

    /**
     * Price sort arrow.
     */
    @ViewInject(R.id.price_img)
    private ImageView priceImg;

    /**
     * Injected from the same view id as salesVolumeText, so both fields refer to one view.
     */
    @ViewInject(R.id.sales_volume_text)
    private TextView salesVolumeLabel;

    /**
     * Drop-down panel.
     */
    @ViewInject(R.id.enum_lin)
    private LinearLayout enumLayout;

    /**
     * Bottom dividing line.
     */
    @ViewInject(R.id.view_di)
    private View dividerView;

    /**
     * Composite text view.
     */
    @ViewInject(R.id.composite_text_id)
    private TextView compositeText;

    /**
     * Injected from the same view id as compositeText; the click handlers change its label and
     * color.
     */
    @ViewInject(R.id.composite_text_id)
    private TextView compositeLabel;

    /**
     * Composite arrow.
     */
    @ViewInject(R.id.composite_img_id)
    private ImageView compositeArrow;
    
    /**
     * Not referenced.
     */
    private LinearLayout spareLayout;

    /**
     * Filled once in initTabs; updateTableStyles walks it to restyle the sort tabs.
     */
    private List<LinearLayout> tableLayouts = new ArrayList<LinearLayout>();

    /**
     * Gate for onCompositeSortClick: only that handler sets it to false, while resets, tab clicks,
     * panel toggles and the price and filter handlers set it back to true.
     */
    private boolean panelReady = true;

    /**
     * Chooses which price arrow updateTableStyles shows next; when true, public_pricesort_high is
     * shown and the flag flips, and selecting the sales tab or a panel item resets it to true.
     */
    private boolean sortDescending = true;

    /**
     * Registered for the action derived from cateType and unregistered in onDestroy; it holds a
     * reference to this fragment.
     */
    private BroadcastReceiver refreshReceiver = new UrlBroadcastReceiver(this);

    /**
     * Only inflates the layout and keeps the activity as context; view injection waits until
     * onActivityCreated, where fields are bound against the rootView stored here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        rootView = View.inflate(context, R.layout.mll_category_goods_list_activity, null);

        return rootView;
    }

    /**
     * Order matters: views are injected before initGridView styles them, and cateType is read and
     * its first page requested before the receiver is registered, since the broadcast action is
     * derived from cateType.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ViewUtils.inject(this, rootView);
        // initGridView also creates the data loader; loadGoodsPage skips the request while it is
        // null, so the first load must follow this call.
        initGridView();
        initCateType();
        registerRefreshReceiver();
    }

    private void initCateType() {
        // getArguments() must be non-null here; the "cateType" argument is used directly as the
        // first request URL.
        cateType = getArguments().getString("cateType");
        refreshCategory();
    }

    /**
     * Restores the composite styling and reloads with the "first" flag, so the response also
     * refreshes the module stored for the filter screen.
     */
    public void refreshCategory() {
        resetTabColors();
        loadGoodsPage(cateType, "first");// first paging
        // Remember the default request
        defaultCateType = cateType;
    }

    /**
     * Resets both flags and the tab colors to the composite state without loading anything; an
     * exception while styling is printed and swallowed, so refreshCategory still goes on to load.
     */
    private void resetTabColors() {
        panelReady = true;

        sortDescending = true;
        try {
            compositeText.setTextColor(Color.parseColor("#590a73"));
            compositeArrow.setImageResource(R.drawable.down_arrow_red);
            compositeIndicator.setVisibility(View.VISIBLE);
            newGoodsIndicator.setVisibility(View.INVISIBLE);
            popularityIndicator.setVisibility(View.INVISIBLE);
            compositeTabText.setTextColor(Color.parseColor("#590a73"));
            newGoodsTabText.setTextColor(Color.parseColor("#999999"));
            popularityTabText.setTextColor(Color.parseColor("#999999"));
            salesVolumeText.setTextColor(getResources().getColor(R.color.search_history_text_color));
            priceText.setTextColor(getResources().getColor(R.color.search_history_text_color));
            priceImg.setImageDrawable(getResources().getDrawable(R.drawable.public_prizearrow));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Register broadcast receivers.
     */
    private void registerRefreshReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // When "list-" occurs after the start of cateType, the action is the part before it; for
        // example "abc/list-2" registers action "abc/". A match at index 0, or no match, uses the
        // whole string.
        if (cateType != null && cateType.indexOf("list-") > 0) {
            intentFilter.addAction(cateType.substring(0, cateType.indexOf("list-")));
        } else {
            intentFilter.addAction(cateType);
        }
        // Paired with unregisterReceiver in onDestroy on the same context.
        context.registerReceiver(refreshReceiver, intentFilter);
    }

    /**
     * Wires the grid: scroll events go to onScroll and taps to GoodsItemClickListener, which reads
     * goodsAdapter at tap time, so the adapter is set before the listener.
     */
    private void initGridView() {
        pullRefreshGrid = (PullToRefreshGridView) rootView.findViewById(R.id.pull_refresh_grid);
        gridView = pullRefreshGrid.getRefreshableView();
        gridView.setOnScrollListener(this);
        // Created here, so any loadGoodsPage call before initGridView sends nothing.
        goodsDataLoader = new DataProvider(context);
        goodsAdapter = new GoodsListAdapter(this,context);
        gridView.setAdapter(goodsAdapter);
        gridView.setOnItemClickListener(new GoodsItemClickListener(this));
        initTabs();
    }

    private void initTabs() {
        compositeIndicator.setVisibility(View.VISIBLE);
        newGoodsIndicator.setVisibility(View.INVISIBLE);
        popularityIndicator.setVisibility(View.INVISIBLE);
        compositeTabText.setTextColor(Color.parseColor("#590a73"));
        newGoodsTabText.setTextColor(Color.parseColor("#999999"));
        popularityTabText.setTextColor(Color.parseColor("#999999"));
        priceTable.setEnabled(true);

        // Kept in this order for updateTableStyles, which restyles only the sales and price
        // entries and leaves composite and filter untouched.
        tableLayouts.add(compositeTable);
        tableLayouts.add(salesVolumeTable);
        tableLayouts.add(priceTable);
        tableLayouts.add(filtrateTable);

        pullRefreshGrid = (PullToRefreshGridView) rootView.findViewById(R.id.pull_refresh_grid);
        initRefreshLabels();
        initRefreshListener();
    }

    private void initRefreshListener() {
        pullRefreshGrid.setOnRefreshListener(new GoodsRefreshListener(this));
    }

    private void initRefreshLabels() {
        // Header labels (start only) belong to the pull-down gesture and footer labels (end only)
        // to pull-up, matching the two callbacks in GoodsRefreshListener.
        ILoadingLayout headerLayout = pullRefreshGrid.getLoadingLayoutProxy(true, false);
        headerLayout.setPullLabel("下拉刷新...");
        headerLayout.setRefreshingLabel("正在刷新...");
        headerLayout.setReleaseLabel("放开刷新...");

        ILoadingLayout footerLayout = pullRefreshGrid.getLoadingLayoutProxy(false, true);
        footerLayout.setPullLabel("上拉加载更多...");
        footerLayout.setRefreshingLabel("正在加载更多...");
        footerLayout.setReleaseLabel("放开加载更多...");
    }

    /**
     * An empty flag shows the loading dialog and makes onSuccess replace the list without touching
     * the filter module.
     */
    public void loadGoods(String pageUrl) {
        loadGoodsPage(pageUrl, "");
    }

    /**
     * The main method to get the response and update the goods list/filtration menu etc..
     *
     * @param url    request URL
     * @param flagId kind of request: "first", "fresh", "upload" or empty
     */
    public void loadGoodsPage(final String url, String flagId) {
        // Stored before the loader check, so the filter screen receives this URL even if no
        // request is sent.
        currentRequest = url;
        if (goodsDataLoader != null) {
            // A pull-to-refresh shows its own indicator, so no loading dialog is shown for it
            if (flagId.equals("fresh")) {
                goodsDataLoader.getGoodsList(url, "oneParame", flagId, this);
            } else {
                // Every flag except "fresh" shows the loading dialog, which onSuccess and onError
                // dismiss. flagId must be non-null or the equals call throws.
                LoadingDialog.show(getActivity(), "加载中...", true);
                goodsDataLoader.getGoodsList(url, "oneParame", flagId, this);
            }
        }
    }

    /**
     * Update the product list.
     */
    @Override
    public void onSuccess(ResponseBean responseBean) {
        // Dismissed first so the dialog closes on every path, including the null-module return.
        LoadingDialog.dismiss();
        noDataLayout.setVisibility(View.GONE);
        // Each response replaces the stored module, so the next-page, first-page and sort URLs
        // come from the latest page loaded.
        goodsListModule = (GoodsBean.GoodslistModule) responseBean.data;
        // A response without data shows the empty view but keeps the goods already in the adapter,
        // and ends any pull gesture.
        if (goodsListModule == null) {
            noDataLayout.setVisibility(View.VISIBLE);
            goodsAdapter.notifyDataSetChanged();
            pullRefreshGrid.onRefreshComplete();
            return;
        }
        // Compared against the flag strings loadGoodsPage passes to the loader: "first" updates
        // the filter module, "upload" (pull-up) appends, and every other flag replaces the list.
        if (TextUtils.equals(responseBean.flagId, "first")) {
            // Keep the first page's module for the filter screen
            filtrateTable.setTag(goodsListModule);
        }
        if (TextUtils.equals(responseBean.flagId, "upload")) {
            goodsAdapter.addGoods(goodsListModule.getList());
        } else {
            goodsAdapter.setGoods(goodsListModule.getList());
        }
        // An empty page shows the empty view even when appending, though earlier goods stay in the
        // list; the price and image requests are skipped.
        if (goodsListModule.getList().isEmpty()) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            // Request further product information for the loaded goods
            loadImages(goodsListModule.getList(), "imgfist");
            loadPrices(goodsListModule.getList(), "price");
        }

        // Runs after the list change so the grid redraws, and onRefreshComplete ends the pull
        // indicator for "fresh" and "upload" requests.
        goodsAdapter.notifyDataSetChanged();
        pullRefreshGrid.onRefreshComplete();
    }

    @Override
    public void onError(ResponseBean responseBean) {
        // The dialog is cleared and any pull gesture in progress ends; the list is kept.
        LoadingDialog.dismiss();
        pullRefreshGrid.onRefreshComplete();
    }

    /**
     * A request to refresh prices and sales counts.
     *
     * @param list Goods list
     * @param tag  request tag
     */
    private void loadPrices(List<GoodsBean> list, String tag) {
        // Join the encoded goods ids with "_"
        StringBuffer goodsId = new StringBuffer();
        // For ids "12" and "34" the result is "12_34_", with a trailing separator; an empty list
        // sends an empty string.
        for (GoodsBean goodItem : list) {
            try {
                // Java platforms must support UTF-8, so the catch branch is not expected to run;
                // if it did, that id would be left out.
                goodsId.append(URLEncoder.encode(goodItem.getId(), "utf-8")).append("_");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // The response goes to GoodsNumCallback, which writes prices and sales counts into the
        // adapter's goods.
        goodsDataLoader.getGoodsPriceAndSales(goodsId.toString(), tag, new GoodsNumCallback(this));
    }

    /**
     * Sends the goods ids, joined by "*", to the data loader.
     *
     * @param list Goods list
     * @param tag  request tag
     */
    public void loadImages(List<GoodsBean> list, String tag) {
        // Join the encoded goods ids with "*"
        StringBuffer goodsId = new StringBuffer();
        // Same encoding as loadPrices but joined with "*": ids "12" and "34" give "12*34*".
        for (GoodsBean goodItem : list) {
            try {
                goodsId.append(URLEncoder.encode(goodItem.getId(), "utf-8")).append("*");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        goodsDataLoader.getGoodsImages(goodsId.toString(), tag, new ImageLoadCallback(this));
    }

    /**
     * Toggles the drop-down panel.
     *
     * @param view
     */
    @OnClick(R.id.collapse_button_id)
    public void onPanelCloseClick(View view) {
        toggleFilterPanel();
    }

    /**
     * Sorts by sales volume.
     *
     * @param view
     */
    @OnClick(R.id.composite_sort_button_id)
    public void onCompositeSortClick(View view) {
        // An open panel is closed first; toggleFilterPanel sets panelReady to true, so a tap with
        // the panel open always reaches the check below.
        if (enumLayout.getVisibility() == View.VISIBLE) {
            toggleFilterPanel();
        }
        // After one sales reload panelReady stays false, so repeat taps send nothing until another
        // handler or a reset sets it back. With a null module no request is made.
        if (panelReady && goodsListModule != null) {
            compositeLabel.setTextColor(Color.parseColor("#999999"));
            compositeArrow.setImageResource(R.drawable.down_arrow_rey);
            compositeLabel.setText("综合");
            compositeTabText.setTextColor(Color.parseColor("#999999"));
            newGoodsTabText.setTextColor(Color.parseColor("#999999"));
            popularityTabText.setTextColor(Color.parseColor("#999999"));
            compositeIndicator.setVisibility(View.INVISIBLE);
            newGoodsIndicator.setVisibility(View.INVISIBLE);
            popularityIndicator.setVisibility(View.INVISIBLE);
            // Highlighting the sales tab also resets sortDescending to true, so the next price tap
            // starts with the public_pricesort_high arrow.
            updateTableStyles(salesVolumeTable);
            loadGoods(goodsListModule.getOrder_total_sold_yes_count_url());
            panelReady = false;
        }
    }

    /**
     * Tab clicks in the drop-down panel: composite, new goods, popularity.
     *
     * @param view
     */
    @OnClick({R.id.composite_item_id, R.id.new_goods_item_id, R.id.popularity_item_id})
    public void onTabClick(View view) {
        // The panel is toggled before the branch, so each item click flips its visibility whether
        // or not a request follows.
        toggleFilterPanel();
        // The composite item reloads from defaultCateType, the URL of the last refreshCategory
        // call, rather than from a module URL.
        String url = defaultCateType;
        switch (view.getId()) {
            case R.id.composite_item_id:
                panelReady = true;
                updateTableStyles(compositeTable);
                sortDescending = true;
                compositeIndicator.setVisibility(View.VISIBLE);
                newGoodsIndicator.setVisibility(View.INVISIBLE);
                popularityIndicator.setVisibility(View.INVISIBLE);
                compositeLabel.setText("综合");
                compositeLabel.setTextColor(Color.parseColor("#590a73"));
                compositeArrow.setImageResource(R.drawable.down_arrow_red);
                compositeTabText.setTextColor(Color.parseColor("#590a73"));
                newGoodsTabText.setTextColor(Color.parseColor("#999999"));
                popularityTabText.setTextColor(Color.parseColor("#999999"));
                break;
            case R.id.new_goods_item_id:
                panelReady = true;
                updateTableStyles(compositeTable);
                sortDescending = true;
                // With no module loaded, the new-goods and popularity items only show a toast and
                // return; the table styling and flags set above stay changed.
                if (goodsListModule != null) {
                    url = goodsListModule.getOrder_add_time_url();
                    newGoodsIndicator.setVisibility(View.VISIBLE);
                    compositeIndicator.setVisibility(View.INVISIBLE);
                    popularityIndicator.setVisibility(View.INVISIBLE);
                    compositeLabel.setText("新品");
                    compositeLabel.setTextColor(Color.parseColor("#590a73"));
                    compositeArrow.setImageResource(R.drawable.down_arrow_red);
                    compositeTabText.setTextColor(Color.parseColor("#999999"));
                    newGoodsTabText.setTextColor(Color.parseColor("#590a73"));
                    popularityTabText.setTextColor(Color.parseColor("#999999"));
                    break;
                }
                Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();
                return;
            case R.id.popularity_item_id:
                panelReady = true;
                updateTableStyles(compositeTable);
                sortDescending = true;
                if (goodsListModule != null) {
                    url = goodsListModule.getOrder_click_count_url();
                    popularityIndicator.setVisibility(View.VISIBLE);
                    compositeIndicator.setVisibility(View.INVISIBLE);
                    newGoodsIndicator.setVisibility(View.INVISIBLE);
                    compositeLabel.setText("人气");
                    compositeLabel.setTextColor(Color.parseColor("#590a73"));
                    compositeArrow.setImageResource(R.drawable.down_arrow_red);
                    compositeTabText.setTextColor(Color.parseColor("#999999"));
                    newGoodsTabText.setTextColor(Color.parseColor("#999999"));
                    popularityTabText.setTextColor(Color.parseColor("#590a73"));
                    break;
                }
                Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();
                return;
        }
        // Sent with an empty flag, so the result replaces the list, shows the loading dialog and
        // leaves the filter module unchanged.
        loadGoods(url);
    }

    /**
     * Sorts by price, or closes the drop-down panel when it is open.
     *
     * @param view
     */
    @OnClick(R.id.filtrate_button_id)
    public void onFiltrateClick(View view) {
        compositeLabel.setTextColor(Color.parseColor("#999999"));
        compositeArrow.setImageResource(R.drawable.down_arrow_rey);
        // Both branches start by greying the composite label and arrow; the open-panel branch
        // re-colors them at once before closing, so only the closed-panel branch leaves them grey.
        if (enumLayout.getVisibility() != View.VISIBLE) {
            compositeLabel.setText("综合");
            compositeTabText.setTextColor(Color.parseColor("#999999"));
            newGoodsTabText.setTextColor(Color.parseColor("#999999"));
            popularityTabText.setTextColor(Color.parseColor("#999999"));
            compositeIndicator.setVisibility(View.INVISIBLE);
            newGoodsIndicator.setVisibility(View.INVISIBLE);
            popularityIndicator.setVisibility(View.INVISIBLE);
            if (goodsListModule != null) {
                loadGoods(goodsListModule.getOrder_effect_price_url());
            }
            // Runs even when no module is loaded, so the price arrow still flips without a
            // request; sortDescending decides which arrow appears, not which URL is sent.
            updateTableStyles(priceTable);
        } else {
            compositeLabel.setTextColor(Color.parseColor("#590a73"));
            compositeArrow.setImageResource(R.drawable.down_arrow_red);
            toggleFilterPanel();
        }
        // Set after either branch, so a later composite-sort tap is accepted again.
        panelReady = true;
    }

    /**
     * Opens the filter screen.
     *
     * @param view
     */
    @OnClick(R.id.choose_line_id)
    public void onChooseClick(View view) {
        // hideFilterPanel only ever closes the panel, unlike the toggle used by the other
        // handlers.
        hideFilterPanel();
        panelReady = true;
        if (goodsListModule != null) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ChooseActivity.class);
            // The module sent comes from the tag, which holds the first page's module or the last
            // result returned by the filter screen, not necessarily goodsListModule.
            intent.putExtra("goods", (GoodsBean.GoodslistModule) filtrateTable.getTag());
            intent.putExtra("oldCurrentRequest", currentRequest);
            intent.putExtra("click", "tr");
            // Request code 2000 is matched in onActivityResult to take the filter screen's result.
            startActivityForResult(intent, 2000);
        }
    }

    /**
     * Shown or hidden by onScroll according to the first visible item.
     */
    @ViewInject(R.id.civ_to_top)
    private ImageView backToTopButton;

    /**
     * Toggles the drop-down panel.
     *
     * @param view
     */
    @OnClick(R.id.close_img)
    public void onCollapseClick(View view) {
        toggleFilterPanel();
    }

    /**
     * Back-to-top button click event, scrolls back to the top.
     *
     * @param view
     */
    @OnClick(R.id.civ_to_top)
    public void onBackToTopClick(View view) {
        // Jumps straight to the first item rather than scrolling smoothly.
        gridView.setSelection(0);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the filter screen's result is handled; a null intent keeps the current filter
        // module.
        if (requestCode == 2000) {
            if (data == null) {
                return;
            }
            // The result only replaces the module handed to the next filter-screen launch; the
            // goods list is not reloaded here.
            GoodsBean.GoodslistModule filterModule = (GoodsBean.GoodslistModule) data.getSerializableExtra("result");
            filtrateTable.setTag(filterModule);
        }
    }

    /**
     * Restyles the sales and price tabs for the tab passed in and keeps sortDescending in step;
     * passing compositeTable or filtrateTable only returns the other two to their unselected look.
     * Example: two price taps in a row show public_pricesort_high then public_pricesort_low, and a
     * sales tap in between restarts at high.
     */
    public void updateTableStyles(LinearLayout selectedTab) {
        for (LinearLayout tableTab : tableLayouts) {
            // Identity comparison: selectedTab must be one of the four layouts added in initTabs
            // for any tab to count as selected.
            if (tableTab == selectedTab) {
                if (tableTab.getId() == R.id.sales_volume_table_id) {
                    TextView textView = (TextView) tableTab.findViewById(R.id.sales_volume_text);
                    textView.setTextColor(getResources().getColor(R.color.theme_style_text));
                    sortDescending = true;
                }
                if (tableTab.getId() == R.id.price_table_id) {
                    TextView textView = (TextView) tableTab.findViewById(R.id.price_text);
                    textView.setTextColor(getResources().getColor(R.color.theme_style_text));
                    ImageView imageView = (ImageView) tableTab.findViewById(R.id.price_img);
                    // Flips on each call while the price tab is the one selected, so consecutive
                    // price sorts alternate the arrow.
                    if (sortDescending) {
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.public_pricesort_high));
                        sortDescending = false;
                    } else {
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.public_pricesort_low));
                        sortDescending = true;
                    }
                }
                continue;
            }
            // Unselected tabs fall back to the search-history text color, and the price tab also
            // to the neutral public_prizearrow image.
            if (tableTab.getId() == R.id.sales_volume_table_id) {
                TextView textView = (TextView) tableTab.findViewById(R.id.sales_volume_text);
                textView.setTextColor(getResources().getColor(R.color.search_history_text_color));
            }
            if (tableTab.getId() == R.id.price_table_id) {
                TextView textView = (TextView) tableTab.findViewById(R.id.price_text);
                textView.setTextColor(getResources().getColor(R.color.search_history_text_color));
                ImageView imageView = (ImageView) tableTab.findViewById(R.id.price_img);
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.public_prizearrow));
            }
        }
    }

    /**
     * Hides the drop-down panel if it is open.
     */
    public void hideFilterPanel() {
        // Only closes: a visible panel slides up by its own height over 200 ms and the arrow
        // rotates back, while a gone or invisible panel is left as it is.
        TranslateAnimation showAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        showAnimation.setDuration(200);
        TranslateAnimation hideAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
        hideAnimation.setDuration(200);
        switch (enumLayout.getVisibility()) {
            case View.GONE:
                break;
            case View.VISIBLE:
                enumLayout.startAnimation(hideAnimation);
                enumLayout.setVisibility(View.GONE);
                // Rotating from 180 to 360 with fillAfter leaves the arrow at its original
                // orientation after the opening turn of 0 to 180.
                Animation closeRotation = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                closeRotation.setDuration(200);
                closeRotation.setFillAfter(true);
                compositeArrow.startAnimation(closeRotation);
                dividerView.setVisibility(View.GONE);
                panelReady = true;
                break;
            default:
                break;
        }
    }

    /**
     * Shows or hides the drop-down panel.
     */
    public void toggleFilterPanel() {
        TranslateAnimation showAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        showAnimation.setDuration(200);

        TranslateAnimation hideAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
        hideAnimation.setDuration(200);

        // An INVISIBLE panel matches neither case and is left untouched; both branches set
        // panelReady to true.
        switch (enumLayout.getVisibility()) {
            case View.VISIBLE:
                enumLayout.startAnimation(hideAnimation);
                enumLayout.setVisibility(View.GONE);
                Animation closeRotation = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                closeRotation.setDuration(200);
                closeRotation.setFillAfter(true);
                compositeArrow.startAnimation(closeRotation);
                dividerView.setVisibility(View.GONE);
                panelReady = true;
                break;
            // Opening slides the panel down from one own height above and turns the arrow 0 to
            // 180; closing reverses both.
            case View.GONE:
                enumLayout.startAnimation(showAnimation);
                enumLayout.setVisibility(View.VISIBLE);
                Animation openRotation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                openRotation.setDuration(200);
                openRotation.setFillAfter(true);
                compositeArrow.startAnimation(openRotation);
                dividerView.setVisibility(View.VISIBLE);
                panelReady = true;
                break;
            default:
                break;
        }
    }

    /**
     * Not used.
     *
     * @param view
     * @param scrollState
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Shows the back-to-top button once the list is scrolled away from the top.
     *
     * @param view
     * @param firstVisibleItem
     * @param visibleItemCount
     * @param totalItemCount
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // Hidden only while item 0 is the first visible item, so the button appears as soon as the
        // grid scrolls past it.
        if (firstVisibleItem == 0) {
            backToTopButton.setVisibility(View.GONE);
        } else {
            backToTopButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registration in onActivityCreated; the receiver stays active until the
        // fragment itself is destroyed, not just its view.
        context.unregisterReceiver(refreshReceiver);
    }
}
