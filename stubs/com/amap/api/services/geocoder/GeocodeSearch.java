// Stand-in for the AMap search SDK's GeocodeSearch (the SDK isn't served from Maven Central and
// needs AMap's servers). Reverse geocoding answers from the location stand-in's CityTable: the
// nearest city to the point, reported with code 0 on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.CityTable;
import com.amap.api.services.core.LatLonPoint;

public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        final OnGeocodeSearchListener target = listener;
        if (target == null || query == null || query.getPoint() == null) {
            return;
        }
        LatLonPoint point = query.getPoint();
        CityTable.City city = CityTable.nearest(point.getLatitude(), point.getLongitude());
        final RegeocodeResult result =
                new RegeocodeResult(new RegeocodeAddress(city.formatAddress(), city.name));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onRegeocodeSearched(result, 0);
            }
        });
    }
}
