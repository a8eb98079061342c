/*
 * Handles the grid's two pull gestures. Pulling down reloads from the latest module's first-page
 * URL with the "fresh" flag, so the list is replaced without the loading dialog; pulling up loads
 * its next-page URL with "upload", so onSuccess appends. Each gesture needs a connection and a
 * loaded module; without both it ends the gesture and shows the same network toast.
 */
package com.rallelin.mllmattress.ui.category.fragment;

import android.widget.GridView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solnerio.sdk.utils.NetWorkUtils;

class GoodsRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final GoodsListFragment fragment;

    GoodsRefreshListener(GoodsListFragment goodsListFragment) {
        fragment = goodsListFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        if (NetWorkUtils.isConnected(fragment.context) && fragment.goodsListModule !=null ) {
            fragment.loadGoodsPage(fragment.goodsListModule.getDopage_url_first(), "fresh");
        } else {
            fragment.pullRefreshGrid.onRefreshComplete();
            Toast.makeText(fragment.context, "您的网络连接不稳定，请检查您的网络设置",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        if (NetWorkUtils.isConnected(fragment.context) && fragment.goodsListModule !=null) {
            // Paging stops when the current page equals the max page, e.g. page 3 of 3: a toast
            // appears instead of a request, and the gesture is ended.
            if(fragment.goodsListModule.getCurrent_page()==fragment.goodsListModule.getMax_page()){
                Toast.makeText(fragment.context, "没有更多数据",Toast.LENGTH_SHORT).show();
                fragment.pullRefreshGrid.onRefreshComplete();
            }else{
                fragment.loadGoodsPage(fragment.goodsListModule.getDopage_url_next(), "upload");
            }

        } else {
            fragment.pullRefreshGrid.onRefreshComplete();
            Toast.makeText(fragment.context, "您的网络连接不稳定，请检查您的网络设置",Toast.LENGTH_SHORT).show();
        }
    }
}
