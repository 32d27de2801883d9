// Stand-in for AMap location 6.5 (com.amap.api:location), written from the app's calls.
// A position fix: an android.location.Location with the country and city there, or, when
// getErrorCode() is not 0, a failure described by getErrorInfo().
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";
    private String country = "";
    private String city = "";

    AMapLocation(String provider) {
        super(provider);
    }

    static AMapLocation failure(int code, String info) {
        AMapLocation location = new AMapLocation("lbs");
        location.errorCode = code;
        location.errorInfo = info;
        return location;
    }

    void setPlace(String country, String city) {
        this.country = country;
        this.city = city;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }
}
