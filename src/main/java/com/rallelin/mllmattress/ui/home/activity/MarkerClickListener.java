/*
 * Starts navigation to the store behind a map marker when its view is clicked. It finds the store
 * in exprList by matching the marker title to the store name. It then builds start and end points
 * the same way ExprActionCallback.onGpsClick does and passes them to the activity's navigation
 * helper.
 */
package com.rallelin.mllmattress.ui.home.activity;

import android.view.View;

import com.amap.api.maps2d.model.Marker;
import com.rallelin.mllmattress.contentprovider.bean.ExprBean;
import com.rallelin.mllmattress.util.NavPoint;

class MarkerClickListener implements View.OnClickListener {
    final ExpriActivity activity;
    final Marker marker;

    MarkerClickListener(ExpriActivity activity, Marker marker) {
        this.activity = activity;
        this.marker = marker;
    }

    @Override
    public void onClick(View v) {
        // 查找与标记标题对应的体验店
        ExprBean item = null;
        // The loop does not break, so with duplicate names the last match wins; with no match,
        // item stays null.
        for (ExprBean expr : activity.exprList) {
            if (marker.getTitle().equals(expr.getExpr_name())) {
                item = expr;
            }
        }
        NavPoint start = new NavPoint();
        NavPoint end = item.toNavPoint();
        // 设置导航起点、终点
        end.region = item.getCity();
        // 如果未获取位置信息，默认使用体验店所在位置作为导航起点.
        if (activity.aMapLocation != null) {
            String latitude = new Double(
                    activity.aMapLocation.getLatitude()).toString();
            String longitude = new Double(
                    activity.aMapLocation.getLongitude()).toString();
            start.latitude = latitude;
            start.longitude = longitude;
            start.name = "我的位置";
            start.region = activity.aMapLocation.getCity();
        } else {
            // Without a location fix, start and end are the same object, so the route starts at
            // the store.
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
}
