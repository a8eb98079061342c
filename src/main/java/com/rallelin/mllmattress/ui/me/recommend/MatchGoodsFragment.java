/*
 * Shows the goods recommended for one match id in a list that cannot be pulled to refresh.
 * newInstance keeps one static instance until its view is destroyed. onCreateView inflates the
 * layout, builds the adapter and starts the first request, showing a progress dialog on the host
 * ArchitectRecommendActivity. The reply comes back to onSuccess by flag id, and showGoods flattens
 * the recommended goods of every match into one list.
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
import com.rallelin.mllmattress.adapter.youlike.GoodsListAdapter;
import com.rallelin.mllmattress.contentprovider.city.CityRepository;
import com.rallelin.mllmattress.contentprovider.bean.MatcjGoodsBean;
import com.rallelin.mllmattress.ui.PageTrackingFragment;
import com.rallelin.mllmattress.ui.me.activity.ArchitectRecommendActivity;
import com.solnerio.sdk.bean.ResponseBean;

import java.util.ArrayList;
import java.util.List;

public class MatchGoodsFragment extends PageTrackingFragment {
    private View rootView;
    private PullToRefreshListView pullListView;
    private ListView listView;
    GoodsListAdapter adapter;
    private List<MatcjGoodsBean.TuijianBean> goodsList = new ArrayList<>();
    private CityRepository matchGoodsRequest;
    private View footerView;
    private View emptyView;
    private String matchId;

    public MatchGoodsFragment() {

    }

    /**
     * Only newInstance calls this; the public no-argument constructor leaves matchId null.
     */
    @SuppressLint("ValidFragment")
    private MatchGoodsFragment(String matchId) {
        this.matchId = matchId;
    }

    Context context;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    private static MatchGoodsFragment instance;

    /**
     * Returns the cached instance when one exists and ignores id in that case; a new id takes
     * effect only after onDestroyView clears the cache.
     */
    public static Fragment newInstance(String id) {
        if (instance == null) {
            instance = new MatchGoodsFragment(id);
        }
        return instance;
    }

    @Override
    public void onDestroyView() {
        instance=null;
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.seek_match_fragment_new, container, false);
        initViews();
        loadFirstPage();
        return rootView;
    }

    /**
     * The host is cast to ArchitectRecommendActivity, so any other host throws ClassCastException.
     * The flag getmatchgoodsfirst routes the reply to onSuccess, which removes the dialog.
     */
    public void loadFirstPage() {
        ((ArchitectRecommendActivity) getActivity()).showProgressDialog(new MatchGoodsCancelListener(this));
        matchGoodsRequest = new CityRepository(context);
        matchGoodsRequest.getNewGoodsRecommend(matchId, "getmatchgoodsfirst", this);
    }

    public void initViews() {
        footerView = View.inflate(getActivity(), R.layout.gridview_add_view, null);
        pullListView = (PullToRefreshListView) rootView
                .findViewById(R.id.gri_dmatch);
        pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView = pullListView.getRefreshableView();
        emptyView = rootView.findViewById(R.id.no_goods_layout);
        // The adapter starts with the goodsList field, but showGoods later assigns a new list
        // straight to adapter.goodsList, so after the first reply that field is not the list being
        // shown.
        adapter = new MatchGoodsAdapter(this,context, goodsList, handler);
        listView.setAdapter(adapter);
    }

    /**
     * A field initializer, so it is set at construction and already exists when initViews hands it
     * to the adapter.
     */
    private Handler handler = new MatchGoodsClickHandler(this);

    public void showGoods(ResponseBean response) {
        // Looked up again in case showGoods runs before initViews has found the empty view.
        if (emptyView == null) {
            emptyView = rootView.findViewById(R.id.no_goods_layout);
        }
        List<MatcjGoodsBean> matches = (List<MatcjGoodsBean>) response.data;
        if (matches.size() > 0) {
            emptyView.setVisibility(View.GONE);
            List<MatcjGoodsBean.TuijianBean> newList = new ArrayList<>();
            for (int i = 0; i < matches.size(); i++) {
                newList.addAll(matches.get(i).getTuijian());
            }
            // 保持偶数个，成对显示
            if (newList.size() > 1) {
                // Example: matches bring 3 + 2 = 5 goods; 5 is odd, so the last one is dropped and
                // 4 are shown in pairs. A single item is kept, because the outer check needs more
                // than one.
                if (newList.size() % 2 == 1) {
                    newList.remove(newList.size() - 1);
                }
            }
            adapter.goodsList = newList;
            adapter.notifyDataSetChanged();
            // The footer is added only above four items, for example with 6 items but not with 4.
            if (newList.size() > 4) {
                listView.addFooterView(footerView);
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(ResponseBean response) {
        super.onSuccess(response);
        // Only the first-page reply removes the dialog and fills the list; replies with other
        // flags go only to the base class.
        if (TextUtils.equals(response.flagId, "getmatchgoodsfirst")) {
            ((ArchitectRecommendActivity) getActivity()).removeProgressDialog();
            showGoods(response);
        }
    }
}
