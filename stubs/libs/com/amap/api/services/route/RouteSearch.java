// Stand-in for AMap search 9.7 (com.amap.api:search), written from the app's calls.
// Driving routes without AMap's servers or road network: the route from start to end passes
// through the listed places (Places) that lengthen the straight way by less than 5% (at least
// 100 m), nearest to the start first, one step per leg; its length is the sum of the legs and its time that length at 30 km/h.
// The answer comes on the main thread with code 1000 (success).
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RouteSearch {

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidpolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    private static final double METRES_PER_SECOND = 30000 / 3600.0;
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) throws AMapException {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final LatLonPoint from = query.fromAndTo.from;
        final LatLonPoint to = query.fromAndTo.to;
        List<LatLonPoint> points = new ArrayList<>();
        List<String> names = new ArrayList<>();
        double total = Places.distance(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude());
        List<Places.Place> via = new ArrayList<>();
        for (Places.Place p : Places.all()) {
            double a = p.distanceTo(from.getLatitude(), from.getLongitude());
            double b = p.distanceTo(to.getLatitude(), to.getLongitude());
            if (a > 50 && b > 50 && a + b - total < Math.max(100, total * 0.05)) via.add(p);
        }
        via.sort(Comparator.comparingDouble(p -> p.distanceTo(from.getLatitude(), from.getLongitude())));
        points.add(from);
        for (Places.Place p : via) {
            points.add(new LatLonPoint(p.latitude, p.longitude));
            names.add(p.name);
        }
        points.add(to);
        List<DriveStep> steps = new ArrayList<>();
        float length = 0;
        for (int i = 1; i < points.size(); i++) {
            LatLonPoint a = points.get(i - 1);
            LatLonPoint b = points.get(i);
            length += (float) Places.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
            String instruction = i - 1 < names.size() ? "驶向" + names.get(i - 1) : "到达目的地";
            List<LatLonPoint> leg = new ArrayList<>();
            leg.add(a);
            leg.add(b);
            steps.add(new DriveStep(instruction, leg));
        }
        DrivePath path = new DrivePath(length, Math.round(length / METRES_PER_SECOND), steps);
        final DriveRouteResult result = new DriveRouteResult(from, to, Collections.singletonList(path));
        Places.deliver(() -> {
            if (listener != null) listener.onDriveRouteSearched(result, 1000);
        });
    }
}
