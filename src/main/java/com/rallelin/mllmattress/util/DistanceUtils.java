/*
 * Computes great-circle distances with the haversine formula, in whole meters, and wraps them as
 * kilometers truncated to 100 m steps for the stored app location or for a bean's coordinates.
 */
package com.rallelin.mllmattress.util;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.contentprovider.bean.ExprBean;

public class DistanceUtils {

  /**
   * Earth radius in meters; multiplying the central angle in radians by it gives the arc length in
   * meters.
   */
  private static final double  EARTH_RADIUS = 6378137.0;
    /**
    * 计算两地之间的距离，单位为米。
     */
    public static double haversineDistance(double lat1, double lon1,
                                        double lat2, double lon2) {
        double radLat1 = toRadians(lat1);
        double radLat2 = toRadians(lat2);
        double deltaLon = toRadians(lon1) - toRadians(lon2);
        double sin1 = Math.sin((radLat1 - radLat2) / 2.0);
        double sin2 = Math.sin(deltaLon / 2.0);
        double result = 2.0 * Math.asin(Math.sqrt(Math.pow(sin1, 2.0) + (Math
                .cos(radLat1) * Math.cos(radLat2)) * Math.pow(sin2, 2.0)));
        // Math.round gives a long and dividing by the int 10000 is integer division, so the
        // fraction is dropped: 1234.56789 m becomes 12345679, then 1234.
        result = Math.round(result * EARTH_RADIUS * 10000) / 10000;
        return  result;
    }
    /**
    * 地图上的经纬度 获取当前坐标到目标坐标的距离 单位KM
     */
    public static double distanceFromCurrentKm(LatLng target) {
        if (MApplication.location != null) {
            int meter = (int) haversineDistance(MApplication.location.getLatitude(), MApplication.location.getLongitude(), target.latitude, target.longitude);
            // Integer division truncates to a multiple of 100 m before converting: 1234 m gives
            // 12, then 1200, then 1.2 km.
            return meter/100 * 100 / 1000.0;
        } else {
            // Without a known location the distance is reported as 0.
            return 0;
        }
    }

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
            double currentLongitude = currentPoint.getLongitude() ;   //经度
            // 坐标格式：经度,纬度
            String[] coordinates = bean.getCoordinates().split(",");

            // Coordinates are stored as longitude,latitude, so index 1 is the latitude; a string
            // without a comma throws ArrayIndexOutOfBoundsException.
            double targetLatitude = Double.parseDouble(coordinates[1]);
            double targetLongitude = Double.parseDouble(coordinates[0]);
            int meter = (int) haversineDistance(currentLatitude, currentLongitude, targetLatitude, targetLongitude);
            return meter/100 * 100 / 1000.0;
        }
        // A null point or bean yields the largest double, which compares greater than any real
        // distance.
        return Double.MAX_VALUE;
    }
}
