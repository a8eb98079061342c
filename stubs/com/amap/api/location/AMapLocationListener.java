// Stand-in for the AMap location SDK's listener (the SDK isn't served from Maven Central). It
// extends android.location.LocationListener, whose methods the app's listeners also override.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
