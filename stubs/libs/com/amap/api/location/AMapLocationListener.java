// Stand-in for AMap location 6.5 (com.amap.api:location), written from the app's calls.
// Told each position fix (or failure) of an AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
