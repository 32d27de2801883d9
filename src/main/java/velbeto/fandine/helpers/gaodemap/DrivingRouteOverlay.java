/*
 * The constructor only converts the search-library points to map LatLng values; nothing appears on
 * the map until addToMap. addToMap records every marker and line it adds in markers and polylines,
 * and removeFromMap removes and clears them so the overlay can be drawn again. Both flags are read
 * only while drawing, so they must be set before addToMap. zoomToSpan works from the same start,
 * end, through points and step polylines, whether or not the overlay is drawn.
 */
package velbeto.fandine.helpers.gaodemap;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on the map: start and end markers, the route line (coloured by traffic
 * when asked) and, optionally, a marker where each step starts. zoomToSpan fits the whole route.
 */
public class DrivingRouteOverlay {
    private static final float LINE_WIDTH = 18f;
    private static final int COLOR_DEFAULT = Color.parseColor("#537edc");

    private final AMap aMap;
    private final DrivePath drivePath;
    private final LatLng start;
    private final LatLng end;
    /**
     * Pass-by points; each one gets its own marker.
     */
    private final List<LatLng> throughPoints = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    /**
     * On by default: a marker is placed at the first point of each step.
     */
    private boolean nodeIconVisible = true;
    private boolean colorfulLine;

    public DrivingRouteOverlay(AMap aMap, DrivePath drivePath, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPoints) {
        this.aMap = aMap;
        this.drivePath = drivePath;
        this.start = toLatLng(start);
        this.end = toLatLng(end);
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) this.throughPoints.add(toLatLng(point));
        }
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public void setNodeIconVisibility(boolean visible) {
        this.nodeIconVisible = visible;
    }

    public void setIsColorfulline(boolean colorful) {
        this.colorfulLine = colorful;
    }

    public void addToMap() {
        // Calling this twice without removeFromMap in between draws everything twice, and both
        // copies are recorded.
        markers.add(aMap.addMarker(new MarkerOptions().position(start)));
        markers.add(aMap.addMarker(new MarkerOptions().position(end)));
        for (LatLng point : throughPoints) markers.add(aMap.addMarker(new MarkerOptions().position(point)));
        // Without a path or its steps, only the start, end and through markers are drawn.
        if (drivePath == null || drivePath.getSteps() == null) return;
        for (DriveStep step : drivePath.getSteps()) {
            List<LatLonPoint> points = step.getPolyline();
            // A step with no geometry gets neither a node marker nor a line.
            if (points == null || points.isEmpty()) continue;
            if (nodeIconVisible) markers.add(aMap.addMarker(new MarkerOptions().position(toLatLng(points.get(0)))));
            // Traffic colouring needs both the flag and traffic segments on the step. A step
            // without either is drawn as one line in the default colour.
            if (colorfulLine && step.getTMCs() != null && !step.getTMCs().isEmpty()) {
                // Each traffic segment is drawn as its own line, so one step can become several
                // lines.
                for (TMC tmc : step.getTMCs()) addLine(tmc.getPolyline(), trafficColor(tmc.getStatus()));
            } else {
                addLine(points, COLOR_DEFAULT);
            }
        }
    }

    private void addLine(List<LatLonPoint> points, int color) {
        // A line needs at least two points, so shorter segments are skipped without drawing
        // anything.
        if (points == null || points.size() < 2) return;
        List<LatLng> line = new ArrayList<>();
        for (LatLonPoint point : points) line.add(toLatLng(point));
        polylines.add(aMap.addPolyline(new PolylineOptions().addAll(line).color(color).width(LINE_WIDTH)));
    }

    /**
     * AMap's traffic states: smooth, slow, congested, badly congested; unknown gets the plain
     * colour.
     */
    private static int trafficColor(String status) {
        if ("畅通".equals(status)) return Color.GREEN;
        if ("缓行".equals(status)) return Color.YELLOW;
        if ("拥堵".equals(status)) return Color.RED;
        if ("严重拥堵".equals(status)) return Color.parseColor("#990033");
        return COLOR_DEFAULT;
    }

    public void removeFromMap() {
        // With nothing drawn, both lists are empty and this does nothing.
        for (Marker marker : markers) marker.remove();
        for (Polyline polyline : polylines) polyline.remove();
        markers.clear();
        polylines.clear();
    }

    public void zoomToSpan() {
        // Start and end are always included, so the bounds always have at least one point when
        // build is called.
        LatLngBounds.Builder bounds = LatLngBounds.builder().include(start).include(end);
        for (LatLng point : throughPoints) bounds.include(point);
        if (drivePath != null && drivePath.getSteps() != null) {
            for (DriveStep step : drivePath.getSteps()) {
                if (step.getPolyline() == null) continue;
                for (LatLonPoint point : step.getPolyline()) bounds.include(toLatLng(point));
            }
        }
        // Pads the bounds by 100 pixels and animates the camera over 500 ms with no completion
        // callback.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100), 500, null);
    }
}
