/*
 * Handler for MyCollectActivity with two message codes. Code 1 ends the pull-to-refresh and turns
 * all four time-group header flags back on before redrawing the list. Code 3 shows or hides the
 * View carried in obj according to arg1, then recalculates the list margins.
 */
package com.rallelin.mllmattress.ui.me.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MyCollectHandler extends Handler {

    final MyCollectActivity activity;

    MyCollectHandler(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what value is ignored.
        switch (msg.what) {
            case 1:
                activity.goodsList.onRefreshComplete();
                activity.goodsAdapter.showWeekHeader = true;
                activity.goodsAdapter.showMonthHeader = true;
                activity.goodsAdapter.showThreeMonthHeader = true;
                activity.goodsAdapter.showOlderHeader = true;
                activity.goodsAdapter.notifyDataSetChanged();
                break;
            case 3:
                // Any arg1 other than VISIBLE, including INVISIBLE, hides the view with GONE.
                if (msg.arg1 == View.VISIBLE) {
                    ((View) msg.obj).setVisibility(View.VISIBLE);
                } else {
                    ((View) msg.obj).setVisibility(View.GONE);
                }
                activity.updateListMargins();
                break;
        }
    }
}
