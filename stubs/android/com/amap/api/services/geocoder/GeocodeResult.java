// Stand-in for AMap search's geocoding result (AMap's search SDK is not served); the app reads nothing from it.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
