// Stand-in for AMap's location client (AMap's location SDK is not served): one fix from Android's LocationManager, its address from Android's Geocoder, reported once on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Each startLocation reports at most one result and then drops its location updates, while AMap's
 * client, unless its option asks for a single fix, keeps reporting at the option's interval until
 * stopLocation is called.
 */
public class AMapLocationClient {
    private static final String TAG = "AMapLocationClient";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private LocationManager manager;
    private boolean waiting;

    private final LocationListener updateListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            finish(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };
    private final Runnable timeout = () -> finish(null);

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (waiting) {
            return;
        }
        waiting = true;
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = providers();
        try {
            Location latest = null;
            if (option.locationCacheEnable) {
                for (String provider : providers) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (latest == null || location.getTime() > latest.getTime())) {
                        latest = location;
                    }
                }
            }
            if (latest != null || providers.isEmpty()) {
                Location found = latest;
                mainHandler.post(() -> finish(found));
                return;
            }
            for (String provider : providers) {
                manager.requestLocationUpdates(provider, 0, 0, updateListener, Looper.getMainLooper());
            }
            // Here httpTimeOut bounds the whole wait for a fix, while in AMap's client it is the
            // timeout of its network requests.
            mainHandler.postDelayed(timeout, option.httpTimeOut);
        } catch (SecurityException e) {
            Log.w(TAG, "no location permission", e);
            mainHandler.post(() -> finish(null));
        }
    }

    public void onDestroy() {
        stop();
        waiting = false;
        listener = null;
    }

    private List<String> providers() {
        List<String> providers = new ArrayList<>();
        if (manager == null) {
            return providers;
        }
        for (String provider : manager.getProviders(true)) {
            boolean gps = LocationManager.GPS_PROVIDER.equals(provider);
            if (option.locationMode == AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                    || gps == (option.locationMode == AMapLocationClientOption.AMapLocationMode.Device_Sensors)) {
                providers.add(provider);
            }
        }
        return providers;
    }

    private void stop() {
        mainHandler.removeCallbacks(timeout);
        if (manager != null) {
            manager.removeUpdates(updateListener);
        }
    }

    /** Ends the request with a fix, or with an empty result and an error code when none came. */
    private void finish(Location location) {
        if (!waiting) {
            return;
        }
        waiting = false;
        stop();
        AMapLocation result = new AMapLocation(location != null ? location : new Location("lbs"));
        if (location == null) {
            // Every failure here gives code 1, whether it is a timeout, no provider or no
            // permission, while AMap's client gives distinct codes, such as 12 for missing
            // location permission.
            result.setErrorCode(1);
        }
        Locale locale = option.geoLanguage == AMapLocationClientOption.GeoLanguage.ZH ? Locale.CHINESE
                : option.geoLanguage == AMapLocationClientOption.GeoLanguage.EN ? Locale.ENGLISH : Locale.getDefault();
        new Thread(() -> {
            if (location != null && Geocoder.isPresent()) {
                try {
                    List<Address> list = new Geocoder(context, locale)
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (list != null && !list.isEmpty()) {
                        Address a = list.get(0);
                        result.setAddress(a.getCountryName(), a.getAdminArea(),
                                a.getLocality() != null ? a.getLocality() : a.getSubAdminArea(), a.getSubLocality());
                    }
                } catch (Exception e) {
                    Log.w(TAG, "no address for the fix", e);
                }
            }
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onLocationChanged(result);
                }
            });
        }, "AMapLocation").start();
    }
}
