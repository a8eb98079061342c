/*
 * Tapping anywhere on the map hides the info window of the activity's current marker and restores
 * its normal icon from markerIcon.
 */
package com.rallelin.mllmattress.ui.home.activity;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;

class MapClickListener implements AMap.OnMapClickListener {
    final ExpriActivity activity;

    MapClickListener(ExpriActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        activity.marker.hideInfoWindow();
        // Runs on every tap, even when no info window is open.
        activity.marker.setIcon(BitmapDescriptorFactory.fromBitmap(activity.markerIcon));
    }
}
