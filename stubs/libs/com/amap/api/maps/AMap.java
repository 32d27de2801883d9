// Stand-in for AMap 3D map 8.0 (com.amap.api:3dmap), written from the app's calls.
// The map of a MapView, without a renderer (the real one is native code): it keeps the markers and
// lines added to it, where its camera looks, its UI settings and my-location style, and the last
// position its LocationSource reported. While my-location is on and the view is resumed, the
// location source is active. Camera moves take effect at once.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Object> overlays = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.904989, 116.405285), 10f, 0f, 0f);
    private LocationSource locationSource;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private boolean resumed;
    private boolean sourceActive;
    private Location myLocation;

    AMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        stopSource();
        locationSource = source;
        startSource();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) startSource();
        else stopSource();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    void onResume() {
        resumed = true;
        startSource();
    }

    void onPause() {
        resumed = false;
        stopSource();
    }

    private void startSource() {
        if (sourceActive || !resumed || !myLocationEnabled || locationSource == null) return;
        sourceActive = true;
        locationSource.activate(location -> myLocation = location);
    }

    private void stopSource() {
        if (!sourceActive) return;
        sourceActive = false;
        locationSource.deactivate();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, overlays);
        overlays.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, overlays);
        overlays.add(polyline);
        return polyline;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.position != null) {
            cameraPosition = update.position;
        } else if (update.bounds != null) {
            cameraPosition = new CameraPosition(update.bounds.getCenter(), cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing);
        }
    }

    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) callback.onFinish();
    }
}
