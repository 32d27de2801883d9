// Stand-in for AMap search 9.7 (com.amap.api:search), written from the app's calls.
// Geocoding and reverse geocoding, answered from the list of places (Places) instead of AMap's
// servers, on the main thread with code 1000 (success). An address in a city finds the places of
// that city whose name or address contains it, then those whose name or address it contains. A
// position gets the province, city and district of the nearest place within 50 km, and its
// township too when that place lies within the radius asked for.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private static final int SUCCESS = 1000;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        String name = query.locationName == null ? "" : query.locationName.trim();
        List<GeocodeAddress> found = new ArrayList<>();
        List<GeocodeAddress> broader = new ArrayList<>();
        for (Places.Place p : Places.all()) {
            boolean cityOk = query.city == null || query.city.isEmpty() || p.inCity(query.city);
            if (!cityOk || name.isEmpty()) continue;
            GeocodeAddress address = new GeocodeAddress(new LatLonPoint(p.latitude, p.longitude));
            if (p.name.contains(name) || p.address.contains(name)) found.add(address);
            else if (name.contains(p.name) || name.contains(p.address)) broader.add(address);
        }
        found.addAll(broader);
        final GeocodeResult result = new GeocodeResult(found);
        Places.deliver(() -> {
            if (listener != null) listener.onGeocodeSearched(result, SUCCESS);
        });
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        double lat = query.point.getLatitude();
        double lon = query.point.getLongitude();
        Places.Place p = Places.nearest(lat, lon, 50000);
        RegeocodeAddress address = p == null ? new RegeocodeAddress("", "", "", "")
                : new RegeocodeAddress(p.province, p.city, p.district, p.distanceTo(lat, lon) <= query.radius ? p.township : "");
        final RegeocodeResult result = new RegeocodeResult(address);
        Places.deliver(() -> {
            if (listener != null) listener.onRegeocodeSearched(result, SUCCESS);
        });
    }
}
