// Stand-in for AMap search 9.7 (com.amap.api:search), written from the app's calls.
// One stretch of a driving route: what to do, and the positions the road passes through.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.Collections;
import java.util.List;

public class DriveStep {
    private final String instruction;
    private final List<LatLonPoint> polyline;

    DriveStep(String instruction, List<LatLonPoint> polyline) {
        this.instruction = instruction;
        this.polyline = polyline;
    }

    public String getInstruction() {
        return instruction;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    /**
     * Traffic along the step: none is known without AMap's servers.
     */
    public List<TMC> getTMCs() {
        return Collections.emptyList();
    }
}
