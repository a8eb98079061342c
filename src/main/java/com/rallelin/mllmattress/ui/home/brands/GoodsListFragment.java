/*
 * Shows a pull-to-refresh grid of goods for one category and lets the user re-sort, filter, page
 * and refresh it. onActivityCreated injects the annotated views, builds the grid, adapter and
 * listeners, reads the "cateType" argument, requests the first page and then registers a broadcast
 * receiver keyed on that category. Each list response arrives in onSuccess, which keeps the
 * returned module, replaces or extends the adapter's goods, and starts two more requests that fill
 * in images, prices and sales counts. The kept module supplies the sort, paging and filter URLs,
 * so several actions do nothing until a first response has arrived.
 */
package com.rallelin.mllmattress.ui.home.brands;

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
import com.rallelin.mllmattress.adapter.GoodsGridAdapter;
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
 * Serves as the HttpCallBack for its own list requests and as the grid's scroll listener, which
 * drives the back-to-top button.
 */
public class GoodsListFragment extends ADKBaseFragment implements
        AbsListView.OnScrollListener, HttpCallBack {
    /**
     * Package-private so GoodsRefreshListener can end the refresh animation after it decides not
     * to load.
     */
    PullToRefreshGridView pullRefreshGrid;
    private GridView gridView;
    @ViewInject(R.id.composite_item_id)
    private LinearLayout compositeItem;

    @ViewInject(R.id.new_goods_item_id)
    private LinearLayout newGoodsItem;

    @ViewInject(R.id.new_goods_item_id)
    private LinearLayout newGoodsTab;

    private LinearLayout spareLayout;

    /**
     * Shown when a response has no module or an empty goods list, and hidden again at the start of
     * every onSuccess.
     */
    @ViewInject(R.id.no_data_lin)
    private LinearLayout noDataLayout;

    @ViewInject(R.id.no_network)
    private RelativeLayout placeholderLayout;

    /**
     * Only one of these three arrows is visible at a time, marking the selected entry of the
     * drop-down panel: composite, new or popularity.
     */
    @ViewInject(R.id.imageView1)
    private ImageView compositeArrow;

    @ViewInject(R.id.imageView2)
    private ImageView newArrow;

    @ViewInject(R.id.imageView3)
    private ImageView popularityArrow;

    @ViewInject(R.id.textView1)
    private TextView compositeLabel;

    @ViewInject(R.id.tv_1)
    private TextView newLabel;

    @ViewInject(R.id.renqi_text)
    private TextView popularityLabel;

    /**
     * These four entries are collected into tabs by initTabs; selectTab restyles only the sales
     * volume and price entries.
     */
    @ViewInject(R.id.composite_table_id)
    private LinearLayout compositeTable;

    @ViewInject(R.id.sales_volume_table_id)
    private LinearLayout salesVolumeTable;

    @ViewInject(R.id.price_table_id)
    private LinearLayout priceTable;

    @ViewInject(R.id.filtrate_table_id)
    private LinearLayout filterTable;

    @ViewInject(R.id.composite_text_id)
    private TextView compositeSortText;

    @ViewInject(R.id.sales_volume_text)
    private TextView salesVolumeText;

    @ViewInject(R.id.price_text)
    private TextView priceText;

    @ViewInject(R.id.sales_volume_text)
    private TextView salesVolumeLabel;

    @ViewInject(R.id.price_img)
    private ImageView priceImage;

    @ViewInject(R.id.enum_lin)
    private LinearLayout enumLayout;

    @ViewInject(R.id.view_di)
    private View divider;

    @ViewInject(R.id.composite_text_id)
    private TextView compositeText;

    @ViewInject(R.id.composite_img_id)
    private ImageView compositeImage;

    /**
     * Filled in initTabs in the order composite, sales volume, price, filter; selectTab walks all
     * four.
     */
    private List<LinearLayout> tabs = new ArrayList<LinearLayout>();

    /**
     * Hidden while the first item is at the top of the grid and shown otherwise, see onScroll.
     */
    @ViewInject(R.id.civ_to_top)
    private ImageView backToTopButton;

    /**
     * Set on every requestGoods call, even when no request is sent, and handed to ChooseActivity
     * as "oldCurrentRequest".
     */
    private String currentRequest;
    /**
     * 上次加载的列表数据的URL
     */
    String lastCateType;

    /**
     * onCompositeClick proceeds only while this is true and clears it after requesting the sales
     * order; nearly every other action sets it back to true, so only a second sales click in a row
     * is ignored.
     */
    private boolean compositeSelected = true;
    /**
     * Picks which price arrow selectTab shows and flips on every price selection; it is reset to
     * true by resetTabColors, by the drop-down entries and by selecting the sales tab.
     */
    private boolean priceSortDesc = true;

    /**
     * The hosting Activity, captured in onCreateView and also used by the listener and callback
     * classes for toasts and connection checks.
     */
    Context context;
    private DataProvider requester;
    /**
     * Category list URL read from the arguments; it is the first URL loaded and also sets the
     * broadcast action the receiver listens for.
     */
    public String cateType;
    /**
     * Shared with the callback classes, which read and change the beans of its goods list in
     * place.
     */
    GoodsGridAdapter adapter;
    private View rootView;

    String searchUrl = "http://www.furniture-store.example/solr_api/newjson";
    /**
     * Most recent list response, or null if none has arrived or the last one had no data; it holds
     * the sort, paging and page-count values.
     */
    GoodsBean.GoodslistModule goodsListModule;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are only inflated here; injection happens in onActivityCreated, so the ViewInject
        // fields are still null when this returns.
        context = getActivity();
        rootView = View.inflate(context, R.layout.mll_category_goods_list_activity, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must run before initGridView, because initTabs styles injected views and would otherwise
        // hit null fields.
        ViewUtils.inject(this, rootView);

        initGridView();
        // Runs after initGridView because reloadCurrent needs the requester and adapter made
        // there; with no requester, requestGoods returns without loading anything.
        readArguments();

        // Needs cateType, which readArguments has just set.
        registerRefreshReceiver();
    }

    /**
     * 获取界面传入参数
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        cateType = arguments.getString("cateType");
        // Loads the first page and records it as lastCateType.
        reloadCurrent();
    }

    /**
     * 设置上拉、下拉刷新
     */
    private void setRefreshListener() {
        // One listener handles both directions: pull-down reloads the first page and pull-up
        // appends the next one.
        pullRefreshGrid.setOnRefreshListener(new GoodsRefreshListener(this));
    }

    private void setRefreshLabels() {
        // The (true, false) proxy sets the labels of the top, pull-down layout; the (false, true)
        // proxy below sets those of the bottom, pull-up layout.
        ILoadingLayout startLabels = pullRefreshGrid
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("放开刷新...");// 下拉达到一定距离时，显示的提示

        ILoadingLayout endLabels = pullRefreshGrid.getLoadingLayoutProxy(false,
                true);
        endLabels.setPullLabel("上拉加载更多...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载更多...");// 刷新时
        endLabels.setReleaseLabel("放开加载更多...");// 上拉达到一定距离时，显示的提示
    }

    /**
     * Registered in registerRefreshReceiver and unregistered in onDestroy on the same context.
     */
    private BroadcastReceiver refreshReceiver = new UrlBroadcastReceiver(this);

    private void registerRefreshReceiver() {
        // 刷新数据的broadReceiver
        IntentFilter intentFilter = new IntentFilter();
        // When "list-" occurs after the first character, the action is the text before it, e.g.
        // "abc/list-5" gives index 4 and action "abc/". Otherwise, including "list-" at index 0,
        // the whole cateType is the action.
        if (cateType != null && cateType.indexOf("list-") > 0) {
            intentFilter.addAction(cateType.substring(0, cateType.indexOf("list-")));
        } else {
            intentFilter.addAction(cateType);
        }
        // Registered on the Activity context, so onDestroy must unregister it from that same
        // context.
        context.registerReceiver(refreshReceiver, intentFilter);
    }

    private void initGridView() {
        pullRefreshGrid = (PullToRefreshGridView) rootView
                .findViewById(R.id.pull_refresh_grid);
        gridView = pullRefreshGrid.getRefreshableView();
        // The scroll callback only toggles the back-to-top button; it does not trigger paging.
        gridView.setOnScrollListener(this);

        requester = new DataProvider(context);
        // The adapter must exist before requests run, because onSuccess and both follow-up
        // callbacks read and change its list.
        adapter = new GoodsListAdapter(this, context);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new GoodsItemClickListener(this));
        initTabs();
    }

    private void initTabs() {
        // The initial look marks the composite entry as selected, matching the unsorted first
        // load.
        compositeArrow.setVisibility(View.VISIBLE);
        newArrow.setVisibility(View.INVISIBLE);
        popularityArrow.setVisibility(View.INVISIBLE);
        compositeLabel.setTextColor(Color.parseColor("#590a73"));
        newLabel.setTextColor(Color.parseColor("#999999"));
        popularityLabel.setTextColor(Color.parseColor("#999999"));
        priceTable.setEnabled(true);
        tabs.add(compositeTable);
        tabs.add(salesVolumeTable);
        tabs.add(priceTable);
        tabs.add(filterTable);


        pullRefreshGrid = (PullToRefreshGridView) rootView
                .findViewById(R.id.pull_refresh_grid);
        // Both calls need pullRefreshGrid to be set, which the lookup just above ensures.
        setRefreshLabels();
        setRefreshListener();
    }

    /**
     * 重新加载上次的品类
     */
    public void reloadCurrent() {
        // The reset runs before the request so the tabs show the default composite state while the
        // unsorted list loads.
        resetTabColors();
        // The "first" flag makes onSuccess store the returned module on filterTable for the filter
        // screen.
        requestGoods(cateType, "first");
        lastCateType = cateType;
    }

    /**
     * Restores the default look and resets both flags. Exceptions are caught and printed so a
     * failed styling step, for example getResources throwing while the fragment is not attached,
     * does not stop the reload that follows.
     */
    private void resetTabColors() {
        compositeSelected = true;
        priceSortDesc = true;

        try {
            // 第一个textview
            compositeSortText.setTextColor(Color.parseColor("#590a73"));
            compositeImage.setImageResource(R.drawable.down_arrow_red);
            // 滚动条

            compositeArrow.setVisibility(View.VISIBLE);
            newArrow.setVisibility(View.INVISIBLE);
            popularityArrow.setVisibility(View.INVISIBLE);

            compositeLabel.setTextColor(Color.parseColor("#590a73"));
            newLabel.setTextColor(Color.parseColor("#999999"));
            popularityLabel.setTextColor(Color.parseColor("#999999"));

            // 销量
            salesVolumeLabel.setTextColor(getResources().getColor(R.color.search_history_text_color));
            priceText.setTextColor(getResources().getColor(R.color.search_history_text_color));
            priceImage.setImageDrawable(getResources().getDrawable(R.drawable.public_prizearrow));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(ResponseBean response) {
        // Closes the dialog that requestGoods opened.
        LoadingDialog.dismiss();
        noDataLayout.setVisibility(View.GONE);
        GoodsBean.GoodslistModule goodsListModule = (GoodsBean.GoodslistModule) response.data;
        this.goodsListModule = goodsListModule;
        // With no module the adapter keeps its previous goods; only the empty-state view and the
        // refresh end change.
        if (goodsListModule == null) {
            noDataLayout.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            pullRefreshGrid.onRefreshComplete();
        } else {
            // Only the first load of a category sets the filter tag; sorted or paged loads leave
            // it, and onActivityResult replaces it with the filter screen's result.
            if (TextUtils.equals(response.flagId, "first")) {
                filterTable.setTag(goodsListModule);
            }
            // "upload" comes from pull-up paging and appends; every other flag, "first" or "",
            // replaces the grid contents.
            if (TextUtils.equals(response.flagId, "upload")) {
                adapter.addGoods(goodsListModule.getList());
            } else {
                adapter.setGoods(goodsListModule.getList());
            }
            // With an empty list no image or price requests are made.
            if (goodsListModule.getList().isEmpty()) {
                noDataLayout.setVisibility(View.VISIBLE);
            } else {
                // Both follow-up requests run asynchronously; their callbacks match by id against
                // the adapter's whole list, so they fill in whatever goods it holds when they
                // return.
                loadImages(goodsListModule.getList(), "imgfist");
                loadPrices(goodsListModule.getList(), "price");
            }
            adapter.notifyDataSetChanged();
            pullRefreshGrid.onRefreshComplete();
        }
    }

    /**
     * Joins the URL-encoded ids, each followed by "_", e.g. ids 12 and 34 give "12_34_"; an id
     * whose encoding throws is left out.
     */
    private void loadPrices(List<GoodsBean> goods, String flag) {
        StringBuffer sb = new StringBuffer();
        for (GoodsBean goodsBean : goods) {
            try {
                sb.append(URLEncoder.encode(goodsBean.getId(), "utf-8")).append("_");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        requester.getGoodsPriceAndSales(sb.toString(), flag, new PriceCallBack(this));
    }

    /**
     * Builds the same kind of id list as loadPrices but with "*" after each id, e.g. "12*34*".
     */
    public void loadImages(List<GoodsBean> goods, String flag) {
        StringBuffer sb = new StringBuffer();
        for (GoodsBean goodsBean : goods) {
            try {
                sb.append(URLEncoder.encode(goodsBean.getId(), "utf-8")).append("*");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        requester.getGoodsImages(sb.toString(), flag, new ImageCallBack(this));
    }

    /**
     * The empty flag makes onSuccess replace the grid contents rather than append.
     */
    public void loadCategory(String url) {
        requestGoods(url, "");
    }

    @OnClick(R.id.rbtn_category_goods_item_category)
    public void onFilterButtonClick(View view) {
        // Opens the drop-down panel if it is hidden and closes it if it is shown.
        togglePanel();
    }

    /**
     * 按销量排序
     */
    @OnClick(R.id.composite_sort_button_id)
    public void onCompositeClick(View view) {
        if (enumLayout.getVisibility() == View.VISIBLE) {
            togglePanel();
        }

        // Cleared at the end of this method, so a repeated click is ignored until another action
        // sets the flag again.
        if (!compositeSelected) {
            return;
        }
        if (goodsListModule == null) {
            return;
        }

        compositeText.setTextColor(Color.parseColor("#999999"));
        compositeImage.setImageResource(R.drawable.down_arrow_rey);
        compositeText.setText("综合");
        compositeLabel.setTextColor(Color.parseColor("#999999"));
        newLabel.setTextColor(Color.parseColor("#999999"));
        popularityLabel.setTextColor(Color.parseColor("#999999"));

        compositeArrow.setVisibility(View.INVISIBLE);
        newArrow.setVisibility(View.INVISIBLE);
        popularityArrow.setVisibility(View.INVISIBLE);

        // Selecting the sales tab also resets priceSortDesc, so the next price selection starts
        // from the high arrow.
        selectTab(salesVolumeTable);
        // 加载销量
        loadCategory(goodsListModule.getOrder_total_sold_yes_count_url());
        compositeSelected = false;
    }


    @OnClick({R.id.composite_item_id, R.id.new_goods_item_id, R.id.popularity_item_id})
    public void onTabClick(View view) {
        // These entries sit in the drop-down panel, so the toggle closes it when it is open.
        togglePanel();
        // The default case keeps this URL and reloads the category.
        String url = lastCateType;
        switch (view.getId()) {
            case R.id.composite_item_id:
                compositeSelected = true;
                // The composite entry does not need a module, so it works even before the first
                // response.
                url = lastCateType;
                selectTab(compositeTable);
                priceSortDesc = true;
                compositeArrow.setVisibility(View.VISIBLE);
                newArrow.setVisibility(View.INVISIBLE);
                popularityArrow.setVisibility(View.INVISIBLE);

                compositeText.setText("综合");
                compositeText.setTextColor(Color.parseColor("#590a73"));
                compositeImage.setImageResource(R.drawable.down_arrow_red);

                compositeLabel.setTextColor(Color.parseColor("#590a73"));
                newLabel.setTextColor(Color.parseColor("#999999"));
                popularityLabel.setTextColor(Color.parseColor("#999999"));

                break;
            case R.id.new_goods_item_id:
                compositeSelected = true;
                // 加载新品菜单对应的数据
                selectTab(compositeTable);
                priceSortDesc = true;

                // New and popularity need the module for their sort URLs; without it a toast is
                // shown and no request is made, although the panel has already been toggled.
                if (goodsListModule != null) {
                    url = goodsListModule.getOrder_add_time_url();

                    newArrow.setVisibility(View.VISIBLE);
                    compositeArrow.setVisibility(View.INVISIBLE);
                    popularityArrow.setVisibility(View.INVISIBLE);
                    compositeText.setText("新品");
                    compositeText.setTextColor(Color.parseColor("#590a73"));
                    compositeImage.setImageResource(R.drawable.down_arrow_red);

                    compositeLabel.setTextColor(Color.parseColor("#999999"));
                    newLabel.setTextColor(Color.parseColor("#590a73"));
                    popularityLabel.setTextColor(Color.parseColor("#999999"));
                } else {
                    Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();
                    return;
                }

                break;
            case R.id.popularity_item_id:
                compositeSelected = true;
                // 加载人气一菜单对应的数据
                selectTab(compositeTable);
                priceSortDesc = true;
                if (goodsListModule != null) {
                    url = goodsListModule
                            .getOrder_click_count_url();

                    popularityArrow.setVisibility(View.VISIBLE);
                    compositeArrow.setVisibility(View.INVISIBLE);
                    newArrow.setVisibility(View.INVISIBLE);

                    compositeText.setText("人气");
                    compositeText.setTextColor(Color.parseColor("#590a73"));
                    compositeImage.setImageResource(R.drawable.down_arrow_red);

                    compositeLabel.setTextColor(Color.parseColor("#999999"));
                    newLabel.setTextColor(Color.parseColor("#999999"));
                    popularityLabel.setTextColor(Color.parseColor("#590a73"));

                } else {
                    Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            default:
                break;
        }

        loadCategory(url);
    }

    @OnClick(R.id.sort_arrow)
    public void onSortArrowClick(View view) {
        compositeText.setTextColor(Color.parseColor("#999999"));
        compositeImage.setImageResource(R.drawable.down_arrow_rey);
        if (enumLayout.getVisibility() != View.VISIBLE) {
            compositeText.setText("综合");
            compositeLabel.setTextColor(Color.parseColor("#999999"));
            newLabel.setTextColor(Color.parseColor("#999999"));
            popularityLabel.setTextColor(Color.parseColor("#999999"));

            compositeArrow.setVisibility(View.INVISIBLE);
            newArrow.setVisibility(View.INVISIBLE);
            popularityArrow.setVisibility(View.INVISIBLE);

            if (goodsListModule != null) {
                loadCategory(goodsListModule.getOrder_effect_price_url());
            }

            selectTab(priceTable);
        } else {

            compositeText.setTextColor(Color.parseColor("#590a73"));
            compositeImage.setImageResource(R.drawable.down_arrow_red);
            togglePanel();
        }


        compositeSelected = true;
    }

    /**
     * 筛选
     */
    @OnClick({R.id.filtrate_table_id})
    public void onChooseClick(View view) {
        hidePanel();
        compositeSelected = true;
        if (goodsListModule == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), ChooseActivity.class);
        intent.putExtra("goods", (GoodsBean.GoodslistModule) filterTable.getTag());
        intent.putExtra("oldCurrentRequest", currentRequest);
        intent.putExtra("click", "unClick");
        startActivityForResult(intent, 2000);
    }

    @OnClick({R.id.close_img})
    public void onPanelCloseClick(View view) {
        togglePanel();
    }

    @OnClick(R.id.civ_to_top)
    public void onBackToTopClick(View view) {
        // Jumps straight to the first item; the next onScroll then hides this button.
        gridView.setSelection(0);
    }

    /**
     * 选择器选中返回值
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 选择
        if (requestCode == 2000 && data != null) {
            GoodsBean.GoodslistModule goodsListModule = (GoodsBean.GoodslistModule) data
                    .getSerializableExtra("result");
            filterTable.setTag(goodsListModule);
        }
    }

    /**
     * currentRequest is set before the null check, so it changes even when nothing is sent. The
     * modal dialog shown here is closed in onSuccess or onError.
     */
    public void requestGoods(String url, String flag) {
        currentRequest = url;
        if (requester == null) {
            return;
        }
        LoadingDialog.show(getActivity(), "加载中...", true);
        requester.getGoodsList(url, "oneParame", flag, this);
    }

    @Override
    public void onError(ResponseBean response) {
        LoadingDialog.dismiss();
        pullRefreshGrid.onRefreshComplete();
    }

    /**
     * 点击类别
     */
    public void selectTab(LinearLayout selectedTab) {
        for (LinearLayout linearLayout : tabs) {
            if (linearLayout == selectedTab) {
                if (linearLayout.getId() == R.id.sales_volume_table_id) {
                    // 选中，文字变色
                    TextView salesVolumeLabel = (TextView) linearLayout
                            .findViewById(R.id.sales_volume_text);
                    salesVolumeLabel.setTextColor(getResources().getColor(
                            R.color.theme_style_text));
                    priceSortDesc = true;
                }
                if (linearLayout.getId() == R.id.price_table_id) {
                    TextView priceLabel = (TextView) linearLayout
                            .findViewById(R.id.price_text);
                    priceLabel.setTextColor(getResources().getColor(
                            R.color.theme_style_text));
                    ImageView priceImg = (ImageView) linearLayout.findViewById(R.id.price_img);

                    if (priceSortDesc) {
                        priceImg.setImageDrawable(getResources().getDrawable(
                                R.drawable.public_pricesort_high));
                        priceSortDesc = false;
                    } else {
                        priceImg.setImageDrawable(getResources().getDrawable(
                                R.drawable.public_pricesort_low));
                        priceSortDesc = true;
                    }
                }
            } else {
                // 未选中，恢复原样
                if (linearLayout.getId() == R.id.sales_volume_table_id) {
                    TextView compositeLabel = (TextView) linearLayout
                            .findViewById(R.id.sales_volume_text);
                    compositeLabel.setTextColor(getResources().getColor(
                            R.color.search_history_text_color));
                }
                if (linearLayout.getId() == R.id.price_table_id) {
                    TextView priceLabel = (TextView) linearLayout
                            .findViewById(R.id.price_text);
                    priceLabel.setTextColor(getResources().getColor(
                            R.color.search_history_text_color));
                    ImageView priceImg = (ImageView) linearLayout.findViewById(R.id.price_img);
                    priceImg.setImageDrawable(getResources().getDrawable(
                            R.drawable.public_prizearrow));
                }
            }
        }
    }

    /**
     * Does the same as the closing branch of togglePanel but never opens the panel.
     */
    public void hidePanel() {
        new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,
                0, TranslateAnimation.RELATIVE_TO_SELF, -1,
                TranslateAnimation.RELATIVE_TO_SELF, 0)
                .setDuration(200);
        TranslateAnimation hideAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,
                0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1);
        hideAnimation.setDuration(200);

        // Only GONE and VISIBLE have cases, so an INVISIBLE panel is left as it is.
        switch (enumLayout.getVisibility()) {
            case View.GONE:
                break;
            case View.VISIBLE:
                // 隐藏动画
                enumLayout.startAnimation(hideAnimation);
                enumLayout.setVisibility(View.GONE);

                // fillAfter keeps the arrow at its end angle: opening leaves it turned 180 degrees
                // and closing turns it on to 360, the same look as the start.
                Animation closeRotation = new RotateAnimation(180, 360,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                closeRotation.setDuration(200);
                closeRotation.setFillAfter(true);
                compositeImage.startAnimation(closeRotation);
                divider.setVisibility(View.GONE);
                compositeSelected = true;

                break;
        }
    }

    /**
     * A GONE panel slides in from one own height above its place to its place in 200 ms and the
     * arrow turns to 180 degrees; a VISIBLE panel slides back up and the arrow turns back. Both
     * branches set compositeSelected.
     */
    public void togglePanel() {
        Animation showAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,
                0, TranslateAnimation.RELATIVE_TO_SELF, -1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        showAnimation.setDuration(200);
        TranslateAnimation hideAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,
                0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1);
        hideAnimation.setDuration(200);

        switch (enumLayout.getVisibility()) {
            case View.GONE:
                // 显示动画
                enumLayout.startAnimation(showAnimation);
                enumLayout.setVisibility(View.VISIBLE);
                Animation openRotation = new RotateAnimation(0, 180,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                openRotation.setDuration(200);
                openRotation.setFillAfter(true);

                compositeImage.startAnimation(openRotation);
                divider.setVisibility(View.VISIBLE);
                compositeSelected = true;
                break;
            case View.VISIBLE:
                // 隐藏动画
                enumLayout.startAnimation(hideAnimation);
                enumLayout.setVisibility(View.GONE);

                Animation closeRotation = new RotateAnimation(180, 360,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                closeRotation.setDuration(200);
                closeRotation.setFillAfter(true);
                compositeImage.startAnimation(closeRotation);
                divider.setVisibility(View.GONE);
                compositeSelected = true;
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // firstVisibleItem is the adapter position of the first visible cell, so the button
        // appears as soon as the first row has left the top.
        if (firstVisibleItem == 0) {
            backToTopButton.setVisibility(View.GONE);
        } else {
            backToTopButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated.
        context.unregisterReceiver(refreshReceiver);
    }
}
