// Stand-in for AMap search 9.7 (com.amap.api:search), written from the app's calls.
// A geocoding request: an address (or place name) within a city.
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    final String locationName;
    final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}
