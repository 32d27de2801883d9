// Stand-in for AMap search 9.7 (com.amap.api:search), written from the app's calls.
// The answer to a geocoding request: the places found, best first (maybe none).
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {
    private final List<GeocodeAddress> addresses;

    GeocodeResult(List<GeocodeAddress> addresses) {
        this.addresses = addresses;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return addresses;
    }
}
