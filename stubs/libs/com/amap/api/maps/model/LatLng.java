// Stand-in for AMap 3D map 8.0 (com.amap.api:3dmap), written from the app's calls.
// A position on the map, in degrees.
package com.amap.api.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
