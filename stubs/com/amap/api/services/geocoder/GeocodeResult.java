// Stand-in for the AMap search SDK's forward-geocoding result (the SDK isn't served from Maven
// Central). The app only names it in a callback it leaves empty.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
