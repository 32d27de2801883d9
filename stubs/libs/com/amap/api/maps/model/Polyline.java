// Stand-in for AMap 3D map 8.0 (com.amap.api:3dmap), written from the app's calls.
// A line on the map; remove() takes it off.
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {
    private final PolylineOptions options;
    private final List<Object> map;

    public Polyline(PolylineOptions options, List<Object> map) {
        this.options = options;
        this.map = map;
    }

    public void remove() {
        map.remove(this);
    }
}
