package com.rallelin.mllmattress.constants;

import com.amap.api.maps2d.model.LatLng;

/**
 * Shared constants of the store map.
 */
public class ActionConstants {

    /**
     * 成都市中心（天府广场），地图上没有体验店时显示此处
     */
    public static LatLng chengduCenter = new LatLng(30.6586, 104.0648);
}
