// Stand-in for the AMap location SDK's LocationManagerProxy (the SDK isn't served from Maven
// Central and needs AMap's servers). A location request hands back one fix on the main thread.
// The fix's coordinates come from the system properties stub.location.lat / stub.location.lng
// (default: central Chengdu), its city from the nearest entry of CityTable, with error code 0.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {
    private static final double DEFAULT_LAT = 30.6586;
    private static final double DEFAULT_LNG = 104.0648;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Listeners with a fix still to be delivered. */
    private final List<AMapLocationListener> pending = new ArrayList<AMapLocationListener>();

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    public void setGpsEnable(boolean enable) {
    }

    /**
     * minTime and minDistance are ignored and one fix is sent, unlike AMap, which keeps sending
     * fixes at that interval.
     */
    public void requestLocationData(final String provider, long minTime, float minDistance,
            final AMapLocationListener listener) {
        if (listener == null) {
            return;
        }
        pending.add(listener);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // removeUpdates or destroy before delivery cancels the fix.
                if (pending.remove(listener)) {
                    listener.onLocationChanged(makeFix(provider));
                }
            }
        });
    }

    public void removeUpdates(AMapLocationListener listener) {
        pending.remove(listener);
    }

    public void destroy() {
        pending.clear();
    }

    private static AMapLocation makeFix(String provider) {
        double lat = readCoordinate("stub.location.lat", DEFAULT_LAT);
        double lng = readCoordinate("stub.location.lng", DEFAULT_LNG);
        AMapLocation fix = new AMapLocation(provider);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        fix.setCity(CityTable.nearest(lat, lng).name);
        return fix;
    }

    private static double readCoordinate(String key, double fallback) {
        String value = System.getProperty(key);
        if (value == null || value.trim().length() == 0) {
            return fallback;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
