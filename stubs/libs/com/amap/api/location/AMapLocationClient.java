// Stand-in for AMap location 6.5 (com.amap.api:location), written from the app's calls.
// Locates without a device: the position is the one the system property "amap.location" gives as
// "latitude,longitude" in degrees (e.g. -Damap.location=31.2317,121.4757); the country and city are
// those of the nearest listed place (Places) within 50 km, else empty. Without the property, or
// with one that is not two numbers, each fix is a failure (error code 12). Fixes go to the
// listener on the main thread, once with onceLocation, else every interval until stopLocation().
package com.amap.api.location;

import android.content.Context;

import com.amap.api.services.core.Places;

public class AMapLocationClient {

    private static final String POSITION_PROPERTY = "amap.location";
    private static final int ERROR_NO_POSITION = 12;

    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) throws Exception {
    }

    /** The privacy consent AMap requires before use; this stand-in collects nothing. */
    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) this.listener = null;
    }

    public void startLocation() {
        if (started) return;
        started = true;
        Places.deliver(this::fix);
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    private void fix() {
        if (!started) return;
        if (option.isOnceLocation()) started = false;
        AMapLocationListener target = listener;
        if (target != null) target.onLocationChanged(locate());
        if (started) new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(this::fix, option.getInterval());
    }

    static AMapLocation locate() {
        String value = System.getProperty(POSITION_PROPERTY);
        String[] parts = value == null ? new String[0] : value.split(",");
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lon = Double.parseDouble(parts[1].trim());
            AMapLocation location = new AMapLocation("lbs");
            location.setLatitude(lat);
            location.setLongitude(lon);
            location.setAccuracy(10f);
            location.setTime(System.currentTimeMillis());
            Places.Place place = Places.nearest(lat, lon, 50000);
            location.setPlace(place == null ? "" : "中国", place == null ? "" : place.city);
            return location;
        } catch (RuntimeException e) {
            return AMapLocation.failure(ERROR_NO_POSITION, "no position: set the system property " + POSITION_PROPERTY + "=latitude,longitude");
        }
    }
}
