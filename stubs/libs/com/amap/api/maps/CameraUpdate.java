// Stand-in for AMap 3D map 8.0 (com.amap.api:3dmap), written from the app's calls.
// A move of the map's camera, made by CameraUpdateFactory: to a camera position, or so that an
// area fits the view.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdate {
    final CameraPosition position;
    final LatLngBounds bounds;

    CameraUpdate(CameraPosition position, LatLngBounds bounds) {
        this.position = position;
        this.bounds = bounds;
    }
}
