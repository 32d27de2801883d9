// Stand-in for AMap search 9.7 (com.amap.api:search), written from the app's calls.
// The traffic on a part of a driving step: its state (e.g. 畅通, 拥堵) and the positions it covers.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class TMC {
    private final String status;
    private final List<LatLonPoint> polyline;

    TMC(String status, List<LatLonPoint> polyline) {
        this.status = status;
        this.polyline = polyline;
    }

    public String getStatus() {
        return status;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
