/*
 * Similar-goods tab, kept as one shared instance created through newInstance with the goods id.
 * onCreate requests the list, and onSuccess fills a SimilarityAdapter when the response carries
 * the 'getSeekSimilarityfirst' flag. The host must be ArchitectRecommendActivity, whose progress
 * dialog is shown before the request and removed on success. Item clicks go to
 * SimilarityGoodsClickHandler, which reads adapter and context.
 */
package com.rallelin.mllmattress.ui.me.recommend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.adapter.youlike.YouLikeAdapter;
import com.rallelin.mllmattress.contentprovider.city.CityRepository;
import com.rallelin.mllmattress.contentprovider.bean.YouLikeBean;
import com.rallelin.mllmattress.contentprovider.bean.YouLikeBean.YouLikeItem;
import com.rallelin.mllmattress.ui.PageTrackingFragment;
import com.rallelin.mllmattress.ui.me.activity.ArchitectRecommendActivity;
import com.solnerio.sdk.bean.ResponseBean;

import java.util.ArrayList;

/**
 * 品味推荐-相似推荐页面
 */
 public class SimilarityFragment extends PageTrackingFragment {
	private ListView listView;
	/**
	 * Package-private, like context, so SimilarityGoodsClickHandler can read the items and start
	 * the detail screen.
	 */
	YouLikeAdapter adapter;
	Context context;
	private static SimilarityFragment instance;
	private Handler handler = new SimilarityGoodsClickHandler(this);//商品点击事件
	private View rootView;//布局
	private View footerView;
	private PullToRefreshListView pullListView;//刷新控件
	private View emptyView;//空布局
	private YouLikeBean likeData;//相似实体类
	private CityRepository requester;

	/* 商品ID */
	private String seekKey;

	/**
	 * Used when the framework recreates the fragment; seekKey is then null.
	 */
	public SimilarityFragment() {
	}

	@SuppressLint("ValidFragment")
	private SimilarityFragment(String seekKey) {
		this.seekKey = seekKey;
	}

	/**
	 * 获取该Fragment的单例对象
	 */
	public static Fragment newInstance(String seekKey) {
		// While an instance exists, its seekKey is kept and the argument is ignored. A different
		// goods id takes effect only after onDestroyView clears instance.
		if (instance == null)
			instance = new SimilarityFragment(seekKey);

		return instance;
	}

	/**
	 * 销毁的时候，单例对象需要制为NULL
	 */
	@Override
	public void onDestroyView() {
		instance = null;
		super.onDestroyView();
	}

	/**
	 * 创建页面布局
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.seek_similarity_fragment_new, container, false);
		setupViews();// 加载View控件和属性设置
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	/**
	 * 创建一个fragment，请求当前Fragment的数据
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before onCreateView, so onSuccess needs emptyView, adapter and listView to exist
		// when the response arrives. context was already set in onAttach.
		requestSimilarity();
	}

	/**
	 * 请求当前Fragment的页面数据
	 */
	public void requestSimilarity() {
		((ArchitectRecommendActivity) getActivity()).showProgressDialog(new SimilarityCancelListener(this));
		requester = new CityRepository(context);
		requester.getPagedGoodsList("getSeekSimilarityfirst", seekKey, "50", "1", this);
	}

	/**
	 * 请求成功，跟新Fragment的页面
	 */
	@Override
	public void onSuccess(ResponseBean responseBean) {
		super.onSuccess(responseBean);
		if (TextUtils.equals(responseBean.flagId, "getSeekSimilarityfirst")) {
			((ArchitectRecommendActivity) getActivity()).removeProgressDialog();
			likeData = (YouLikeBean) responseBean.data;// 相似实体类
			if (likeData.rows.size() > 0) {
				emptyView.setVisibility(View.GONE);// 空布局隐藏
				// An odd count above one loses its last item so rows pair up: 7 rows become 6, and
				// a single row stays. The footer is added only when more than four rows remain
				// after this, so 6 rows get one and 4 do not.
				if (likeData.rows.size() > 1 && likeData.rows.size() % 2 == 1) {// 当list长度为奇数的时候，删除最后一项
					likeData.rows.remove(likeData.rows.size() - 1);// 删除最后一条
				}
				adapter.items = likeData.rows;
				adapter.notifyDataSetChanged();// 刷新
				if (likeData.rows.size() > 4) {
					listView.addFooterView(footerView);// 列表底部添加底部view
				}
			} else {
				emptyView.setVisibility(View.VISIBLE);// 数据为空时显示空布局
			}

		}

	}

	/**
	 *  组件加载和属性设置
	 */
	public void setupViews() {
		/* 商品列表 */
		footerView = View.inflate(getActivity(), R.layout.gridview_add_view, null);// 列表底部view
		pullListView = (PullToRefreshListView) rootView.findViewById(R.id.gri_dmatch);// 刷新控件
		emptyView = rootView.findViewById(R.id.no_goods_layout);// 空布局
		pullListView.setMode(PullToRefreshBase.Mode.DISABLED);// 下拉刷新禁止使用
		listView = pullListView.getRefreshableView();// 刷新控件的子控件
		// Starts empty; onSuccess swaps in the rows from the response.
		adapter = new SimilarityAdapter(this, context, new ArrayList<YouLikeItem>(), handler);
		pullListView.setAdapter(adapter);
	}
}
