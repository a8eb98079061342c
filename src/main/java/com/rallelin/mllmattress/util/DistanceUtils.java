package com.rallelin.mllmattress.util;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.contentprovider.bean.ExprBean;

/**
 * Distance helpers based on a spherical earth using the radius in metres.
 */
public class DistanceUtils {

  private static final double  EARTH_RADIUS = 6378137.0;
    /**
    * 计算两地之间的距离，单位为米。
     */
    public static double haversineDistance(double lat1, double lon1,
                                        double lat2, double lon2) {
        double dLat = toRadians(lat1);
        double dLong = toRadians(lat2);
        double latitude = toRadians(lon1) - toRadians(lon2);
        double sin1 = Math.sin((dLat - dLong) / 2.0);
        double sin2 = Math.sin(latitude / 2.0);
        double result = 2.0 * Math.asin(Math.sqrt(Math.pow(sin1, 2.0) + (Math
                .cos(dLat) * Math.cos(dLong)) * Math.pow(sin2, 2.0)));
        // Long division by 10000 truncates the result to whole metres.
        result = Math.round(result * EARTH_RADIUS * 10000) / 10000;
        return  result;
    }
    /**
    * 地图上的经纬度 获取当前坐标到目标坐标的距离 单位KM
     */
    public static double distanceFromCurrentKm(LatLng targetLang) {
        if (MApplication.location != null) {
            int meter = (int) haversineDistance(MApplication.location.getLatitude(), MApplication.location.getLongitude(), targetLang.latitude, targetLang.longitude);
            return meter/100 * 100 / 1000.0;
        } else {
            return 0;
        }
    }

    /**
     * True only when a location exists and has a non-empty city.
     */
    public static boolean hasCity(){
        if (MApplication.location != null && !TextUtils.isEmpty(MApplication.location.getCity())) {
            return  true;
        }
        return false;
    }

    /**
    * 度 => 弧度
     */
    private static double toRadians(double degree) {
        return Math.PI * degree / 180.0;
    }

    /**
    * 获取当前坐标到目标坐标的距离 单位KM
     */
    public static double distanceToBeanKm(AMapLocation currentPoint, ExprBean bean){
        if (currentPoint != null && bean != null) {
            double currentLatitude = currentPoint.getLatitude();    //纬度
            double currentLangtitude = currentPoint.getLongitude() ;   //经度
            // 坐标格式：经度,纬度
            String[] coordinates = bean.getCoordinates().split(",");

            double targetlatitude = Double.parseDouble(coordinates[1]);
            double targetlongtitude = Double.parseDouble(coordinates[0]);
            int meter = (int) haversineDistance(currentLatitude, currentLangtitude, targetlatitude, targetlongtitude);
            // Integer division drops the last two digits of the metre count: 2567 m becomes 2500,
            // which gives 2.5 km.
            return meter/100 * 100 / 1000.0;
        }
        return Double.MAX_VALUE;
    }
}
