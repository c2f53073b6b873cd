// Stand-in for AMap search's geocoding query (AMap's search SDK is not served); Android's Geocoder takes no city.
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    final String locationName;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
    }
}
