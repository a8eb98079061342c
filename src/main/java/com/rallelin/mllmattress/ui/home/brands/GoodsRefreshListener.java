/*
 * Handles both pull directions of the goods grid. Each needs a connection and a loaded module;
 * without them it ends the refresh animation and shows a toast. Pull-down reloads the first-page
 * URL, replacing the grid; pull-up requests the next-page URL with the "upload" flag, so onSuccess
 * appends, unless the last page is already shown.
 */
package com.rallelin.mllmattress.ui.home.brands;

import android.widget.GridView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solnerio.sdk.utils.NetWorkUtils;

class GoodsRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final GoodsListFragment fragment;

    GoodsRefreshListener(GoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        //下拉刷新
        if (!NetWorkUtils.isConnected(fragment.context) || fragment.goodsListModule == null) {
            fragment.pullRefreshGrid.onRefreshComplete();
            Toast.makeText(fragment.context, "您的网络连接不稳定，请检查您的网络设置", Toast.LENGTH_SHORT).show();
        } else {
            fragment.loadCategory(fragment.goodsListModule.getDopage_url_first());
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        //上拉刷新
        if (!NetWorkUtils.isConnected(fragment.context) || fragment.goodsListModule == null) {
            fragment.pullRefreshGrid.onRefreshComplete();
            Toast.makeText(fragment.context, "您的网络连接不稳定，请检查您的网络设置", Toast.LENGTH_SHORT).show();
        } else {
            // Example: with current page 3 and max page 3 it shows a toast and stops; with current
            // page 2 and max page 3 it requests the next page.
            if (fragment.goodsListModule.getCurrent_page() == fragment.goodsListModule.getMax_page()) {
                Toast.makeText(fragment.context, "没有更多数据", Toast.LENGTH_SHORT).show();
                fragment.pullRefreshGrid.onRefreshComplete();
            } else {
                fragment.requestGoods(fragment.goodsListModule.getDopage_url_next(), "upload");
            }
        }
    }
}
