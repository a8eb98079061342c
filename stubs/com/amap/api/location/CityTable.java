// Part of the stand-in for the AMap location and search SDKs (neither is served from Maven
// Central, and both need AMap's servers). It is the one table of city centres that both the
// location stand-in (the fix's city) and the geocoder stand-in (reverse geocoding) read, so the
// two always agree. The AMap SDK has no such class.
package com.amap.api.location;

public final class CityTable {
    /** One city: its province, its name and its centre. */
    public static final class City {
        public final String province;
        public final String name;
        public final double latitude;
        public final double longitude;

        City(String province, String name, double latitude, double longitude) {
            this.province = province;
            this.name = name;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        /** "四川省成都市" style text; a municipality is its own province, so it is named once. */
        public String formatAddress() {
            return province.equals(name) ? name : province + name;
        }
    }

    private static final City[] CITIES = {
        new City("四川省", "成都市", 30.6586, 104.0648),
        new City("北京市", "北京市", 39.9042, 116.4074),
        new City("上海市", "上海市", 31.2304, 121.4737),
        new City("重庆市", "重庆市", 29.5630, 106.5516),
        new City("广东省", "广州市", 23.1291, 113.2644),
        new City("广东省", "深圳市", 22.5431, 114.0579),
        new City("浙江省", "杭州市", 30.2741, 120.1551),
        new City("湖北省", "武汉市", 30.5928, 114.3055),
        new City("陕西省", "西安市", 34.3416, 108.9398),
    };

    private static final double EARTH_RADIUS_M = 6371000.0;

    private CityTable() {
    }

    /** The city whose centre is nearest to the point. */
    public static City nearest(double latitude, double longitude) {
        City best = CITIES[0];
        double bestDistance = Double.MAX_VALUE;
        for (City city : CITIES) {
            double d = distanceMeters(latitude, longitude, city.latitude, city.longitude);
            if (d < bestDistance) {
                bestDistance = d;
                best = city;
            }
        }
        return best;
    }

    /** Great-circle (haversine) distance in metres. */
    public static double distanceMeters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
