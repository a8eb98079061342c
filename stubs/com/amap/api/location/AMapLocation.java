// Stand-in for the AMap location SDK's AMapLocation (the SDK isn't served from Maven Central and
// needs AMap's servers): an android.location.Location that also carries a city and an error.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {
    private String city;
    private AMapLocException exception = new AMapLocException(0);

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public AMapLocException getAMapException() {
        return exception;
    }
}
