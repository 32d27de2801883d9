// Stand-in for AMap search 9.7 (com.amap.api:search), written from the app's calls.
// The administrative areas of a position (empty strings where unknown).
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String province, city, district, township;

    RegeocodeAddress(String province, String city, String district, String township) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.township = township;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTownship() {
        return township;
    }
}
