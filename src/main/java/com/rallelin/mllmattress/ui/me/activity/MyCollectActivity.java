/*
 * Shows the signed-in user's collected goods as a pull-to-refresh list, fetched 50 at a time
 * through CollectRequest, with each reply routed back into onSuccess by its flagId. A list reply
 * is filtered by the chosen category and grouped into age buckets by groupByAddTime. It then
 * restores the ticked goods ids saved in DataManager under a key derived from the device id, and
 * fires an updateCollect request whose reply refreshes the category counts and per-item details.
 * The bottom bar's count and price, the select-all box and the list's bottom margin are kept in
 * step through refreshSelection, onCheckedChanged and updateListMargins. The category and style
 * panels, the share popup and deletion all act on shared fields such as selectedItem,
 * selectedCategory and deleteMode.
 */
package com.rallelin.mllmattress.ui.me.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.adapter.base.BaseDataAdapter;
import com.rallelin.mllmattress.adapter.collect.CollectAdapter;
import com.rallelin.mllmattress.apis.meilelelogin.bean.SecurityCodeBean;
import com.rallelin.mllmattress.contentprovider.bean.GoodsInfoModulebean;
import com.rallelin.mllmattress.contentprovider.bean.MessageBean;
import com.rallelin.mllmattress.contentprovider.bean.MyCollectListBean;
import com.rallelin.mllmattress.contentprovider.bean.MyRowsBean;
import com.rallelin.mllmattress.contentprovider.bean.ResponsBean;
import com.rallelin.mllmattress.contentprovider.bean.UpdataGoodsBean;
import com.rallelin.mllmattress.contentprovider.bean.UpdataGoodsResBean;
import com.rallelin.mllmattress.contentprovider.request.CollectRequest;
import com.rallelin.mllmattress.database.DataManager;
import com.rallelin.mllmattress.share.ShareHelper;
import com.rallelin.mllmattress.ui.BaseActivity;
import com.rallelin.mllmattress.ui.login.LoginActivity;
import com.rallelin.mllmattress.ui.message.activity.ShareMllServiceActivity;
import com.rallelin.mllmattress.util.BitmapScaler;
import com.rallelin.mllmattress.util.DeviceUtils;
import com.rallelin.mllmattress.util.FriendAddHelper;
import com.rallelin.mllmattress.util.ListSorter;
import com.rallelin.mllmattress.util.SharePopupHelper;
import com.rallelin.mllmattress.util.TimeUtil;
import com.rallelin.mllmattress.util.TitleBar;
import com.rallelin.mllmattress.views.AutoScaleTextView;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.utils.NetWorkUtils;
import com.solnerio.sdk.utils.ToolUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as click listener for every view wired with setOnClickListener(this) and as the select-all
 * box's check listener. It also passes itself as the callback argument to every CollectRequest
 * call, so replies arrive in onSuccess or onError and are told apart by flagId.
 */
public class MyCollectActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Set to null after each dismissal, so a non-null value means the menu may still be showing;
     * onKeyDown, dismissMorePopup and two onClick cases test it before acting.
     */
    PopupWindow moreMenuPopup;
    /**
     * Same null-after-dismiss rule as moreMenuPopup; every share target case dismisses and clears
     * it before sharing.
     */
    private PopupWindow sharePopup;
    /**
     * Holds the activity after initViews, then initParams replaces it with the application
     * context, so later toasts and intents built from it use the application context.
     */
    Context context;

    LinearLayout deleteCollectLayout;
    LinearLayout undoDeleteLayout;

    /**
     * The entry that the share, recommend and delete actions work on; those paths dereference it
     * without a null check, so it must be set before they run.
     */
    MyCollectListBean selectedItem;

    private TranslateAnimation slideInFromTop;
    private TranslateAnimation slideOutUp;
    private TranslateAnimation slideInFromBottom;
    private TranslateAnimation slideOutDown;

    /**
     * True only between a del_collect click and an add_collect click; deleteCollect and the back
     * key send a delete request only while it is true.
     */
    boolean deleteMode;
    /**
     * 分享方法的辅助类
     */
    private ShareHelper shareHelper;
    /**
     * Created in onCreate before initViews so every later step and every reply handler can use it.
     */
    CollectRequest collectRequest;
    /**
     * Second filter used only when a "more" page arrives, combined with selectedCategory; a row
     * whose goodsIds list is empty lets every item through.
     */
    private MyRowsBean subCategory;
    /**
     * The category row the user is viewing, or null for all goods; an empty goodsIds list is
     * treated like the total row and filters nothing out.
     */
    MyRowsBean selectedCategory;
    /**
     * 本地选中数据的key，由设备id生成
     */
    String cacheKey;
    private View waveImage;
    LinearLayout tipsLayout;
    private TitleBar titleBar;
    private SecurityCodeBean securityCode;
    private LinearLayout titleBarLayout;
    /**
     * 装修风格的布局
     */
    private LinearLayout styleLayout;
    /**
     * 分类的布局
     */
    private LinearLayout categoryLayout;
    /**
     * 风格和分类布局以外的灰色背景
     */
    private View categoryMask;
    /**
     * 风格和分类布局以外的灰色背景
     */
    private View styleMask;
    /**
     * 商品列表
     */
    PullToRefreshListView goodsList;
    /**
     * 商品列表
     */
    private ListView goodsListView;
    /**
     * Its collectList is what the list draws, already grouped by time, and its checkedGoodsIds
     * holds the ticked goods ids; both are reassigned wholesale on each list reply.
     */
    CollectAdapter goodsAdapter;
    /**
     * 分类列表
     */
    private ListView categoryListView;
    /**
     * Starts empty and is filled only by the updateGoodsList reply, with the total row at index 0.
     */
    BaseDataAdapter<MyRowsBean> categoryAdapter;
    /**
     * Last decoded list reply; overwritten by both the full-list and the more-page handlers.
     */
    ResponsBean response;
    /**
     * 没有商品时显示的布局
     */
    private LinearLayout nothingLayout;
    /**
     * 当前分类及其数量
     */
    TextView categoryText;
    /**
     * 分类文本右边的箭头
     */
    ImageView arrowImage;
    /**
     * 用户未登录时提示用户登录的布局
     */
    private View loginLayout;
    /**
     * 底部全选、数量和价格的布局
     */
    LinearLayout bottomLayout;
    /**
     * 全选按钮
     */
    CheckBox selectAllBox;
    /**
     * 共多少件商品
     */
    TextView countText;
    /**
     * 商品价格总金额
     */
    TextView totalPriceText;
    private RelativeLayout noNetworkLayout;
    /**
     * 收藏列表的所有数据
     */
    List<MyCollectListBean> allGoods = new ArrayList<MyCollectListBean>();
    List<MyCollectListBean> filteredGoods = new ArrayList<MyCollectListBean>();
    /**
     * Reset to 1 before every reload after a delete, a login or another activity's result.
     */
    int pageIndex = 1;
    int pageSize = 50;
    /**
     * 自动选中标识
     */
    boolean autoChecked = false;
    /**
     * 自动取消选中标识
     */
    boolean autoUnchecked = false;

    /**
     * Each shown list posts message 1 to it 50 ms later through sendEmptyMessageDelayed.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new MyCollectHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: initParams attaches adapters to views that initViews looks up,
        // initListeners needs those views, and loadFirstPage needs collectRequest and the adapters
        // in place before any reply arrives.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        collectRequest = new CollectRequest(this);
        initViews();
        initParams();
        initListeners();
        loadFirstPage();
    }

    @Override
    protected void initViews() {
        super.initViews();
        context = this;
        // The title bar wraps this view, so its background must be set before TitleBar is created.
        View titleView = findViewById(R.id.title_view);
        titleView.setBackgroundColor(getResources().getColor(R.color.white));
        titleBar = new TitleBar(MyCollectActivity.this, titleView);
        findViewById(R.id.composite_table_id).setOnClickListener(this);
        categoryLayout = (LinearLayout) findViewById(R.id.enum_lin);
        styleLayout = (LinearLayout) findViewById(R.id.enum_styles_id);
        nothingLayout = (LinearLayout) findViewById(R.id.nothing_collection);
        noNetworkLayout = (RelativeLayout) findViewById(R.id.no_network);
        categoryMask = findViewById(R.id.view_cate_di);
        styleMask = findViewById(R.id.view_style_id);
        categoryListView = (ListView) findViewById(R.id.categrory_one);
        goodsList = (PullToRefreshListView) findViewById(R.id.gooods_list);
        goodsListView = goodsList.getRefreshableView();

        loginLayout = findViewById(R.id.collect_unlogin_layout);
        findViewById(R.id.collect_login_button).setOnClickListener(this);
        bottomLayout = (LinearLayout) findViewById(R.id.buttom_lin);
        selectAllBox = (CheckBox) findViewById(R.id.check_all);
        countText = (TextView) findViewById(R.id.number);
        totalPriceText = (TextView) findViewById(R.id.total_price);
        titleBarLayout = (LinearLayout) findViewById(R.id.ttile_bar);
        categoryText = (TextView) findViewById(R.id.composite_text_id);
        arrowImage = (ImageView) findViewById(R.id.composite_img_id);
        tipsLayout = (LinearLayout) findViewById(R.id.tips_Layoput);

        titleBar.setTitleText(getResources().getString(R.string.collect)).setBackButton(null, null);
        // Forces the info icon to a 25 dp square by editing its existing layout params in place.
        titleBar.getInfoIcon().getLayoutParams().width = ToolUtil.dip2px(context, 25);
        titleBar.getInfoIcon().getLayoutParams().height = ToolUtil.dip2px(context, 25);

        LinearLayout unloginAboveLayout = (LinearLayout) findViewById(R.id.collect_unlogin_above_layout);
        TextView unloginBelowText = (TextView) findViewById(R.id.collect_unlogin_textbelove);
        // Built in code rather than from the layout so the text listener can be given both this
        // view and the below-text view.
        AutoScaleTextView autoTextView = new AutoScaleTextView(this);
        autoTextView.setChangedAfter(new MyCollectTextScaleListener(this, unloginBelowText,autoTextView));
        autoTextView.setText("后，您可以同步电脑和手机收藏夹中的商品.");
        autoTextView.setTextColor(getResources().getColor(R.color.comment_text_color));
        autoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
        autoTextView.setSingleLine(true);
        // Zero width with weight 1 makes the text take whatever width the row has left after its
        // siblings.
        LinearLayout.LayoutParams  lp = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.weight= 1;
        unloginAboveLayout.addView(autoTextView,lp);
        // Connectivity is checked only once, at creation; the no-network layout is not updated
        // later in this class.
        if(NetWorkUtils.isConnected(this)){
            noNetworkLayout.setVisibility(View.GONE);
        }else{
            noNetworkLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the current pageIndex page (1 unless changed) of pageSize items; the reply comes
     * back under flag "getGoodsToCollectListfirst". When offline it only shows a toast, so the
     * list keeps whatever it had.
     */
    public void loadFirstPage() {
        if (NetWorkUtils.isConnected(context)) {
            // The cancel listener is handed this activity, so a cancelled dialog can reach its
            // state.
            showProgressDialog(new MyCollectCancelListener(this));
            collectRequest.loadCollectPage(pageIndex, pageSize, "getGoodsToCollectListfirst", this);
        } else {
            Toast.makeText(context, "您的网络不是很流畅哦！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // The refresh listener, set here, drives paging for the pull-to-refresh list.
        goodsList.setOnRefreshListener(new MyCollectRefreshListener(this));
        selectAllBox.setOnCheckedChangeListener(this);
        categoryListView.setOnItemClickListener(new MyCollectCategoryClickListener(this));
        categoryMask.setOnClickListener(this);
        styleMask.setOnClickListener(this);
    }

    /**
     * Re-syncs the bottom bar and the select-all box with goodsAdapter's ticked ids. Example with
     * 5 goods: 0 ticked hides the bar and clears the saved selection; 5 ticked sets autoChecked
     * and checks the box; 4 ticked while the box is checked sets autoUnchecked and unchecks it.
     */
    final void refreshSelection() {
        if (goodsAdapter.getCheckedGoodsIds().size() == 0) {
            if (bottomLayout.getVisibility() == View.VISIBLE) {
                // The slide-out plays only when the bar was visible, so an already hidden bar does
                // not animate again.
                tipsLayout.startAnimation(slideOutDown);
            }
            bottomLayout.setVisibility(View.GONE);
            // With nothing ticked, the saved selection for this device key is wiped so it is not
            // restored on the next load.
            if (cacheKey != null)
                DataManager.getInstance().clearCollects(cacheKey);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            if (goodsAdapter.getCheckedGoodsIds().size() == allGoods.size()) {
                // The flag is raised before setChecked so onCheckedChanged knows the change came
                // from code and skips rewriting the saved selection.
                autoChecked = true;
                selectAllBox.setChecked(true);
            } else if (selectAllBox.isChecked()) {
                // Raised before unchecking so onCheckedChanged keeps both the individual ticks and
                // the saved selection.
                autoUnchecked = true;
                selectAllBox.setChecked(false);
            }
        }
        // Bar visibility may have just changed, so the list's bottom margin is recomputed.
        updateListMargins();
    }

    /**
     * 全选时显示、取消全选时隐藏删除按钮,价格,选中商品数量等
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Checking ticks every goods id in allGoods and totals their show_price. Example: prices
        // "12.5" and "30" give 42.5, so the labels read "共2件," and "￥42.5元". Unchecking clears
        // ticks only when every item was ticked, which is how a user untick of select-all is told
        // apart from an automatic untick after one item was deselected.
        if (isChecked) {
            // The list is cleared first so repeated select-all does not add duplicate ids.
            goodsAdapter.checkedGoodsIds.clear();
            float price = 0f;
            for (MyCollectListBean myCollectListBean : allGoods) {
                // Float.parseFloat throws NumberFormatException if show_price is not numeric, and
                // float sums can show rounding digits.
                price = price + Float.parseFloat(myCollectListBean.getShow_price());
                goodsAdapter.checkedGoodsIds.add(myCollectListBean.getGoods_id());
            }
            goodsAdapter.notifyDataSetChanged();

            // 显示全选的checkBox、删除按钮、价格等
            bottomLayout.setVisibility(View.VISIBLE);
            countText.setText("共" + allGoods.size() + "件,");
            totalPriceText.setText("￥" + price + "元");
            // 不是自动选中时，保存本地的选中数据
            if (!autoChecked) {
                // Only a user tap saves the full selection; an automatic check came from data that
                // was already saved.
                DataManager.getInstance().replaceCollects(goodsAdapter.checkedGoodsIds, cacheKey);
            }
            // Reset on every check so the flag affects only one callback.
            autoChecked = false;
        } else {
            // 隐藏多个选中的checkBox、删除按钮、价格等
            if (goodsAdapter.getCheckedGoodsIds().size() == allGoods.size()) {
                goodsAdapter.getCheckedGoodsIds().clear();
                goodsAdapter.notifyDataSetChanged();
                if (bottomLayout.getVisibility() == View.VISIBLE) {
                }
                bottomLayout.setVisibility(View.GONE);
                updateListMargins();
            }
            // A user untick of select-all also clears the saved selection; automatic unticks leave
            // it alone.
            if (!autoUnchecked) {
                // 不是自动取消选中时，清除本地的选中数据
                if (cacheKey != null)
                    DataManager.getInstance().clearCollects(cacheKey);
            }
            // Reset on every uncheck so the flag affects only one callback.
            autoUnchecked = false;
        }
    }

    /**
     * 由设备id生成本地选中数据的key
     */
    public String buildUserKey() {
        // Takes the device id after its first underscore and replaces every char with its decimal
        // char code. Example: a suffix "ab" gives "9798". With no underscore, indexOf returns -1,
        // so the whole id is used.
        String deviceId = DeviceUtils.getDeviceId(context);
        char[] charArray = deviceId.substring(deviceId.indexOf("_") + 1, deviceId.length()).toCharArray();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < charArray.length; i++) {
            int charCode = charArray[i];
            sb.append(charCode);
        }
        Log.e("sb.toString()", sb.toString());
        return sb.toString();
    }

    @Override
    protected void initParams() {
        super.initParams();
        Log.e("deviceId", DeviceUtils.getDeviceId(context));
        cacheKey = buildUserKey();
        context = getApplicationContext();
        shareHelper = new ShareHelper(this);
        // Moves from its own position up by one full height; paired with slideInFromTop for the
        // category and style panels.
        slideOutUp = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,

                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f

        );
        // 设置动画执行的时间
        slideOutUp.setDuration(200);


        slideInFromTop = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f

        );
        // 设置动画执行的时间
        slideInFromTop.setDuration(200);


        // Moves down by one full height, used when the bottom tips area hides.
        slideOutDown = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,

                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f

        );
        // 设置动画执行的时间
        slideOutDown.setDuration(200);


        // Enters from one full height below its resting place.
        slideInFromBottom = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f

        );
        // 设置动画执行的时间
        slideInFromBottom.setDuration(200);


        // The user is read once here; the login checks later query DataManager again instead of
        // using this field.
        DataManager dataManager = DataManager.getInstance();
        securityCode = dataManager.getUser();
        // The adapter starts with the empty allGoods list; showCollectList later sets collectList
        // directly because allGoods is replaced by a new list.
        goodsAdapter = new MyCollectItemAdapter(this, this, allGoods, dataManager);
        goodsList.setAdapter(goodsAdapter);

        setupRefreshLabels();

        // Starts with an empty list; the updateGoodsList reply supplies the real rows.
        categoryAdapter = new MyCollectCategoryAdapter(this, this, new ArrayList<MyRowsBean>(), R.layout.mll_screening_particular_item);
        categoryListView.setAdapter(categoryAdapter);
    }

    /**
     * The second set of calls overrides the first, so both ends end up with "正在加载..." as the
     * refreshing label. Mode.BOTH turns on pulling from the top and the bottom.
     */
    private void setupRefreshLabels() {
        ILoadingLayout startLabels = goodsList.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在载入...");// 刷新时
        startLabels.setReleaseLabel("放开刷新...");// 下来达到一定距离时，显示的提示

        ILoadingLayout endLabels = goodsList.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在载入...");// 刷新时
        endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示

        goodsList.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
        goodsList.getLoadingLayoutProxy(false, true).setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
        goodsList.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时

        goodsList.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        goodsList.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");// 下来达到一定距离时，显示的提示
        goodsList.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");// 刷新时
        goodsList.setMode(PullToRefreshBase.Mode.BOTH);
    }

    /**
     * 添加总分类
     */
    public List<MyRowsBean> addTotalCategory(List<MyRowsBean> categoryList) {
        int numCount = 0;
        ArrayList<String> goodsIdList = new ArrayList<String>();
        if (categoryList != null && categoryList.size() > 0) {
            for (MyRowsBean myRowsBean : categoryList) {
                if (!myRowsBean.getCatName().equals("全部分类")) {
                    numCount = numCount + myRowsBean.getNumber();
                    goodsIdList.addAll(myRowsBean.getGoodsIds());
                }
            }
        }

        MyRowsBean myRowsBean = new MyRowsBean();
        myRowsBean.setCatName("全部分类");
        myRowsBean.setNumber(numCount);
        myRowsBean.setGoodsIds(goodsIdList);
        // Replacing only on a count change keeps the server's index-0 row, and its id list, when
        // the totals already agree.
        if (categoryList.get(0).getNumber() != numCount) {
            categoryList.set(0, myRowsBean);
        }
        return categoryList;
    }

    /**
     * Splits items into four buckets by age, now minus add_time in seconds: up to the week span,
     * up to one month, up to three months, and older. Each bucket is sorted by its type_order_by
     * key, and the buckets are joined newest first. Only the first item of each non-empty bucket
     * ends with haveHead true.
     */
    public List<MyCollectListBean> groupByAddTime(List<MyCollectListBean> arrayList) {
        List<MyCollectListBean> lastWeekList = new ArrayList<MyCollectListBean>();
        List<MyCollectListBean> lastMonthList = new ArrayList<MyCollectListBean>();
        List<MyCollectListBean> threeMonthList = new ArrayList<MyCollectListBean>();
        List<MyCollectListBean> olderList = new ArrayList<MyCollectListBean>();
        List<MyCollectListBean> all = new ArrayList<MyCollectListBean>();

        for (MyCollectListBean bean : arrayList) {
            // add_time must be numeric seconds; Long.parseLong throws otherwise.
            long addTime = Long.parseLong(bean.getAdd_time());
            // The thresholds are read again for each item, so a long list uses slightly different
            // "now" values.
            long now = TimeUtil.nowSeconds();
            long week = TimeUtil.secondsSinceSevenDaysAgo();
            long month = TimeUtil.secondsSinceMonthsAgo(1);
            long month3 = TimeUtil.secondsSinceMonthsAgo(3);
            // Maps price type labels to sort keys a to e, so group-buy items sort first and any
            // unknown label sorts last as "e".
            if (bean.getPrice_type().getType().equals("团购价")) {
                bean.setType_order_by("a");
            } else if (bean.getPrice_type().getType().equals("促销价")) {
                bean.setType_order_by("b");
            } else if (bean.getPrice_type().getType().equals("特价")) {
                bean.setType_order_by("c");
            } else if (bean.getPrice_type().getType().equals("包邮价")) {
                bean.setType_order_by("d");
            } else {
                bean.setType_order_by("e");
            }

            // Cleared first because items are reused across reloads and may still carry a head
            // flag from an earlier grouping.
            bean.setHaveHead(false);
            // Boundaries are inclusive on the upper side: an age exactly equal to the week span
            // stays in the first bucket.
            if (now - addTime <= week) {
                lastWeekList.add(bean);
            } else if (week < now - addTime && now - addTime <= month) {
                lastMonthList.add(bean);
            } else if (month < now - addTime && now - addTime <= month3) {
                threeMonthList.add(bean);
            } else if (now - addTime > month3) {
                olderList.add(bean);
            }
        }
        //对按时间分好的各组数据排序
        ListSorter.sortByTypeOrder(olderList);
        ListSorter.sortByTypeOrder(threeMonthList);
        ListSorter.sortByTypeOrder(lastMonthList);
        ListSorter.sortByTypeOrder(lastWeekList);

        if (lastWeekList.size() > 0) {
            lastWeekList.get(0).setHaveHead(true);
        }

        if (lastMonthList.size() > 0) {
            lastMonthList.get(0).setHaveHead(true);
        }

        if (threeMonthList.size() > 0) {
            threeMonthList.get(0).setHaveHead(true);
        }

        if (olderList.size() > 0) {
            olderList.get(0).setHaveHead(true);
        }

        // Final order is newest bucket to oldest; the adapter sees one flat list with head flags
        // marking the bucket starts.
        all.addAll(lastWeekList);
        all.addAll(lastMonthList);
        all.addAll(threeMonthList);
        all.addAll(olderList);
        return all;
    }
    /**
     * Replaces allGoods with the reply, filters it by selectedCategory, and picks one of three
     * layouts: nothing collected, a category left empty (fall back to all goods), or normal. It
     * then groups, restores saved ticks, asks for updated details and fills the bottom totals.
     */
    public void showCollectList(ResponseBean responseBean) {

        response = (ResponsBean) responseBean.data;
        allGoods = response.getLists();

        List<MyCollectListBean> visibleGoods = new ArrayList<MyCollectListBean>();
        String visibleGoodsIds = "";
        String allGoodsIds = "";
        for (MyCollectListBean myCollect : allGoods) {
            // A null selection or a category with an empty goodsIds list shows everything;
            // otherwise only goods whose id is listed in the category.
            if (selectedCategory != null) {
                // 当选择“全部分类”的时候
                if (selectedCategory.getGoodsIds().size() == 0) {
                    visibleGoodsIds = visibleGoodsIds + myCollect.getGoods_id() + ",";
                    visibleGoods.add(myCollect);
                } else if (selectedCategory.getGoodsIds().contains(myCollect.getGoods_id())) {
                    visibleGoodsIds = visibleGoodsIds + myCollect.getGoods_id() + ",";
                    visibleGoods.add(myCollect);
                }
            } else {
                visibleGoodsIds = visibleGoodsIds + myCollect.getGoods_id() + ",";
                visibleGoods.add(myCollect);
            }
            // Every goods id is kept regardless of the filter, because the update request
            // refreshes counts for all categories.
            allGoodsIds = allGoodsIds + myCollect.getGoods_id() + ",";
        }

        // Only when the server returned nothing is the empty layout shown and pulling disabled.
        if (visibleGoods.size() == 0 && (allGoods == null || allGoods.size() == 0)) {
            titleBarLayout.setVisibility(View.GONE);
            // 展示无收藏时的布局
            nothingLayout.setVisibility(View.VISIBLE);
            goodsList.setMode(PullToRefreshBase.Mode.DISABLED);
            goodsList.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            // The chosen category has no goods left in this reply, so the selection is dropped and
            // all goods are shown.
            if (visibleGoods.size() == 0 && allGoods != null && allGoods.size() != 0) {
                titleBarLayout.setVisibility(View.VISIBLE);
                goodsList.setMode(PullToRefreshBase.Mode.BOTH);
                goodsList.setVisibility(View.VISIBLE);
                // 当前分类下已没有商品，改为显示全部收藏
                selectedCategory = null;
                visibleGoods = allGoods;
            } else {
                titleBarLayout.setVisibility(View.VISIBLE);
                goodsList.setMode(PullToRefreshBase.Mode.BOTH);
                goodsList.setVisibility(View.VISIBLE);
            }
            // The login prompt shows only for a non-empty list with no logged-in user.
            if (visibleGoods.size() == 0
                    || DataManager.getInstance().getUser() != null) {
                loginLayout.setVisibility(View.GONE);
            } else {
                loginLayout.setVisibility(View.VISIBLE);
            }
            updateListMargins();
            // 对list数据按照时间分组
            List<MyCollectListBean> groupedData = groupByAddTime(visibleGoods);

            // 将收藏列表项对象添加到Adapter数据源
            goodsAdapter.collectList = groupedData;

            // Intersects the saved selection with the current goods, so saved ids of goods no
            // longer collected are dropped from the ticks.
            List<String> filterList = new ArrayList<String>();
            for (MyCollectListBean myCollectListBean : allGoods) {
                if (DataManager.getInstance().getCollects(cacheKey).contains(myCollectListBean.getGoods_id())) {
                    filterList.add(myCollectListBean.getGoods_id());
                }
            }
            // 将本地保存的选中商品设为选中状态
            goodsAdapter.checkedGoodsIds = filterList;
            goodsAdapter.notifyDataSetChanged();
            handler.sendEmptyMessageDelayed(1, 50);
            // Drops the trailing comma. Example: ids 12 and 34 build "12,34," and are sent as
            // "12,34"; the reply arrives under "updateGoodsList".
            if (allGoodsIds.length() > 0) {
                allGoodsIds = allGoodsIds.substring(0, allGoodsIds.length() - 1);
                collectRequest.updateCollect(allGoodsIds, "updateGoodsList", this);
            }
            // The totals are computed over allGoods, not only the visible items, so ticked goods
            // hidden by the category filter still count.
            if (goodsAdapter.checkedGoodsIds.size() > 0) {
                bottomLayout.setVisibility(View.VISIBLE);
                float price = 0;
                for (MyCollectListBean listBean : allGoods) {
                    if (goodsAdapter.checkedGoodsIds.contains(listBean.getGoods_id())) {
                        price = Float.parseFloat(listBean.getShow_price()) + price;
                    }
                }
                countText.setText("共" + goodsAdapter.checkedGoodsIds
                        .size() + "件,");
                totalPriceText.setText("￥" + price + "元");
            } else {
                bottomLayout.setVisibility(View.GONE);
            }
            updateListMargins();
        }
    }

    @Override
    public void onError(ResponseBean responseBean) {
        Toast.makeText(this, "获取数据失败", Toast.LENGTH_SHORT).show();
        super.onError(responseBean);
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        super.onSuccess(responseBean);
        //获取收藏信息
        if (TextUtils.equals(responseBean.flagId, "getGoodsToCollectListfirst")) {
            // The dialog opened by loadFirstPage is removed before the list is drawn.
            removeProgressDialog();
            showCollectList(responseBean);
            // On the first load, when every collected item was already saved as ticked, the box is
            // checked automatically without saving again.
            if (goodsAdapter.collectList.size() != 0) {
                if (goodsAdapter.checkedGoodsIds.size() == allGoods.size()) {
                    autoChecked = true;
                    selectAllBox.setChecked(true);
                }
            }
        }

        if (TextUtils.equals(responseBean.flagId, "getGoodsToCollectList")) {
            showCollectList(responseBean);
        }

        //收藏信息刷新后回调方法
        if (TextUtils.equals(responseBean.flagId, "getGoodsToCollectListMore")) {
            // Handles a more page: the new items are appended to the currently shown list, the
            // whole list is regrouped, and the result is filtered again by both category
            // selections.
            response = (ResponsBean) responseBean.data;
            allGoods = response.getLists();
            // This is the adapter's own list, so addAll changes collectList in place before it is
            // replaced below.
            List<MyCollectListBean> addAllGoods = goodsAdapter.collectList;
            addAllGoods.addAll(allGoods);

            // 对list数据按照时间分组
            List<MyCollectListBean> groupedData = groupByAddTime(addAllGoods);

            // 用分组后的数据更新allGoods
            allGoods.clear();
            allGoods.addAll(groupedData);
            // 保存筛选后的goodsId
            String allGoodsIds = "";
            List<MyCollectListBean> visibleGoods = new ArrayList<MyCollectListBean>();
            for (MyCollectListBean myCollect : allGoods) {
                // 当既不选择左边分组时，也不选择右边分类时，保存所有收藏过的商品id
                if (selectedCategory == null && subCategory == null) {
                    allGoodsIds = allGoodsIds + myCollect.getGoods_id() + ",";
                    visibleGoods.add(myCollect);
                } else if (selectedCategory != null && subCategory != null) {
                    // 如果商品既属于左边的分组，也属于右分类，则保存
                    if (selectedCategory.getGoodsIds().size() == 0 || subCategory.getGoodsIds().size() == 0) {
                        //当左边或者右边选择“全部分组”或“全部分类”的时候
                        if (selectedCategory.getGoodsIds().size() == 0) {
                            if (subCategory.getGoodsIds().contains(myCollect.getGoods_id())) {
                                allGoodsIds = allGoodsIds + myCollect.getGoods_id() + ",";
                                visibleGoods.add(myCollect);
                            }
                        } else {
                            if (selectedCategory.getGoodsIds().contains(myCollect.getGoods_id())) {
                                allGoodsIds = allGoodsIds + myCollect.getGoods_id() + ",";
                                visibleGoods.add(myCollect);
                            }
                        }
                    } else if (selectedCategory.getGoodsIds().contains(myCollect.getGoods_id())
                            && subCategory.getGoodsIds().contains(myCollect.getGoods_id())) {
                        allGoodsIds = allGoodsIds + myCollect.getGoods_id() + ",";
                        visibleGoods.add(myCollect);
                    }
                } else if (selectedCategory != null) {
                    if (selectedCategory.getGoodsIds().size() == 0) {
                        allGoodsIds = allGoodsIds + myCollect.getGoods_id() + ",";
                        visibleGoods.add(myCollect);
                    } else if (selectedCategory.getGoodsIds().contains(myCollect.getGoods_id())) {
                        allGoodsIds = allGoodsIds + myCollect.getGoods_id() + ",";
                        visibleGoods.add(myCollect);
                    }
                } else if (subCategory != null) {
                    if (subCategory.getGoodsIds().size() == 0) {
                        allGoodsIds = allGoodsIds + myCollect.getGoods_id() + ",";
                        visibleGoods.add(myCollect);
                    } else if (subCategory.getGoodsIds().contains(myCollect.getGoods_id())) {
                        allGoodsIds = allGoodsIds + myCollect.getGoods_id() + ",";
                        visibleGoods.add(myCollect);
                    }
                }
            }
            goodsAdapter.collectList = visibleGoods;
            List<String> filterList = new ArrayList<String>();
            for (MyCollectListBean myCollectListBean : allGoods) {
                if (DataManager.getInstance().getCollects(cacheKey).contains(myCollectListBean.getGoods_id())) {
                    filterList.add(myCollectListBean.getGoods_id());
                }
            }
            // 将本地保存的选中商品设为选中状态
            goodsAdapter.checkedGoodsIds = filterList;
            goodsAdapter.notifyDataSetChanged();
            // Ends the pull indicator that the refresh listener started.
            goodsList.onRefreshComplete();
            // Unlike the first-load path, a mismatch here unchecks the box automatically, keeping
            // the saved selection.
            if (goodsAdapter.collectList.size() != 0
                    && goodsAdapter.checkedGoodsIds.size() == allGoods.size()) {
                autoChecked = true;
                selectAllBox.setChecked(true);
            } else {
                autoUnchecked = true;
                selectAllBox.setChecked(false);
            }
            // 参数：收藏的商品id，flagId，回调对象
            // 请求更新收藏商品的信息
            if (allGoodsIds.length() > 0) {
                allGoodsIds = allGoodsIds.substring(0, allGoodsIds.length() - 1);
                collectRequest.updateCollect(allGoodsIds, "updateGoodsList", this);
            }
            // Same price rule as in showCollectList, summed over the merged allGoods.
            if (goodsAdapter.checkedGoodsIds.size() > 0) {
                if (bottomLayout.getVisibility() == View.GONE) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                float price = 0;
                for (MyCollectListBean listBean : allGoods) {
                    if (goodsAdapter.checkedGoodsIds.contains(listBean.getGoods_id())) {
                        price = Float.parseFloat(listBean.getShow_price()) + price;
                    }
                }
                countText.setText("共" + goodsAdapter.checkedGoodsIds
                        .size() + "件,");
                totalPriceText.setText("￥" + price + "元");
            } else {
                bottomLayout.setVisibility(View.GONE);
            }

            updateListMargins();
        }
        // 刷新总分类下面的收藏数量
        if (TextUtils.equals(responseBean.flagId, "updateGoodsList")) {
            // Reply to updateCollect: refreshes the category rows and counts, then copies sold
            // count, brand and style into matching list items.
            UpdataGoodsResBean updataGoodsResBean = (UpdataGoodsResBean) responseBean.data;
            // 当重新统计的分类不为空时，更新统计之后的分类
            if (updataGoodsResBean.getAllListCat().size() > 0) {
                List<MyRowsBean> resCategoryList = addTotalCategory(updataGoodsResBean.getAllListCat());
                // 将分类列表项对象添加到Adapter数据源
                categoryAdapter.items = resCategoryList;
                categoryAdapter.notifyDataSetChanged();
                // 当用户不是通过分类查看收藏时，表示用户此时看的是所有的收藏产品
                if (resCategoryList.size() > 0 && selectedCategory == null) {
                    categoryText.setText("全部分类(" + resCategoryList.get(0).getNumber() + ")");
                } else if (resCategoryList.size() > 0 && selectedCategory != null) {
                    // 如果此时用户正在查看某一个分类
                    for (MyRowsBean myRowsBean : resCategoryList) {
                        if (myRowsBean.getCatName().equals(selectedCategory.getCatName())
                                && myRowsBean.getNumber() != selectedCategory.getNumber()) {
                            // 进行更新
                            selectedCategory.setNumber(selectedCategory.getNumber() - 1);
                            categoryAdapter.notifyDataSetChanged();
                            categoryText.setText(selectedCategory.getCatName() + "(" + selectedCategory.getNumber() + ")");
                        }
                    }
                    // 如果此时该分类下的商品全部删除之后，则重设当前选中的为全部分类
                    if (selectedCategory.getNumber() != 0) {
                        categoryText.setText(selectedCategory.getCatName() + "(" + selectedCategory.getNumber() + ")");
                    } else {
                        selectedCategory = null;
                        categoryText.setText("全部分类(" + resCategoryList.get(0).getNumber() + ")");
                    }

                }


                // More than 8 rows are capped at 344 dp with a scrollbar; otherwise each row gets
                // 43 dp, so 5 rows give 215 dp.
                if (resCategoryList.size() > 8) {
                    categoryListView.getLayoutParams().height = ToolUtil.dip2px(context, 344);
                    categoryListView.setVerticalScrollBarEnabled(true);
                    categoryListView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                } else {
                    ViewGroup.LayoutParams layoutParams = categoryListView.getLayoutParams();
                    int height = ToolUtil.dip2px(context, 43);
                    layoutParams.height = resCategoryList.size() * height;
                    categoryListView.setVerticalScrollBarEnabled(false);
                }
            }
            // Matches by goods id with a nested loop, so the cost grows with list size times reply
            // size.
            List<UpdataGoodsBean.RowsBean> resGoodDetailList = updataGoodsResBean.getListrows();
            if (resGoodDetailList.size() > 0) {
                for (MyCollectListBean myCollectListBean : goodsAdapter.collectList) {
                    // 遍历查询到的最新的数据，然后与之前的数据进行比较
                    for (UpdataGoodsBean.RowsBean goodDetail : resGoodDetailList) {
                        if (myCollectListBean.getGoods_id().equals(goodDetail.getGoodsId())) {
                            myCollectListBean.setTotalSoldCount(goodDetail.getTotalSoldCount());
                            myCollectListBean.setBrand_name(goodDetail.getBrandName());
                            myCollectListBean.setStyle_name(goodDetail.getStyleName());
                        }
                    }
                }
            }
            // 通知UI结点更新数据
            goodsAdapter.notifyDataSetChanged();
        }
        // Reply to deleteCollect. The error field "0" means success, and the handler then removes
        // selectedItem locally and lowers the chosen category's count by one.
        if (TextUtils.equals(responseBean.flagId, "delete")) {
            // 如果删除成功，则重设数据
            if (((MessageBean) responseBean.data).getError().equals("0")) {
                goodsAdapter.collectList.remove(selectedItem);
                goodsAdapter.notifyDataSetChanged();
                if (goodsAdapter.collectList.size() == 0) {
                    loginLayout.setVisibility(View.GONE);
                }
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                if (goodsAdapter.collectList.size() == 0) {
                    // Removing the last visible item also drops the category selection.
                    selectedCategory = null;
                } else if (selectedCategory != null) {
                    selectedCategory.setNumber(selectedCategory.getNumber() - 1);
                    categoryAdapter.notifyDataSetChanged();
                    categoryText.setText(selectedCategory.getCatName() + "(" + selectedCategory.getNumber() + ")");
                }
            } else {
                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
            }
            // 删除成功之后需要重新获取数据
            pageIndex = 1;
            collectRequest.loadCollectPage(pageIndex, pageSize, "getGoodsToCollectListfirst", this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 跳转建筑师推荐的页面
            case R.id.designers_recommend:
                if (moreMenuPopup != null) {
                    moreMenuPopup.dismiss();
                    moreMenuPopup = null;
                }

                // Opens the recommendation page with the selected entry as the
                // "holdmyCollectListBean" extra.
                Intent intent = new Intent(this, ArchitectRecommendActivity.class);
                intent.putExtra("holdmyCollectListBean", selectedItem);
                startActivity(intent);
                break;
            case R.id.share:
                if (moreMenuPopup != null) {
                    moreMenuPopup.dismiss();
                    moreMenuPopup = null;
                }
                // The share popup is anchored to the bottom center of the window through the
                // clicked view.
                sharePopup = SharePopupHelper.createSalePopup(MyCollectActivity.this, this);
                sharePopup.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            // 删除收藏夹
            case R.id.del_collect:
                // Only switches which of the two menu layouts shows; the request itself is sent by
                // deleteCollect or the back key.
                deleteMode = true;
                undoDeleteLayout.setVisibility(View.VISIBLE);
                deleteCollectLayout.setVisibility(View.GONE);
                break;
            case R.id.add_collect:
                deleteMode = false;
                deleteCollectLayout.setVisibility(View.VISIBLE);
                undoDeleteLayout.setVisibility(View.GONE);
                break;
            case R.id.buttom_btn_lin:
                dismissMorePopup();
                break;
            case R.id.app_icon1:
                if (sharePopup != null) {
                    sharePopup.dismiss();
                    sharePopup = null;
                }
                // In-app sharing copies name, brand, style and id into a new bean and goes through
                // launchAfterLogin, so a logged-out user is sent to login first.
                Intent shareIntent = new Intent(context, ShareMllServiceActivity.class);
                GoodsInfoModulebean goodsInfoModulebean = new GoodsInfoModulebean();
                goodsInfoModulebean.setBrand_name(selectedItem.getBrand_name());
                goodsInfoModulebean.setStyle_name(selectedItem.getStyle_name());
                goodsInfoModulebean.setGoods_id(selectedItem.getGoods_id());
                goodsInfoModulebean.setGoods_name(selectedItem.getGoods_name());
                // The 576x382 thumbnail is used when present; a null or empty value falls back to
                // goods_thumb. The other share cases use the same rule.
                if (selectedItem.getGoods_thumb_576_382() == null || "".equals(selectedItem.getGoods_thumb_576_382())){
                    goodsInfoModulebean.setGoods_img(selectedItem.getGoods_thumb());
                }else {
                    goodsInfoModulebean.setGoods_img(selectedItem.getGoods_thumb_576_382());
                }
                shareIntent.putExtra("goodsInfoModulebean", goodsInfoModulebean);
                shareIntent.putExtra("type", "goods_info_share");
                shareIntent.putExtra("goodId", selectedItem.getGoods_id());
                launchAfterLogin(shareIntent);
                break;
            case R.id.app_icon2:
                if (sharePopup != null) {
                    sharePopup.dismiss();
                    sharePopup = null;
                }
                if (selectedItem.getGoods_thumb_576_382() == null || "".equals(selectedItem.getGoods_thumb_576_382())) {
                    //分享到微信朋友圈
                    shareHelper.shareToWeixinCircle(
                            getResources().getString(R.string.app_name),
                            selectedItem.getGoods_name(),
                            "http://www.shop.example/".substring(0, "http://www.shop.example/".length() - 1) + selectedItem.getGoods_link(),
                            selectedItem.getGoods_thumb(),
                            context);
                } else {
                    shareHelper.shareToWeixinCircle(
                            getResources().getString(R.string.app_name),
                            selectedItem.getGoods_name(),
                            "http://www.shop.example/".substring(0, "http://www.shop.example/".length() - 1) + selectedItem.getGoods_link(),
                            selectedItem.getGoods_thumb_576_382(),
                            context);
                }
                break;
            case R.id.app_icon3:
                if (sharePopup != null) {
                    sharePopup.dismiss();
                    sharePopup = null;
                }
                if (selectedItem.getGoods_thumb_576_382() == null || "".equals(selectedItem.getGoods_thumb_576_382())) {
                    //分享到微信好友
                    shareHelper.shareToWeixin(
                            getResources().getString(R.string.app_name),
                            selectedItem.getGoods_name(),
                            "http://www.shop.example/".substring(0, "http://www.shop.example/".length() - 1) + selectedItem.getGoods_link(),
                            selectedItem.getGoods_thumb(),
                            context);
                } else {
                    shareHelper.shareToWeixin(
                            getResources().getString(R.string.app_name),
                            selectedItem.getGoods_name(),
                            "http://www.shop.example/".substring(0, "http://www.shop.example/".length() - 1) + selectedItem.getGoods_link(),
                            selectedItem.getGoods_thumb_576_382(),
                            context);
                }
                break;
            case R.id.app_icon4:
                if (sharePopup != null) {
                    sharePopup.dismiss();
                    sharePopup = null;
                }
                // Built once here instead of inline; it is the same link as in the other share
                // cases.
                String goodsLink = "http://www.shop.example/".substring(0,
                        "http://www.shop.example/".length() - 1)
                        + selectedItem.getGoods_link();
                String imageUrl;
                if (selectedItem.getGoods_thumb_576_382() == null || "".equals(selectedItem.getGoods_thumb_576_382())) {
                    imageUrl = selectedItem.getGoods_thumb();
                } else {
                    imageUrl = selectedItem.getGoods_thumb_576_382();
                }
                String goodsName = selectedItem.getGoods_name();
                //分享到QQ
                shareHelper.shareToQq(
                        getResources().getString(R.string.app_name),
                        goodsName,
                        goodsLink,
                        imageUrl);
                break;

            case R.id.cancle_popview:
                // Cancelling the share popup shows the bottom bar again if anything is ticked.
                if (goodsAdapter.checkedGoodsIds.size() > 0) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                if (sharePopup != null) {
                    sharePopup.dismiss();
                    sharePopup = null;
                }
                break;
            //直接点击或者通过箭头，显示遮罩布局
            case R.id.composite_table_id:
                // While the style panel is open, this header only closes it, so the two panels are
                // never open together.
                if (styleLayout.getVisibility() == View.VISIBLE) {
                    toggleStylePanel();
                } else {
                    toggleCategoryPanel();
                }
                break;
            //直接点击或者通过箭头，显示遮罩布局
            case R.id.filtrate_table_id:
                // Mirror of the category header: an open category panel is closed instead of
                // opening the style panel.
                if (categoryLayout.getVisibility() == View.VISIBLE) {
                    toggleCategoryPanel();
                } else {
                    toggleStylePanel();
                }
                break;
            //点击风格和分类布局以外区域，隐藏布局
            case R.id.view_cate_di:
                // A tap on the grey mask outside the panel closes it through the same toggle.
                toggleCategoryPanel();
                break;
            case R.id.view_style_id:
                toggleStylePanel();
                break;
            case R.id.collect_login_button:
                // 需要点击登录
                startActivityForResult(new Intent(context, LoginActivity.class), 292);

                break;
            default:
                break;
        }
    }

    /**
     * Safe to call repeatedly; the null check skips an already dismissed menu.
     */
    private void dismissMorePopup() {
        if (moreMenuPopup != null) {
            moreMenuPopup.dismiss();
            moreMenuPopup = null;
        }
    }

    private void dismissSharePopup() {
        if (sharePopup != null) {
            sharePopup.dismiss();
            sharePopup = null;
        }
    }

    /**
     * Sends the delete only in delete mode, using the selected entry's rec_id rather than its
     * goods id; the reply is handled under the "delete" flag.
     */
    private void deleteCollect() {
        if (deleteMode) {
            setMsg("正在删除收藏…");
            showProgressDialog(null);
            String recId = selectedItem.getRec_id();
            collectRequest.deleteCollect(recId, "delete", this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (moreMenuPopup != null && moreMenuPopup.isShowing()) {
                if (deleteMode) {
                    setMsg("正在删除收藏…");
                    showProgressDialog(null);
                    String recId = selectedItem.getRec_id();
                    collectRequest.deleteCollect(recId, "delete", this);
                }
            } else {
                finish();
            }
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Toggles the category panel and its mask together, sliding the panel and spinning the arrow.
     * Opening turns the arrow from 0 to 180 degrees and closing turns it from 180 to 360, so it
     * ends pointing the same way it started.
     */
    public void toggleCategoryPanel() {
        Animation animation;
        if (categoryLayout.getVisibility() == View.VISIBLE) {
            // 隐藏动画的过程
            categoryLayout.startAnimation(slideOutUp);
            categoryLayout.setVisibility(View.GONE);
            categoryMask.setVisibility(View.GONE);
            animation = new RotateAnimation(180f, 360f, RotateAnimation.RELATIVE_TO_SELF,
                    0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        } else {
            // 显示动画的过程
            categoryLayout.startAnimation(slideInFromTop);
            categoryLayout.setVisibility(View.VISIBLE);
            categoryMask.setVisibility(View.VISIBLE);
            animation = new RotateAnimation(0f, 180f, RotateAnimation.RELATIVE_TO_SELF,
                    0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        }
        animation.setDuration(200);
        // Fill-after keeps the arrow at its final angle once the 200 ms rotation ends.
        animation.setFillAfter(true);
        arrowImage.startAnimation(animation);
    }

    /**
     * Same open and close logic as the category panel, applied to the style layout and its mask.
     */
    public void toggleStylePanel() {
        Animation animation;
        if (styleLayout.getVisibility() == View.VISIBLE) {
            // 隐藏动画的过程
            styleLayout.startAnimation(slideOutUp);
            styleLayout.setVisibility(View.GONE);
            styleMask.setVisibility(View.GONE);
            animation = new RotateAnimation(180f, 360f, RotateAnimation.RELATIVE_TO_SELF,
                    0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        } else {
            // 显示动画的过程
            styleLayout.startAnimation(slideInFromTop);
            styleLayout.setVisibility(View.VISIBLE);
            styleMask.setVisibility(View.VISIBLE);
            animation = new RotateAnimation(0f, 180f, RotateAnimation.RELATIVE_TO_SELF,
                    0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        }
        animation.setDuration(200);
        animation.setFillAfter(true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 3) {
            String result = data.getStringExtra("result");
            FriendAddHelper friendAddHelper = new FriendAddHelper(this);
            friendAddHelper.handleInputForResult(result);

        }
        // 删除收藏的方法返回结果之后的处理,重新刷新列表
        if (requestCode == 291 && resultCode == 801) {
            // One item left means the deleted item was the last one shown, so both category
            // selections are cleared.
            if (goodsAdapter.collectList.size() == 1) {
                selectedCategory = null;
                subCategory = null;
            } else {
                if (subCategory != null) {
                    // Only the counter changes for subCategory; the label is refreshed only for
                    // selectedCategory.
                    subCategory.setNumber(subCategory.getNumber() - 1);
                } else if (selectedCategory != null) {
                    selectedCategory.setNumber(selectedCategory.getNumber() - 1);
                    categoryAdapter.notifyDataSetChanged();
                    categoryText.setText(selectedCategory.getCatName() + "(" + selectedCategory.getNumber() + ")");
                }
            }
            // 删除成功之后需要重新获取数据
            pageIndex = 1;
            collectRequest.loadCollectPage(pageIndex, pageSize, "getGoodsToCollectListfirst", this);
        } else {
            // 重新获取数据
            pageIndex = 1;
            collectRequest.loadCollectPage(pageIndex, pageSize, "getGoodsToCollectListfirst", this);
        }

        // 登录之后需要重新获取数据
        if (requestCode == 292) {
            sendBroadcast(new Intent("com.rallelin.mllmattresscom.mll.ui.mllusercenter.fragment.refresh"));
            pageIndex = 1;
            collectRequest.loadCollectPage(pageIndex, pageSize, "getGoodsToCollectListfirst", this);

        }
    }

    /**
     * 已登录则打开目标页，未登录先去登录（登录后本页重新加载）
     */
    void launchAfterLogin(Intent intent) {
        if (DataManager.getInstance().getUser() == null) {
            startActivityForResult(new Intent(context, LoginActivity.class), 292);
        } else {
            startActivity(intent);
        }
    }

    /**
     * Sets the list's bottom margin so it is not covered. The login prompt adds its measured
     * height minus the wave image's height, and the bottom bar adds 60 dp. Example: prompt 120 px,
     * wave 20 px, 60 dp = 120 px at density 2, so both visible give 220 px. The cast assumes the
     * list sits in a FrameLayout.
     */
    final void updateListMargins() {
        // Looked up lazily on first use and then cached in the field.
        if (waveImage == null) {
            waveImage = findViewById(R.id.collect_unlogin_wave_image);
        }
        // Both views are measured explicitly so their heights are available even before a layout
        // pass.
        BitmapScaler.measureView(loginLayout);
        BitmapScaler.measureView(waveImage);
        int loginHeight = loginLayout.getMeasuredHeight() - waveImage.getMeasuredHeight();
        // 如果底部布局和登录提示布局都显示
        if (bottomLayout.getVisibility() == View.VISIBLE && loginLayout.getVisibility() == View.VISIBLE) {
            ((FrameLayout.LayoutParams) goodsListView.getLayoutParams()).setMargins(0, 0, 0, loginHeight + ToolUtil.dip2px(context, 60));
            goodsListView.requestLayout();
        } else if (bottomLayout.getVisibility() == View.VISIBLE && loginLayout.getVisibility() == View.GONE) {
            ((FrameLayout.LayoutParams) goodsListView.getLayoutParams()).setMargins(0, 0, 0, ToolUtil.dip2px(context, 60));
            goodsListView.requestLayout();
        } else if (bottomLayout.getVisibility() == View.GONE && loginLayout.getVisibility() == View.VISIBLE) {
            ((FrameLayout.LayoutParams) goodsListView.getLayoutParams()).setMargins(0, 0, 0, loginHeight);
            goodsListView.requestLayout();
        } else {
            ((FrameLayout.LayoutParams) goodsListView.getLayoutParams()).setMargins(0, 0, 0, 0);
            goodsListView.requestLayout();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        //获取数据
        loadFirstPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
