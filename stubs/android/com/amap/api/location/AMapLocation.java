// Stand-in for AMap location's result (AMap's location SDK is not served): an Android Location with the address it lies at.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private String country = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private int errorCode;

    public AMapLocation(Location location) {
        super(location);
    }

    void setAddress(String country, String province, String city, String district) {
        this.country = country == null ? "" : country;
        this.province = province == null ? "" : province;
        this.city = city == null ? "" : city;
        this.district = district == null ? "" : district;
    }

    void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /** 0 for a fix; otherwise no fix came. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getCountry() {
        return country;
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
}
