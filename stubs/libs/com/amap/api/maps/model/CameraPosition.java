// Stand-in for AMap 3D map 8.0 (com.amap.api:3dmap), written from the app's calls.
// Where the map's camera looks: its target, zoom level, tilt and bearing.
package com.amap.api.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
