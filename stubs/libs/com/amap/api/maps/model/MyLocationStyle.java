// Stand-in for AMap 3D map 8.0 (com.amap.api:3dmap), written from the app's calls.
// How the map shows the user's position: the kind of display and how often it is refreshed.
package com.amap.api.maps.model;

public final class MyLocationStyle {
    private int myLocationType;
    private long interval = 1000;

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }
}
