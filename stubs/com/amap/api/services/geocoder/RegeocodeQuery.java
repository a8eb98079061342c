// Stand-in for the AMap search SDK's reverse-geocoding query (the SDK isn't served from Maven
// Central). Radius and coordinate type are kept but change nothing here.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
