// Stand-in for AMap search's address (AMap's search SDK is not served), read from an Android Address, which has no AMap city or area code.
package com.amap.api.services.geocoder;

import android.location.Address;

public class RegeocodeAddress {
    private final Address address;

    RegeocodeAddress(Address address) {
        this.address = address;
    }

    public String getFormatAddress() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(address.getAddressLine(i));
        }
        return text.toString();
    }

    public String getCountry() {
        return address.getCountryName();
    }

    public String getProvince() {
        return address.getAdminArea();
    }

    public String getCity() {
        return address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
    }

    public String getDistrict() {
        return address.getSubLocality();
    }

    public String getCityCode() {
        return null;
    }

    public String getAdCode() {
        return null;
    }
}
