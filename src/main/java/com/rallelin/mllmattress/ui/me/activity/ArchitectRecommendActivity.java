/*
 * Hosts two tabs of recommendations for one collected product. The product summary at the top
 * comes from the MyCollectListBean in the 'holdmyCollectListBean' extra, and its goods id goes to
 * MatchGoodsFragment and SimilarityFragment. initViews adds the match fragment first, and onClick
 * swaps fragments through switchFragment while recolouring the tab lines and labels.
 * currentFragment tracks the visible fragment, and onActivityResult forwards results only to it.
 */
package com.rallelin.mllmattress.ui.me.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.contentprovider.bean.MyCollectListBean;
import com.rallelin.mllmattress.util.TitleBar;
import com.rallelin.mllmattress.ui.BaseActivity;
import com.rallelin.mllmattress.ui.me.recommend.MatchGoodsFragment;
import com.rallelin.mllmattress.ui.me.recommend.SimilarityFragment;
import com.solnerio.sdk.manager.FrescoManager;

/**
 * 品味推荐、相似推荐的宿主Activity
 * 
 * 
 */
public class ArchitectRecommendActivity extends BaseActivity implements View.OnClickListener {
	// 品味推荐和相似推荐标题tab的View
	/* 品味匹配和相似推荐按钮 */
	private RelativeLayout matchTab;
	private RelativeLayout similarityTab;
	/* 品味匹配和相似推荐下的线段 */
	private TextView matchLine;
	private TextView similarityLine;
	/* 品味匹配和相似推荐按钮 */
	private TextView matchButton;
	private TextView similarityButton;

	private TitleBar titleBar;// 标题

	private FragmentManager fragmentManager;
	/**
	 * The fragment now shown in grid_list_view; switchFragment hides it when the other tab is
	 * chosen.
	 */
	private Fragment currentFragment;

	/* 头部商品的View */
	private View titleView;
	private SimpleDraweeView goodsImage;
	private TextView nameText;
	private TextView priceText;
	private TextView soldCountText;

	private String goodsId;// 商品ID
	/**
	 * Null when the extra is missing. Then goodsId stays null, both fragments receive null and the
	 * header is not filled.
	 */
	private MyCollectListBean collectBean;// 收藏对象

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_architect_recommend);
		fragmentManager = getSupportFragmentManager();// Fragment管理器
		collectBean = (MyCollectListBean) getIntent().getSerializableExtra("holdmyCollectListBean");// 收藏对象
		if (collectBean != null) {
			goodsId = collectBean.getGoods_id();
		}
		// Runs before initViews, so anything set up here is ready when the views and the first
		// fragment are created.
		initParams();// 无作用
		initViews();// 初始化组件
		initTitleBar();// 加载活动标题
		initListeners();// 点击事件
	}

	@Override
	protected void initViews() {
		super.initViews();
		matchTab = (RelativeLayout) findViewById(R.id.match_id);
		similarityTab = (RelativeLayout) findViewById(R.id.similarity_id);
		titleView = findViewById(R.id.title_view);
		titleView.setBackgroundColor(getResources().getColor(R.color.white));// 设置控件背景色
		goodsImage = (SimpleDraweeView) findViewById(R.id.goods_img_id);// 商品图片id
		nameText = (TextView) findViewById(R.id.name_id);// 商品名字id
		priceText = (TextView) findViewById(R.id.price_id);// 商品价格id
		soldCountText = (TextView) findViewById(R.id.total_sold_yes_count);// 商品已售id

		matchLine = (TextView) findViewById(R.id.seek_match_line);// 品味匹配下的线段
		matchButton = (TextView) findViewById(R.id.seek_match_btn);// 品味匹配按钮
		// The match tab starts selected, matching the fragment added below. The similarity tab
		// keeps its layout colours until tapped.
		matchButton.setTextColor(getResources().getColor(R.color.line_true));

		similarityLine = (TextView) findViewById(R.id.seek_similarity_line);// 相似推荐下的线段
		similarityButton = (TextView) findViewById(R.id.seek_similarity_btn);// 相似推荐按钮
		matchTab = (RelativeLayout) findViewById(R.id.match_id);
		similarityTab = (RelativeLayout) findViewById(R.id.similarity_id);
		titleBar = new TitleBar(this, titleView);
		// The first fragment is added with a plain commit during onCreate, before any state has
		// been saved.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		currentFragment = MatchGoodsFragment.newInstance(goodsId);
		transaction.add(R.id.grid_list_view, currentFragment);
		transaction.commit();
		if (collectBean != null) {
			bindGoodsInfo();// 填充商品信息
		}
	}

	private void initTitleBar() {
		titleBar.setTitleText(getResources().getString(R.string.sjstj)).setBackButton(null, null).setInfoIcon(null, new ArchitectRecommendClickListener(this));
	}

	@Override
	protected void initParams() {
		super.initParams();
	}

	/**
	 * 填充商品信息
	 */
	public void bindGoodsInfo() {
		goodsImage.setHierarchy(FrescoManager.getGenericDraweeHierarchy(this, R.drawable.mll_gooodslist_default_pic_bg));
		FrescoManager.setImageUri(goodsImage, collectBean.getGoods_thumb_576_382());
		// Builds the name as brand, style, goods name, dropping whichever prefix is null. Brand
		// 'A', style null and goods 'Bed' give 'A Bed'; with both present, 'A S Bed', brand first.
		if (collectBean.getStyle_name() == null || collectBean.getBrand_name() == null) {
			if (collectBean.getBrand_name() != null) {
				nameText.setText(collectBean.getBrand_name() + " " + collectBean.getGoods_name());
			} else if (collectBean.getStyle_name() != null) {
				nameText.setText(collectBean.getStyle_name() + " " + collectBean.getGoods_name());
			} else {
				nameText.setText(collectBean.getGoods_name());
			}
		} else {
			nameText.setText(collectBean.getBrand_name() + " " + collectBean.getStyle_name() + " " + collectBean.getGoods_name());
		}
		priceText.setText(collectBean.getShow_price());
		soldCountText.setText(collectBean.getTotalSoldCount());
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		matchTab.setOnClickListener(this);
		similarityTab.setOnClickListener(this);
	}

	/**
	 * 品味匹配 和相似推荐的 切换
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.match_id:// 点击品味匹配的时候的操作和相似一样
			similarityLine.setBackgroundColor(getResources().getColor(R.color.line_false));
			matchLine.setBackgroundColor(getResources().getColor(R.color.line_true));
			matchButton.setTextColor(getResources().getColor(R.color.line_true));
			similarityButton.setTextColor(getResources().getColor(R.color.text_false));
			switchFragment(currentFragment, MatchGoodsFragment.newInstance(goodsId));
			break;
		case R.id.similarity_id:
			matchLine.setBackgroundColor(getResources().getColor(R.color.line_false));
			similarityLine.setBackgroundColor(getResources().getColor(R.color.line_true));
			matchButton.setTextColor(getResources().getColor(R.color.text_false));
			similarityButton.setTextColor(getResources().getColor(R.color.line_true));
			// SimilarityFragment.newInstance returns its cached instance while one exists, so a
			// repeated tap can hand switchFragment the fragment that is already current.
			switchFragment(currentFragment, SimilarityFragment.newInstance(goodsId));
			break;
		}
	}

	private void switchFragment(Fragment from, Fragment to) {
		// Compares by identity, so passing the current fragment does nothing. A fragment already
		// added is shown again rather than added twice, so its views and data are kept.
		// commitAllowingStateLoss lets the switch commit even after state is saved, but the change
		// is lost if the activity is restored.
		if (currentFragment != to) {
			currentFragment = to;
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			if (!to.isAdded()) { // 先判断是否被add过
				fragmentTransaction.hide(from).add(R.id.grid_list_view, to).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
			} else {
				fragmentTransaction.hide(from).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the visible fragment receives the result; a hidden one never sees it.
		currentFragment.onActivityResult(requestCode, resultCode, data);
	}
}
