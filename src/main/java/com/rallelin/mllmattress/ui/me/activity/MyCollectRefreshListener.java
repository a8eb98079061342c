/*
 * Pull-to-refresh handler for the favorites list. Pulling down reloads page 1 with flag
 * getGoodsToCollectList. Pulling up requests the next page with getGoodsToCollectListMore while
 * more items remain. Without a network connection, either gesture ends the refresh state and shows
 * a toast.
 */
package com.rallelin.mllmattress.ui.me.activity;

import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solnerio.sdk.utils.NetWorkUtils;

class MyCollectRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final MyCollectActivity activity;

    MyCollectRefreshListener(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (NetWorkUtils.isConnected(activity.context)) {
            // pageIndex is reset before the request, so later pull-ups continue from page 1.
            activity.pageIndex = 1;
            activity.collectRequest.loadCollectPage(
                    activity.pageIndex,
                    activity.pageSize,
                    "getGoodsToCollectList",
                    activity
            );
        } else {
            activity.goodsList.onRefreshComplete();
            Toast.makeText(
                    activity.context,
                    "您的网络连接不稳定，请检查您的网络设置",
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (NetWorkUtils.isConnected(activity.context)) {
            // getPager is compared as a total item count. With pageSize 10 and pager 25 on page 2,
            // 20 < 25, so page 3 loads. On page 3, 30 is not below 25, so no request is made.
            if (activity.pageIndex * activity.pageSize < activity.response.getPager()) {
                activity.pageIndex += 1;
                activity.collectRequest.loadCollectPage(
                        activity.pageIndex,
                        activity.pageSize,
                        "getGoodsToCollectListMore",
                        activity
                );
            } else {
                Toast.makeText(activity, "没有更多数据", Toast.LENGTH_SHORT).show();
                // Here the refresh indicator is ended by message 1 after 500 ms rather than
                // directly, and that message also turns the group headers back on.
                activity.handler.sendEmptyMessageDelayed(1, 500);
            }
        } else {
            activity.goodsList.onRefreshComplete();
            Toast.makeText(
                    activity.context,
                    "您的网络连接不稳定，请检查您的网络设置",
                    Toast.LENGTH_SHORT
            ).show();
        }
    }
}
