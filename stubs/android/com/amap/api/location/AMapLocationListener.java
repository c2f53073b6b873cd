// Stand-in for AMap location's listener (AMap's location SDK is not served).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
