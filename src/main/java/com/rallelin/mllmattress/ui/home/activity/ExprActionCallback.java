/*
 * Handles the navigation and chat buttons of each entry in the store list. For navigation it
 * builds a start and end point and hands them to the activity's navigation helper, which shows its
 * options dialog only when loadNavOptions succeeds. Chat first requires a network connection and
 * then chooses by session type and login state. A logged-in, non-temporary session opens
 * ShareMllServiceActivity. A temporary session with no user gets an action sheet offering to
 * continue chatting or to log in. Any other combination shows a connection-failed toast.
 */
package com.rallelin.mllmattress.ui.home.activity;

import android.content.Intent;
import android.widget.Toast;

import com.rallelin.core.ChatService;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.adapter.city.ExprAdapter;
import com.rallelin.mllmattress.apis.meilelelogin.bean.SecurityCodeBean;
import com.rallelin.mllmattress.contentprovider.bean.ExprBean;
import com.rallelin.mllmattress.database.DataManager;
import com.rallelin.mllmattress.util.NavPoint;
import com.rallelin.mllmattress.ui.message.activity.ShareMllServiceActivity;
import com.rallelin.mllmattress.views.ActionSheetBuilder;
import com.solnerio.sdk.utils.NetWorkUtils;

/**
 * 城市体验店List回调事件
 */
class ExprActionCallback implements ExprAdapter.ExprActionListener {

    final ExpriActivity activity;

    ExprActionCallback(ExpriActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGpsClick(ExprBean item) {
        NavPoint start = new NavPoint();
        NavPoint end = item.toNavPoint();
        // 设置导航起点、终点
        end.region = item.getCity();
        // 如果未获取位置信息，默认使用体验店所在位置作为导航起点.
        if (activity.aMapLocation != null) {
            // Coordinates are passed as decimal strings; for example, 30.67 becomes "30.67".
            String latitude = new Double(
                    activity.aMapLocation.getLatitude()).toString();
            String longitude = new Double(
                    activity.aMapLocation.getLongitude()).toString();
            start.latitude = latitude;
            start.longitude = longitude;
            start.name = "我的位置";
            start.region = activity.aMapLocation.getCity();
        } else {
            // Without a location fix, start becomes the very same object as end, so navigation
            // runs from the store to itself.
            start = end;
        }
        // 设置参数以启动导航.
        activity.naviStartHelper.setStartPoint(start);
        activity.naviStartHelper.setEndPoint(end);
        activity.naviStartHelper.setActivity(activity);
        // 如果导航配置成功,则启动导航.
        if (activity.naviStartHelper.loadNavOptions()) {
            activity.naviStartHelper.showOptionsDialog();
        }
    }

    @Override
    public void onChatClick(final ExprBean item) {
        final SecurityCodeBean user = DataManager.getInstance().getUser();
        if (NetWorkUtils.isConnected(activity.mContext)) {
            // The next branch tests the same two conditions, so a non-temporary session with no
            // user, or a temporary session with a user, falls through to the failure toast.
            if (!ChatService.getInstance().isTemporarySession() && user != null) {
                Intent intent = new Intent(activity.mContext,
                        ShareMllServiceActivity.class);
                intent.putExtra("type", "single_chat");
                activity.startActivity(intent);
            } else if (ChatService.getInstance().isTemporarySession()
                    && user == null) {
                // The secondary button opens an anonymous chat room for this device; the primary
                // button opens the login screen.
                new ActionSheetBuilder(activity
                ).create().setMessage("此次会话为临时会话，如需查看聊天记录请提前登录！")
                        .addSecondaryButton("我知道了", new OpenChatClickListener(
                                ExprActionCallback.this
                        )
                        ).addPrimaryButton("立即登录", new LoginClickListener(ExprActionCallback.this)).show();
            } else {
                Toast.makeText(activity,
                        activity.getResources().getString(
                                R.string.service_connect_failed),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            // When offline, no session check is made at all.
            Toast.makeText(activity, "没有网络连接，请检查您的网络设置!",
                    Toast.LENGTH_SHORT).show();
        }
    }

}
