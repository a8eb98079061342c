// Stand-in for the AMap navigation SDK's AMapNavi (the SDK isn't served from Maven Central and
// needs AMap's servers and GPS). A drive route is the straight line through the given points, its
// length summed by haversine; the result goes to the listener on the main thread. Starting
// navigation on a calculated route reports onStartNavi and one navigation text giving the route
// length.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.CityTable;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    public static final int GPSNaviMode = 1;
    public static final int EmulatorNaviMode = 2;
    public static final int DrivingDefault = 0;

    /** Failure code for a start or end list that is null or empty. */
    static final int ERROR_INVALID_POINTS = 3;
    /** Navigation-text type for the spoken prompt. */
    static final int TEXT_TYPE_PROMPT = 1;

    private static AMapNavi instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapNaviListener listener;
    /** Length in metres of the last calculated route, or -1 when there is none. */
    private double routeLengthMeters = -1;
    private boolean navigating;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void setAMapNaviListener(AMapNaviListener listener) {
        this.listener = listener;
    }

    /**
     * The strategy is ignored in this stub, unlike AMap, which plans the route by it.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to,
            List<NaviLatLng> wayPoints, int strategy) {
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
            routeLengthMeters = -1;
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onCalculateRouteFailure(ERROR_INVALID_POINTS);
                    }
                }
            });
            return false;
        }
        List<NaviLatLng> path = new ArrayList<NaviLatLng>();
        path.add(from.get(0));
        if (wayPoints != null) {
            path.addAll(wayPoints);
        }
        path.add(to.get(0));
        double length = 0;
        for (int i = 1; i < path.size(); i++) {
            NaviLatLng a = path.get(i - 1);
            NaviLatLng b = path.get(i);
            length += CityTable.distanceMeters(a.getLatitude(), a.getLongitude(),
                    b.getLatitude(), b.getLongitude());
        }
        routeLengthMeters = length;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCalculateRouteSuccess();
                }
            }
        });
        return true;
    }

    /**
     * The speed is ignored in this stub, unlike AMap, where it sets the simulated driving speed.
     */
    public void setEmulatorNaviSpeed(int speed) {
    }

    /** Starts navigation on the calculated route; false when no route has been calculated. */
    public boolean startNavi(final int naviType) {
        if (routeLengthMeters < 0) {
            return false;
        }
        navigating = true;
        final String text = "开始导航，全程" + describeLength(routeLengthMeters);
        post(new Runnable() {
            @Override
            public void run() {
                // stopNavi before delivery (the screen paused at once) silences the start.
                if (navigating && listener != null) {
                    listener.onStartNavi(naviType);
                    listener.onGetNavigationText(TEXT_TYPE_PROMPT, text);
                }
            }
        });
        return true;
    }

    public void stopNavi() {
        navigating = false;
    }

    private static String describeLength(double meters) {
        if (meters < 1000) {
            return Math.round(meters) + "米";
        }
        return String.format(java.util.Locale.US, "%.1f公里", meters / 1000.0);
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }
}
